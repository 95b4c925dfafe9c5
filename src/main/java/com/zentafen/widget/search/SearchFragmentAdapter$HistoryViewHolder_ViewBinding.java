/*
 * Fills a history row holder's text, delete button and icon from the inflated row by id, casting
 * each to its expected widget type. The constructor sets all three fields before the adapter
 * touches them. Unbind nulls them and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.zentafen.widget.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class SearchFragmentAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private SearchFragmentAdapter.HistoryViewHolder target;

  public SearchFragmentAdapter$HistoryViewHolder_ViewBinding(
      SearchFragmentAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
    // The layout id is delete, but the view is stored in mDel.
    target.mDel = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDel'", ImageView.class);
    target.iconHistory = Utils.findRequiredViewAsType(source, R.id.icon_history, "field 'iconHistory'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchFragmentAdapter.HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.history = null;
    target.mDel = null;
    target.iconHistory = null;
  }
}
