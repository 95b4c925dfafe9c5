/*
 * Binds the last-item holder's countryLastItem field to the TextView with id country_last_item in
 * the inflated row, and clears it again on unbind. findRequiredViewAsType reports the field name
 * in its error if that view cannot be found. Unbind works once only.
 */
package com.zentafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class DownloadMapGridAdapter$LastItemViewHolder_ViewBinding implements Unbinder {
  private DownloadMapGridAdapter.LastItemViewHolder target;

  public DownloadMapGridAdapter$LastItemViewHolder_ViewBinding(
      DownloadMapGridAdapter.LastItemViewHolder target, View source) {
    this.target = target;

    target.countryLastItem = Utils.findRequiredViewAsType(source, R.id.country_last_item, "field 'countryLastItem'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadMapGridAdapter.LastItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail the check above.
    this.target = null;

    target.countryLastItem = null;
  }
}
