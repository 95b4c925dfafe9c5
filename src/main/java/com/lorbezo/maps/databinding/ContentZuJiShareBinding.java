/*
 * Binds the content_zu_ji_share layout, a ConstraintLayout root with five SimpleDraweeViews, three
 * HideImageViews, two ImageViews and two TextViews, to final fields so callers reach them without
 * repeated lookups. The inflate overloads inflate the layout and route the root into bind, and
 * bind can also be called on an existing root. bind fetches all twelve children by id, constructs
 * the instance only if every lookup succeeds, and otherwise throws with the name of the first
 * missing id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbezo.maps.R;
import com.zentafen.feature.zuji.widget.HideImageView;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so each
 * public field of an instance refers to a found child of rootView.
 */
public final class ContentZuJiShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView bigPickImage;

  @NonNull
  public final SimpleDraweeView bottomLittlePickImage;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final SimpleDraweeView face;

  /**
   * The three HideImageView fields are looked up separately, so first_indicator, second_indicator
   * and third_indicator must each exist in the layout.
   */
  @NonNull
  public final HideImageView firstIndicator;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final HideImageView secondIndicator;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final HideImageView thirdIndicator;

  @NonNull
  public final TextView title;

  @NonNull
  public final SimpleDraweeView topLittlePickImage;

  private ContentZuJiShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView bigPickImage, @NonNull SimpleDraweeView bottomLittlePickImage,
      @NonNull ImageView divider, @NonNull SimpleDraweeView face,
      @NonNull HideImageView firstIndicator, @NonNull SimpleDraweeView image,
      @NonNull ImageView qrCode, @NonNull HideImageView secondIndicator,
      @NonNull TextView subTitle, @NonNull HideImageView thirdIndicator, @NonNull TextView title,
      @NonNull SimpleDraweeView topLittlePickImage) {
    this.rootView = rootView;
    this.bigPickImage = bigPickImage;
    this.bottomLittlePickImage = bottomLittlePickImage;
    this.divider = divider;
    this.face = face;
    this.firstIndicator = firstIndicator;
    this.image = image;
    this.qrCode = qrCode;
    this.secondIndicator = secondIndicator;
    this.subTitle = subTitle;
    this.thirdIndicator = thirdIndicator;
    this.title = title;
    this.topLittlePickImage = topLittlePickImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentZuJiShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and is added to parent afterwards only if attachToParent is
   * true. A null parent with attachToParent true ends in a NullPointerException from addView
   * before bind runs.
   */
  @NonNull
  public static ContentZuJiShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_zu_ji_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order follows alphabetical field order, from big_pick_image through
   * top_little_pick_image. If image and title were both missing, id would hold R.id.image when the
   * block is left, so the message names image.
   */
  @NonNull
  public static ContentZuJiShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.big_pick_image;
      SimpleDraweeView bigPickImage = ViewBindings.findChildViewById(rootView, id);
      if (bigPickImage == null) {
        break missingId;
      }

      id = R.id.bottom_little_pick_image;
      SimpleDraweeView bottomLittlePickImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomLittlePickImage == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.face;
      SimpleDraweeView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.first_indicator;
      HideImageView firstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (firstIndicator == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.second_indicator;
      HideImageView secondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (secondIndicator == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.third_indicator;
      HideImageView thirdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (thirdIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_little_pick_image;
      SimpleDraweeView topLittlePickImage = ViewBindings.findChildViewById(rootView, id);
      if (topLittlePickImage == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes the root type; a layout whose root had another type
      // would throw ClassCastException here, after all twelve children were found.
      return new ContentZuJiShareBinding((ConstraintLayout) rootView, bigPickImage,
          bottomLittlePickImage, divider, face, firstIndicator, image, qrCode, secondIndicator,
          subTitle, thirdIndicator, title, topLittlePickImage);
    }
    // e.g. "com.lorbezo.maps:id/qr_code" when only the QR view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with a missing
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
