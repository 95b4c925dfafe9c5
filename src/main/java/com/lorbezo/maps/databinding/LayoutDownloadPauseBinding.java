/*
 * Wraps the layout_download_pause layout and keeps only its LinearLayout root, since no child
 * views are bound. inflate builds the views, optionally adds them to a parent and then calls bind.
 * bind throws on a null view and casts it to LinearLayout.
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

/** 地图下载暂停 */
public final class LayoutDownloadPauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDownloadPauseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater only derives layout params from parent; attachment, if
    // requested, is done manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_download_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadPauseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException when the root is some other view type.
    return new LayoutDownloadPauseBinding((LinearLayout) rootView);
  }
}
