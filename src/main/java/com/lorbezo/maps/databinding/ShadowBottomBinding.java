/*
 * Binds shadow_bottom, a layout whose root is a single ImageView with no children to look up. bind
 * checks for null, casts the root and stores it twice, so shadowBottom and getRoot() are the same
 * view.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class ShadowBottomBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView shadowBottom;

  private ShadowBottomBinding(@NonNull ImageView rootView, @NonNull ImageView shadowBottom) {
    this.rootView = rootView;
    this.shadowBottom = shadowBottom;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShadowBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then calls addView explicitly; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.shadow_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowBottomBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and be stored, since casting null
    // succeeds in Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView shadowBottom = (ImageView) rootView;

    return new ShadowBottomBinding((ImageView) rootView, shadowBottom);
  }
}
