/*
 * Binds the popuwindow_addpoi layout to a holder of a FrameLayout root, three text views and two
 * RelativeLayout containers. It looks up the same ids, types and order as
 * PopupwindowDownloadStatusBinding but inflates its own layout. bind checks add_poi_text,
 * app_name, close, download_layout and goto_plan one by one and throws on the first one absent.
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

public final class PopuwindowAddpoiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addPoiText;

  @NonNull
  public final TextView appName;

  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final TextView gotoPlan;

  private PopuwindowAddpoiBinding(@NonNull FrameLayout rootView, @NonNull TextView addPoiText,
      @NonNull TextView appName, @NonNull RelativeLayout close,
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
  public static PopuwindowAddpoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopuwindowAddpoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind needs; attaching
    // afterwards keeps that.
    View root = inflater.inflate(R.layout.popuwindow_addpoi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopuwindowAddpoiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // The lookup order decides the report: if both add_poi_text and goto_plan are missing, only
      // add_poi_text is named.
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

      // The FrameLayout cast comes after every lookup has passed; the holder keeps the root and
      // each child for the life of the object.
      return new PopuwindowAddpoiBinding((FrameLayout) rootView, addPoiText, appName, close,
          downloadLayout, gotoPlan);
    }
    // Reached only via a break; getResourceName maps the int id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
