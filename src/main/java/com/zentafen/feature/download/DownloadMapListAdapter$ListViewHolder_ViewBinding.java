/*
 * Fills the nine fields of the download-row holder from the inflated item view, and releases them
 * in unbind(). onBindViewHolder relies on every one being set, so each lookup is required rather
 * than optional.
 */
package com.zentafen.feature.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.WheelProgressView;
import com.zentafen.ui.view.SwipeLayout;

public class DownloadMapListAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private DownloadMapListAdapter.ListViewHolder target;

  public DownloadMapListAdapter$ListViewHolder_ViewBinding(
      DownloadMapListAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.mapName = Utils.findRequiredViewAsType(source, R.id.map_name, "field 'mapName'", TextView.class);
    target.mapInclude = Utils.findRequiredViewAsType(source, R.id.map_include, "field 'mapInclude'", TextView.class);
    target.mapDown = Utils.findRequiredViewAsType(source, R.id.map_download, "field 'mapDown'", ImageView.class);
    target.mapSize = Utils.findRequiredViewAsType(source, R.id.map_size, "field 'mapSize'", TextView.class);
    target.downloadStatusTv = Utils.findRequiredViewAsType(source, R.id.download_status_tv, "field 'downloadStatusTv'", TextView.class);
    // content is fetched as a plain View, matching its declared type, so any view class in the
    // layout is accepted here.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    // The swipe and progress lookups require the layout to use SwipeLayout and WheelProgressView
    // at those ids.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.mapDownloadProgress = Utils.findRequiredViewAsType(source, R.id.map_download_progress, "field 'mapDownloadProgress'", WheelProgressView.class);
  }

  @Override
  public void unbind() {
    DownloadMapListAdapter.ListViewHolder target = this.target;
    // Nulling target first makes any later unbind() call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapName = null;
    target.mapInclude = null;
    target.mapDown = null;
    target.mapSize = null;
    target.downloadStatusTv = null;
    target.content = null;
    target.delete = null;
    target.swipeLayout = null;
    target.mapDownloadProgress = null;
  }
}
