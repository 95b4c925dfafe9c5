/*
 * Butter Knife binding for SearchLocationPoiFragment. The constructor finds the result list and
 * the search field, and routes debounced clicks on the cancel view to onutterknifeClick. unbind
 * clears those fields and the click listener and may run only once.
 */
package com.zentafen.feature.sendPosition;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class SearchLocationPoiFragment_ViewBinding implements Unbinder {
  private SearchLocationPoiFragment target;

  private View viewCancel;

  public SearchLocationPoiFragment_ViewBinding(final SearchLocationPoiFragment target, View source) {
    this.target = target;

    View view;
    target.poiList = Utils.findRequiredViewAsType(source, R.id.poi_list, "field 'poiList'", RecyclerView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    // The cancel view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onutterknifeClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onutterknifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchLocationPoiFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poiList = null;
    target.searchContent = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
