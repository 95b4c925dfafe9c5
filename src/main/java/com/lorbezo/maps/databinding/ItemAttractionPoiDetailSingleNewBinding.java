/*
 * Wraps one inflated item_attraction_poi_detail_single_new layout and keeps typed references to
 * its LinearLayout root and sixteen child views for callers that fill the item. Both inflate
 * overloads create the view and pass it to bind, and a caller with an existing view can call bind
 * directly. bind resolves each child exactly once in a fixed order, then constructs the instance
 * or throws. No other state is shared, and the fields are final, so a binding always refers to the
 * same views it was built with.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.module.common.widget.RoundedImageView;

public final class ItemAttractionPoiDetailSingleNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cnnameTicketContainer;

  /**
   * Typed as a plain View, so bind accepts any view class under imageViewMask without a narrowing
   * cast failing.
   */
  @NonNull
  public final View imageViewMask;

  @NonNull
  public final TextView nameEn;

  @NonNull
  public final TextView poiDescription;

  @NonNull
  public final TextView poiDetail;

  @NonNull
  public final LinearLayout poiLoc;

  @NonNull
  public final TextView poiLocation;

  @NonNull
  public final TextView poiNameZh;

  @NonNull
  public final TextView poiRegion;

  /**
   * Must be a RoundedImageView in the layout, since the lookup result is cast to that class when
   * assigned.
   */
  @NonNull
  public final RoundedImageView poiSingleImg;

  @NonNull
  public final RelativeLayout poiSingleImgContainer;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tvCommentsCount;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketTips;

  /**
   * Only bind calls this constructor, after confirming that each argument exists, so no field is
   * ever left unset.
   */
  private ItemAttractionPoiDetailSingleNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cnnameTicketContainer, @NonNull View imageViewMask,
      @NonNull TextView nameEn, @NonNull TextView poiDescription, @NonNull TextView poiDetail,
      @NonNull LinearLayout poiLoc, @NonNull TextView poiLocation, @NonNull TextView poiNameZh,
      @NonNull TextView poiRegion, @NonNull RoundedImageView poiSingleImg,
      @NonNull RelativeLayout poiSingleImgContainer, @NonNull LinearLayout tagContainer,
      @NonNull TextView tvCommentsCount, @NonNull TextView tvGrade, @NonNull TextView tvTicket,
      @NonNull TextView tvTicketTips) {
    this.rootView = rootView;
    this.cnnameTicketContainer = cnnameTicketContainer;
    this.imageViewMask = imageViewMask;
    this.nameEn = nameEn;
    this.poiDescription = poiDescription;
    this.poiDetail = poiDetail;
    this.poiLoc = poiLoc;
    this.poiLocation = poiLocation;
    this.poiNameZh = poiNameZh;
    this.poiRegion = poiRegion;
    this.poiSingleImg = poiSingleImg;
    this.poiSingleImgContainer = poiSingleImgContainer;
    this.tagContainer = tagContainer;
    this.tvCommentsCount = tvCommentsCount;
    this.tvGrade = tvGrade;
    this.tvTicket = tvTicket;
    this.tvTicketTips = tvTicketTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttractionPoiDetailSingleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a parent until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttractionPoiDetailSingleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose. The parent only shapes the layout params, and the
    // explicit addView below does the attaching, so bind always gets the layout root instead of
    // the parent.
    View root = inflater.inflate(R.layout.item_attraction_poi_detail_single_new, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required descendant of rootView by id and returns a binding only if all sixteen
   * are found; rootView must be a LinearLayout.
   */
  @NonNull
  public static ItemAttractionPoiDetailSingleNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so it still names the failing view when a break exits the
    // block. For example, if everything up to tv_comments_count is found but tv_grade is absent,
    // id is left at R.id.tv_grade.
    missingId: {
      id = R.id.cnname_ticket_container;
      LinearLayout cnnameTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (cnnameTicketContainer == null) {
        break missingId;
      }

      id = R.id.imageViewMask;
      View imageViewMask = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMask == null) {
        break missingId;
      }

      id = R.id.name_en;
      TextView nameEn = ViewBindings.findChildViewById(rootView, id);
      if (nameEn == null) {
        break missingId;
      }

      id = R.id.poi_description;
      TextView poiDescription = ViewBindings.findChildViewById(rootView, id);
      if (poiDescription == null) {
        break missingId;
      }

      id = R.id.poi_detail;
      TextView poiDetail = ViewBindings.findChildViewById(rootView, id);
      if (poiDetail == null) {
        break missingId;
      }

      id = R.id.poi_loc;
      LinearLayout poiLoc = ViewBindings.findChildViewById(rootView, id);
      if (poiLoc == null) {
        break missingId;
      }

      id = R.id.poi_location;
      TextView poiLocation = ViewBindings.findChildViewById(rootView, id);
      if (poiLocation == null) {
        break missingId;
      }

      id = R.id.poi_name_zh;
      TextView poiNameZh = ViewBindings.findChildViewById(rootView, id);
      if (poiNameZh == null) {
        break missingId;
      }

      id = R.id.poi_region;
      TextView poiRegion = ViewBindings.findChildViewById(rootView, id);
      if (poiRegion == null) {
        break missingId;
      }

      id = R.id.poi_single_img;
      RoundedImageView poiSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleImg == null) {
        break missingId;
      }

      id = R.id.poi_single_img_container;
      // A view under poi_single_img_container that is not a RelativeLayout would fail here with
      // ClassCastException, not with the missing-view message.
      RelativeLayout poiSingleImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (poiSingleImgContainer == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_comments_count;
      TextView tvCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsCount == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_tips;
      TextView tvTicketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTips == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the cast throws if the root is not a
      // LinearLayout.
      return new ItemAttractionPoiDetailSingleNewBinding((LinearLayout) rootView,
          cnnameTicketContainer, imageViewMask, nameEn, poiDescription, poiDetail, poiLoc,
          poiLocation, poiNameZh, poiRegion, poiSingleImg, poiSingleImgContainer, tagContainer,
          tvCommentsCount, tvGrade, tvTicket, tvTicketTips);
    }
    // Converts the id left in id into its full resource name, for instance one ending in
    // id/tv_grade, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
