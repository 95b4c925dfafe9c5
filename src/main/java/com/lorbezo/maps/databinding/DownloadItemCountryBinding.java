/*
 * Binds the download_item_country layout under a RelativeLayout root. One set of views is a
 * WheelProgressView, an info container, a percent text and a size text; a slided copy of each adds
 * a routing status image, and a title is shared by both sets. bind resolves the ten children in a
 * fixed order and throws on the first missing one, so either inflate overload only returns a
 * binding with every field set. The binding keeps no state beyond these final fields.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.WheelProgressView;

public final class DownloadItemCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelProgressView downloadProgress;

  @NonNull
  public final WheelProgressView downloadProgressSlided;

  @NonNull
  public final ImageView ivRoutingStatusSlided;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInfoSlided;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvPercentSlided;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeSlided;

  private DownloadItemCountryBinding(@NonNull RelativeLayout rootView,
      @NonNull WheelProgressView downloadProgress,
      @NonNull WheelProgressView downloadProgressSlided, @NonNull ImageView ivRoutingStatusSlided,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llInfoSlided, @NonNull TextView title,
      @NonNull TextView tvPercent, @NonNull TextView tvPercentSlided, @NonNull TextView tvSize,
      @NonNull TextView tvSizeSlided) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.downloadProgressSlided = downloadProgressSlided;
    this.ivRoutingStatusSlided = ivRoutingStatusSlided;
    this.llInfo = llInfo;
    this.llInfoSlided = llInfoSlided;
    this.title = title;
    this.tvPercent = tvPercent;
    this.tvPercentSlided = tvPercentSlided;
    this.tvSize = tvSize;
    this.tvSizeSlided = tvSizeSlided;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and is built without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params based on parent, and
    // attaching follows only if requested. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.download_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemCountryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order runs the progress view before its slided copy, then the status image, the info
    // rows, the title, and the percent and size texts. When several ids are absent, only the
    // earliest in this order is reported.
    missingId: {
      id = R.id.download_progress;
      WheelProgressView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_slided;
      WheelProgressView downloadProgressSlided = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressSlided == null) {
        break missingId;
      }

      id = R.id.iv__routing_status_slided;
      ImageView ivRoutingStatusSlided = ViewBindings.findChildViewById(rootView, id);
      if (ivRoutingStatusSlided == null) {
        break missingId;
      }

      id = R.id.ll__info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll__info_slided;
      LinearLayout llInfoSlided = ViewBindings.findChildViewById(rootView, id);
      if (llInfoSlided == null) {
        break missingId;
      }

      id = R.id.title;
      // Any view with the id title inside the root satisfies this lookup, because
      // findChildViewById searches each child's whole subtree rather than only the direct
      // children.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv__percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv__percent_slided;
      TextView tvPercentSlided = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentSlided == null) {
        break missingId;
      }

      id = R.id.tv__size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv__size_slided;
      TextView tvSizeSlided = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeSlided == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all ten lookups succeeded.
      return new DownloadItemCountryBinding((RelativeLayout) rootView, downloadProgress,
          downloadProgressSlided, ivRoutingStatusSlided, llInfo, llInfoSlided, title, tvPercent,
          tvPercentSlided, tvSize, tvSizeSlided);
    }
    // Reached only via break; the message gives the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
