/*
 * Binds the title holder's countryTitle field to the TextView with id country_title in the
 * inflated header, and clears it again on unbind. findRequiredViewAsType reports the field name in
 * its error if that view cannot be found. Unbind works once only.
 */
package com.zentafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class DownloadMapGridAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private DownloadMapGridAdapter.TitleViewHolder target;

  public DownloadMapGridAdapter$TitleViewHolder_ViewBinding(DownloadMapGridAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.countryTitle = Utils.findRequiredViewAsType(source, R.id.country_title, "field 'countryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadMapGridAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail the check above.
    this.target = null;

    target.countryTitle = null;
  }
}
