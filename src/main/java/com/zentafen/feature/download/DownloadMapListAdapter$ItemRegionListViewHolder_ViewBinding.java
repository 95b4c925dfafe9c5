/*
 * Connects ItemRegionListViewHolder's name and include views to the inflated region-group row, and
 * unbind() releases them.
 */
package com.zentafen.feature.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class DownloadMapListAdapter$ItemRegionListViewHolder_ViewBinding implements Unbinder {
  private DownloadMapListAdapter.ItemRegionListViewHolder target;

  public DownloadMapListAdapter$ItemRegionListViewHolder_ViewBinding(
      DownloadMapListAdapter.ItemRegionListViewHolder target, View source) {
    this.target = target;

    // Both views must exist in the row as TextViews, or the lookup fails with the quoted field
    // description.
    target.mapName = Utils.findRequiredViewAsType(source, R.id.map_name, "field 'mapName'", TextView.class);
    target.mapInclude = Utils.findRequiredViewAsType(source, R.id.map_include, "field 'mapInclude'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadMapListAdapter.ItemRegionListViewHolder target = this.target;
    // A repeated unbind() throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapName = null;
    target.mapInclude = null;
  }
}
