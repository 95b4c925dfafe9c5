/*
 * Binds the popuwindow_download_country layout, whose root is a LinearLayout, and exposes eleven
 * of its child views as typed final fields. Both inflate overloads inflate the layout and then
 * pass the result to bind. A view that is already inflated can also be passed to bind directly.
 * bind resolves each child by ID in a fixed order and calls the private constructor only when all
 * of them are found. getRoot returns the root that was bound.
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

public final class PopuwindowDownloadCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final RelativeLayout donwloadDialogInfoItem;

  @NonNull
  public final TextView downloadDialogDownloadText;

  @NonNull
  public final FrameLayout downloadLayout;

  @NonNull
  public final ImageView mapPos;

  @NonNull
  public final TextView offlineText;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final View statusBarPlace;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  private PopuwindowDownloadCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout close, @NonNull RelativeLayout donwloadDialogInfoItem,
      @NonNull TextView downloadDialogDownloadText, @NonNull FrameLayout downloadLayout,
      @NonNull ImageView mapPos, @NonNull TextView offlineText, @NonNull TextView sizeTv,
      @NonNull View statusBarPlace, @NonNull TextView subTitleTv, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.close = close;
    this.donwloadDialogInfoItem = donwloadDialogInfoItem;
    this.downloadDialogDownloadText = downloadDialogDownloadText;
    this.downloadLayout = downloadLayout;
    this.mapPos = mapPos;
    this.offlineText = offlineText;
    this.sizeTv = sizeTv;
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
  public static PopuwindowDownloadCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater creates no parent-specific layout params for the root,
    // and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowDownloadCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params, and attaching is done by hand below, because attachToRoot true would return
    // the parent instead of the inflated root that bind needs. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popuwindow_download_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowDownloadCountryBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so when a break leaves the block, id names
    // the child that was not found.
    int id;
    // The first missing child ends the block, so only one missing ID is reported even if several
    // are absent. Example: if map_pos is missing, the first four lookups succeed, id is left at
    // R.id.map_pos, and the exception names map_pos.
    missingId: {
      id = R.id.close;
      // findChildViewById searches only the descendants of rootView, not rootView itself. Its
      // generic result is cast to the declared type, so a child with this ID but of a different
      // widget class throws ClassCastException instead of taking the missing-ID path.
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.donwload_dialog_info_item;
      RelativeLayout donwloadDialogInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (donwloadDialogInfoItem == null) {
        break missingId;
      }

      id = R.id.download_dialog_download_text;
      TextView downloadDialogDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadDialogDownloadText == null) {
        break missingId;
      }

      id = R.id.download_layout;
      FrameLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.map_pos;
      ImageView mapPos = ViewBindings.findChildViewById(rootView, id);
      if (mapPos == null) {
        break missingId;
      }

      id = R.id.offline_text;
      TextView offlineText = ViewBindings.findChildViewById(rootView, id);
      if (offlineText == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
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

      // The cast assumes the layout's root is a LinearLayout; a root of any other class throws
      // ClassCastException here, after all eleven lookups have passed.
      return new PopuwindowDownloadCountryBinding((LinearLayout) rootView, close,
          donwloadDialogInfoItem, downloadDialogDownloadText, downloadLayout, mapPos, offlineText,
          sizeTv, statusBarPlace, subTitleTv, titleLayout, titleTv);
    }
    // Reached only through a break. getResourceName turns the failed numeric ID into its full
    // resource name, of the form package:id/map_pos, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
