/*
 * Binds the mark row's addMark and addPoint TextViews onto the holder so the adapter can attach
 * click listeners to them later. Unbind nulls both fields and the target, and a repeat call throws
 * because the target is already cleared.
 */
package com.zentafen.widget.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class SearchFragmentAdapter$MarkViewHolder_ViewBinding implements Unbinder {
  private SearchFragmentAdapter.MarkViewHolder target;

  public SearchFragmentAdapter$MarkViewHolder_ViewBinding(SearchFragmentAdapter.MarkViewHolder target,
      View source) {
    this.target = target;

    target.addMark = Utils.findRequiredViewAsType(source, R.id.addMark, "field 'addMark'", TextView.class);
    target.addPoint = Utils.findRequiredViewAsType(source, R.id.addPoint, "field 'addPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragmentAdapter.MarkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMark = null;
    target.addPoint = null;
  }
}
