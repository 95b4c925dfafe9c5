/*
 * Binds and releases the single title TextView of the section header holder.
 */
package com.zentafen.feature.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class DownloadMapListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private DownloadMapListAdapter.TitleViewHolder target;

  public DownloadMapListAdapter$TitleViewHolder_ViewBinding(
      DownloadMapListAdapter.TitleViewHolder target, View source) {
    this.target = target;

    target.countryTitle = Utils.findRequiredViewAsType(source, R.id.country_title, "field 'countryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Once cleared, a second unbind() throws rather than touching the holder again.
    DownloadMapListAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryTitle = null;
  }
}
