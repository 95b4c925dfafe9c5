/*
 * Looks up the head row's grid RecyclerView and tag cloud in the inflated view by id and stores
 * them on the holder. Unbind clears both references and can run only once.
 */
package com.zentafen.widget.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.widget.Poi.TagCloudView;

public class SearchFragmentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private SearchFragmentAdapter.HeadViewHolder target;

  public SearchFragmentAdapter$HeadViewHolder_ViewBinding(SearchFragmentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout, and its message names
    // the field.
    target.poiRecyclerview = Utils.findRequiredViewAsType(source, R.id.poi_recyclerview, "field 'poiRecyclerview'", RecyclerView.class);
    target.poiTagView = Utils.findRequiredViewAsType(source, R.id.poi_tagView, "field 'poiTagView'", TagCloudView.class);
  }

  @Override
  public void unbind() {
    SearchFragmentAdapter.HeadViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poiRecyclerview = null;
    target.poiTagView = null;
  }
}
