/*
 * Binds the grid item holder's countryItem field to the TextView with id country_item in the
 * inflated row, and clears it again on unbind. findRequiredViewAsType reports the field name in
 * its error if that view cannot be found. Unbind works once only.
 */
package com.zentafen.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class DownloadMapGridAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DownloadMapGridAdapter.ItemViewHolder target;

  public DownloadMapGridAdapter$ItemViewHolder_ViewBinding(DownloadMapGridAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.countryItem = Utils.findRequiredViewAsType(source, R.id.country_item, "field 'countryItem'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadMapGridAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call fail the check above.
    this.target = null;

    target.countryItem = null;
  }
}
