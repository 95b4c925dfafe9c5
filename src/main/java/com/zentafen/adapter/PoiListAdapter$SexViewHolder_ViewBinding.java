/*
 * Binds a SexViewHolder in the same way: the constructor fills its six view fields from the row by
 * id, and unbind nulls them again, throwing IllegalStateException if called a second time.
 */
package com.zentafen.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.dralabex.module.common.widget.RoundedImageView;

public class PoiListAdapter$SexViewHolder_ViewBinding implements Unbinder {
  private PoiListAdapter.SexViewHolder target;

  public PoiListAdapter$SexViewHolder_ViewBinding(PoiListAdapter.SexViewHolder target,
      View source) {
    this.target = target;

    // mPoiSingleImg must be a RoundedImageView in this layout, or the lookup throws with the
    // quoted field name.
    target.mPoiSingleImg = Utils.findRequiredViewAsType(source, R.id.poi_single_img, "field 'mPoiSingleImg'", RoundedImageView.class);
    target.mPoiNameZh = Utils.findRequiredViewAsType(source, R.id.poi_name_zh, "field 'mPoiNameZh'", TextView.class);
    target.mPoiNameEn = Utils.findRequiredViewAsType(source, R.id.poi_name_en, "field 'mPoiNameEn'", TextView.class);
    target.mTvPoiDetail = Utils.findRequiredViewAsType(source, R.id.tvPoiDetail, "field 'mTvPoiDetail'", TextView.class);
    // This id must be a RelativeLayout here, while the attraction binding reads the same id as a
    // plain View.
    target.mSurroundSingleLayout = Utils.findRequiredViewAsType(source, R.id.surround_single_layout, "field 'mSurroundSingleLayout'", RelativeLayout.class);
    target.tvDetailEnter = Utils.findRequiredViewAsType(source, R.id.tvDetailEnter, "field 'tvDetailEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiListAdapter.SexViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoiSingleImg = null;
    target.mPoiNameZh = null;
    target.mPoiNameEn = null;
    target.mTvPoiDetail = null;
    target.mSurroundSingleLayout = null;
    target.tvDetailEnter = null;
  }
}
