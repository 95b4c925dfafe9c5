/*
 * Wraps the layout_download_first layout, which exposes no child views, so the binding holds only
 * its LinearLayout root. inflate turns the resource into a view tree, adds it to the parent on
 * request and delegates to bind. bind checks for null and casts.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

/** 用户首次地图下载 */
public final class LayoutDownloadFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDownloadFirstBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent given here shapes the root's layout params without attaching it. A null parent
    // with attachToParent true makes the next step throw.
    View root = inflater.inflate(R.layout.layout_download_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadFirstBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view passed to bind must be a LinearLayout; another type throws ClassCastException at
    // this cast.
    return new LayoutDownloadFirstBinding((LinearLayout) rootView);
  }
}
