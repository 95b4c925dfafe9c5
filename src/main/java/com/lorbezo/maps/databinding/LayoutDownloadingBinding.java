/*
 * Binds the layout_downloading layout, exposing an enter-map image, an info container and two text
 * views under a RelativeLayout root. inflate builds the tree, attaches it on request and delegates
 * to bind. bind looks the four children up in a fixed order and stops at the first absent one. It
 * throws with that id's resource name instead of building a partial binding, so every field on a
 * returned object is non-null.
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

/** 地图下载中 */
public final class LayoutDownloadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEnterMap;

  /**
   * A LinearLayout child found by id; it is distinct from the root, unlike layouts that bind the
   * root to a field.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProcess;

  private LayoutDownloadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEnterMap, @NonNull LinearLayout llInfo, @NonNull TextView tvName,
      @NonNull TextView tvProcess) {
    this.rootView = rootView;
    this.ivEnterMap = ivEnterMap;
    this.llInfo = llInfo;
    this.tvName = tvName;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflated root; attachment happens manually next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_downloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_enter_map;
      ImageView ivEnterMap = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterMap == null) {
        break missingId;
      }

      // Order matters for error reporting. If iv_enter_map and ll_info are both absent, only
      // iv_enter_map is named because the first break ends the search.
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means all four ids resolved.
      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all lookups
      // succeed.
      return new LayoutDownloadingBinding((RelativeLayout) rootView, ivEnterMap, llInfo, tvName,
          tvProcess);
    }
    // id still holds the failed lookup, so a missing tv_process yields a name of the form
    // package:id/tv_process.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
