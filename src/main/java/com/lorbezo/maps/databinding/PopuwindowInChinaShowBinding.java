/*
 * Binds the popuwindow_in_china_show layout, whose root is a LinearLayout, and exposes eight of
 * its child views as final fields. Both inflate overloads inflate the layout and then delegate to
 * bind, which looks up the eight children in order and throws on the first one that is absent.
 * Because of this, any binding that gets built has every field set, and getRoot returns the same
 * root.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PopuwindowInChinaShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final RelativeLayout donwloadDialogInfoItem;

  @NonNull
  public final FrameLayout flISee;

  @NonNull
  public final ImageView mapPos;

  @NonNull
  public final View statusBarPlace;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private and called only from bind once every lookup has succeeded, so no instance can hold a
   * null child.
   */
  private PopuwindowInChinaShowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout close,
      @NonNull RelativeLayout donwloadDialogInfoItem, @NonNull FrameLayout flISee,
      @NonNull ImageView mapPos, @NonNull View statusBarPlace, @NonNull TextView subTitleTv,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.close = close;
    this.donwloadDialogInfoItem = donwloadDialogInfoItem;
    this.flISee = flISee;
    this.mapPos = mapPos;
    this.statusBarPlace = statusBarPlace;
    this.subTitleTv = subTitleTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopuwindowInChinaShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, root layout params from the XML are not applied, and the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowInChinaShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params, and attaching happens manually below.
    // When attachToParent is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.popuwindow_in_china_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowInChinaShowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the ID that was tried. Example: if flISee
    // is absent, close and donwload_dialog_info_item are found first, id stays R.id.flISee, and
    // that name appears in the exception.
    missingId: {
      id = R.id.close;
      // Searches the descendants of rootView only, so an ID set on the root itself would not be
      // matched here.
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.donwload_dialog_info_item;
      RelativeLayout donwloadDialogInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (donwloadDialogInfoItem == null) {
        break missingId;
      }

      id = R.id.flISee;
      FrameLayout flISee = ViewBindings.findChildViewById(rootView, id);
      if (flISee == null) {
        break missingId;
      }

      id = R.id.map_pos;
      ImageView mapPos = ViewBindings.findChildViewById(rootView, id);
      if (mapPos == null) {
        break missingId;
      }

      id = R.id.statusBarPlace;
      View statusBarPlace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlace == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root class throws ClassCastException
      // at this point.
      return new PopuwindowInChinaShowBinding((LinearLayout) rootView, close, donwloadDialogInfoItem,
          flISee, mapPos, statusBarPlace, subTitleTv, titleLayout, titleTv);
    }
    // The message carries the full resource name of the first missing ID, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
