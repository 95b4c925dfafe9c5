/*
 * Connects a CollectionAdapter.ViewHolder to the five TextViews of its row layout and later
 * disconnects them. The constructor looks up each view by id inside the source view and stores it
 * on the holder's fields. Unbind clears those fields and the stored holder, so a second unbind
 * throws IllegalStateException.
 */
package com.zentafen.collect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class CollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private CollectionAdapter.ViewHolder target;

  @UiThread
  public CollectionAdapter$ViewHolder_ViewBinding(CollectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mCnNameTv = Utils.findRequiredViewAsType(source, R.id.cn_name_tv, "field 'mCnNameTv'", TextView.class);
    target.mEnNameTv = Utils.findRequiredViewAsType(source, R.id.en_name_tv, "field 'mEnNameTv'", TextView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.country, "field 'mCountry'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDistanceTv = null;
    target.mCnNameTv = null;
    target.mEnNameTv = null;
    target.mCountry = null;
    target.mAddressTv = null;
  }
}
