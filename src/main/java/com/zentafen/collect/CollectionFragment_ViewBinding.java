/*
 * Connects a CollectionFragment to its top bar, favourites list and empty-state layout by looking
 * each one up by id in the inflated view, and clears those fields again on unbind. A missing view
 * makes the constructor throw through findRequiredViewAsType, and a second unbind throws
 * IllegalStateException because the stored target is already null.
 */
package com.zentafen.collect;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public class CollectionFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as released.
   */
  private CollectionFragment target;

  @UiThread
  public CollectionFragment_ViewBinding(CollectionFragment target, View source) {
    this.target = target;

    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
    target.mRecyclerCollection = Utils.findRequiredViewAsType(source, R.id.recycler_collection, "field 'mRecyclerCollection'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_collection, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.mRecyclerCollection = null;
    target.mLinearLayout = null;
  }
}
