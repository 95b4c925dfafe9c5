/*
 * Wires the continent row holder to its layout. The constructor looks up three views in the
 * inflated row and stores them in the holder's fields. unbind() drops them again, and
 * ButterKnife.bind in ItemContinentListViewHolder leads to this class.
 */
package com.zentafen.feature.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class DownloadMapListAdapter$ItemContinentListViewHolder_ViewBinding implements Unbinder {
  private DownloadMapListAdapter.ItemContinentListViewHolder target;

  public DownloadMapListAdapter$ItemContinentListViewHolder_ViewBinding(
      DownloadMapListAdapter.ItemContinentListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row or the view has another type, and
    // the failure names the field. The layout and the holder must therefore stay in step.
    target.countryNameCn = Utils.findRequiredViewAsType(source, R.id.country_name_cn, "field 'countryNameCn'", TextView.class);
    target.countryNameEn = Utils.findRequiredViewAsType(source, R.id.country_name_en, "field 'countryNameEn'", TextView.class);
    target.listExt = Utils.findRequiredViewAsType(source, R.id.list_ext, "field 'listExt'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadMapListAdapter.ItemContinentListViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind() throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryNameCn = null;
    target.countryNameEn = null;
    target.listExt = null;
  }
}
