/*
 * Binds the map_download_directory layout, a ConstraintLayout holding cancel and confirm text
 * views, two dividers, and a phone and an sdcard group, each made of an icon, a label and a
 * storage text. Callers inflate it, optionally attaching it to a parent, or hand an existing root
 * to bind. Either way, bind looks up the ten children in a fixed order and fails on the first one
 * that is absent. Every field is final and set once in the private constructor, so a held binding
 * keeps referring to the same views.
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

import com.lorbezo.maps.R;

public final class MapDownloadDirectoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Typed as a plain View, like verticalDivider, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View horizentoalDivider;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSdcard;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView sdcard;

  @NonNull
  public final TextView tvPhoneStorageAvaiable;

  @NonNull
  public final TextView tvSdcardStorageAvaiable;

  @NonNull
  public final View verticalDivider;

  /**
   * Private, so instances only come from bind after all ten lookups have succeeded.
   */
  private MapDownloadDirectoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull View horizentoalDivider, @NonNull ImageView ivPhone,
      @NonNull ImageView ivSdcard, @NonNull TextView phone, @NonNull TextView sdcard,
      @NonNull TextView tvPhoneStorageAvaiable, @NonNull TextView tvSdcardStorageAvaiable,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.horizentoalDivider = horizentoalDivider;
    this.ivPhone = ivPhone;
    this.ivSdcard = ivSdcard;
    this.phone = phone;
    this.sdcard = sdcard;
    this.tvPhoneStorageAvaiable = tvPhoneStorageAvaiable;
    this.tvSdcardStorageAvaiable = tvSdcardStorageAvaiable;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapDownloadDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapDownloadDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.map_download_directory, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapDownloadDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. For example, if iv_sdcard is absent,
    // cancel through iv_phone resolve, id then equals R.id.iv_sdcard, the message names it, and
    // the later ids are never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.horizentoal_divider;
      // Assigning to View accepts any view type with this id. The TextView and ImageView
      // assignments instead throw ClassCastException if the view at that id has another type.
      View horizentoalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizentoalDivider == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_sdcard;
      ImageView ivSdcard = ViewBindings.findChildViewById(rootView, id);
      if (ivSdcard == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sdcard;
      TextView sdcard = ViewBindings.findChildViewById(rootView, id);
      if (sdcard == null) {
        break missingId;
      }

      id = R.id.tv_phone_storage_avaiable;
      TextView tvPhoneStorageAvaiable = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStorageAvaiable == null) {
        break missingId;
      }

      id = R.id.tv_sdcard_storage_avaiable;
      TextView tvSdcardStorageAvaiable = ViewBindings.findChildViewById(rootView, id);
      if (tvSdcardStorageAvaiable == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MapDownloadDirectoryBinding((ConstraintLayout) rootView, cancel, confirm,
          horizentoalDivider, ivPhone, ivSdcard, phone, sdcard, tvPhoneStorageAvaiable,
          tvSdcardStorageAvaiable, verticalDivider);
    }
    // The numeric id is turned into its resource name so the exception message identifies which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
