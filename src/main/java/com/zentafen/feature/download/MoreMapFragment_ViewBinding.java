/*
 * Binds the four views of MoreMapFragment by id when constructed and clears them on unbind. Each
 * lookup is required, so a missing view or one of the wrong type makes the constructor throw.
 */
package com.zentafen.feature.download;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public class MoreMapFragment_ViewBinding implements Unbinder {

  private MoreMapFragment target;

  public MoreMapFragment_ViewBinding(MoreMapFragment target, View source) {
    this.target = target;
    target.moreMapRv = Utils.findRequiredViewAsType(source, R.id.more_map_rv, "field 'moreMapRv'", RecyclerView.class);
    target.shareViewStub = Utils.findRequiredViewAsType(source, R.id.share_view_stub, "field 'shareViewStub'", ViewStub.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
  }

  @Override
  public void unbind() {
    MoreMapFragment target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreMapRv = null;
    target.shareViewStub = null;
    target.mProgressBar = null;
    target.mTopBarView = null;
  }
}
