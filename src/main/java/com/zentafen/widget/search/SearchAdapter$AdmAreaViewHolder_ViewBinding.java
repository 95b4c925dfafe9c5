/*
 * Fills the view fields of a SearchAdapter.AdmAreaViewHolder from its root view, and clears them
 * again on unbind. The constructor fails at once through Utils.findRequiredViewAsType if any of
 * the six ids is missing or has the wrong type.
 */
package com.zentafen.widget.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.feature.search.config.SearchDebugView;

public class SearchAdapter$AdmAreaViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.AdmAreaViewHolder target;

  public SearchAdapter$AdmAreaViewHolder_ViewBinding(SearchAdapter.AdmAreaViewHolder target,
      View source) {
    this.target = target;

    target.ivPOI = Utils.findRequiredViewAsType(source, R.id.ivPOI, "field 'ivPOI'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.titleEn = Utils.findRequiredViewAsType(source, R.id.title_en, "field 'titleEn'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.searchListDebugView = Utils.findRequiredViewAsType(source, R.id.search_list_debug_view, "field 'searchListDebugView'", SearchDebugView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.AdmAreaViewHolder target = this.target;
    // unbind may run only once. Because target is nulled first, a second call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields lets the released views be collected even if the holder object
    // lives on.
    target.ivPOI = null;
    target.title = null;
    target.tag = null;
    target.titleEn = null;
    target.country = null;
    target.searchListDebugView = null;
  }
}
