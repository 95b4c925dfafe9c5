/*
 * Binds the popupwindow_download_status layout, a FrameLayout root with three text views and two
 * RelativeLayout containers. Both inflate overloads funnel into bind, which looks up add_poi_text,
 * app_name, close, download_layout and goto_plan in that order. Any absent id ends the search and
 * raises an exception naming it, so a returned holder always has all five views.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PopupwindowDownloadStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addPoiText;

  @NonNull
  public final TextView appName;

  /**
   * close is a RelativeLayout, not a button, so bind fails if the layout's close view is of
   * another type.
   */
  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final TextView gotoPlan;

  private PopupwindowDownloadStatusBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addPoiText, @NonNull TextView appName, @NonNull RelativeLayout close,
      @NonNull RelativeLayout downloadLayout, @NonNull TextView gotoPlan) {
    this.rootView = rootView;
    this.addPoiText = addPoiText;
    this.appName = appName;
    this.close = close;
    this.downloadLayout = downloadLayout;
    this.gotoPlan = gotoPlan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowDownloadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDownloadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand if asked, so bind sees the
    // root itself rather than the parent that attaching inside inflate would return.
    View root = inflater.inflate(R.layout.popupwindow_download_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDownloadStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.add_poi_text;
      TextView addPoiText = ViewBindings.findChildViewById(rootView, id);
      if (addPoiText == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.close;
      // The result is assigned to a RelativeLayout, so a found view of another type throws a
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.download_layout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.goto_plan;
      TextView gotoPlan = ViewBindings.findChildViewById(rootView, id);
      if (gotoPlan == null) {
        break missingId;
      }

      return new PopupwindowDownloadStatusBinding((FrameLayout) rootView, addPoiText, appName,
          close, downloadLayout, gotoPlan);
    }
    // With close missing, add_poi_text and app_name have passed, the break skips the last two
    // lookups, and the message names close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
