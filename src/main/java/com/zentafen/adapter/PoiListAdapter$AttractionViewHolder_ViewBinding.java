/*
 * Wires an AttractionViewHolder to its row layout: the constructor looks up fourteen views in the
 * source view by resource id and stores each one in the matching holder field, and unbind clears
 * them again. Utils.findRequiredView and findRequiredViewAsType throw when a view is missing or
 * has another type, and the quoted field name goes into the message, so the layout must contain
 * every listed id. unbind may run only once for each binding object.
 */
package com.zentafen.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class PoiListAdapter$AttractionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private PoiListAdapter.AttractionViewHolder target;

  public PoiListAdapter$AttractionViewHolder_ViewBinding(
      PoiListAdapter.AttractionViewHolder target, View source) {
    this.target = target;

    // parentView and pictureMask are kept as plain View, so they get no type check. The other
    // fields must match the class passed alongside them.
    target.parentView = Utils.findRequiredView(source, R.id.surround_single_layout, "field 'parentView'");
    target.photoView = Utils.findRequiredViewAsType(source, R.id.poi_single_img, "field 'photoView'", ImageView.class);
    target.gradeTv = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'gradeTv'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.tv_comments_count, "field 'commentsTv'", TextView.class);
    target.chineseNameTv = Utils.findRequiredViewAsType(source, R.id.poi_name_zh, "field 'chineseNameTv'", TextView.class);
    target.englishNameTv = Utils.findRequiredViewAsType(source, R.id.poi_name_en, "field 'englishNameTv'", TextView.class);
    target.ticketTv = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'ticketTv'", TextView.class);
    target.ticketTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_ticket_tips, "field 'ticketTipsTv'", TextView.class);
    target.tagsContainer = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagsContainer'", LinearLayout.class);
    target.introductionTv = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'introductionTv'", TextView.class);
    target.distanceContainer = Utils.findRequiredViewAsType(source, R.id.distace_container, "field 'distanceContainer'", ViewGroup.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distanceTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.poi_region, "field 'addressTv'", TextView.class);
    target.pictureMask = Utils.findRequiredView(source, R.id.imageViewMask, "field 'pictureMask'");
  }

  @Override
  public void unbind() {
    PoiListAdapter.AttractionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the guard above rejects any later call, even if
    // clearing a field were to fail.
    this.target = null;

    target.parentView = null;
    target.photoView = null;
    target.gradeTv = null;
    target.commentsTv = null;
    target.chineseNameTv = null;
    target.englishNameTv = null;
    target.ticketTv = null;
    target.ticketTipsTv = null;
    target.tagsContainer = null;
    target.introductionTv = null;
    target.distanceContainer = null;
    target.distanceTv = null;
    target.addressTv = null;
    target.pictureMask = null;
  }
}
