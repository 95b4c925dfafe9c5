/*
 * Typed view holder for the menu_news_marker layout, whose root is itself the only bound view:
 * bind stores the same View as both rootView and marker, so there is no child lookup and no
 * missing-ID failure.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class MenuNewsMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View marker;

  private MenuNewsMarkerBinding(@NonNull View rootView, @NonNull View marker) {
    this.rootView = rootView;
    this.marker = marker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuNewsMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuNewsMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_news_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuNewsMarkerBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this check is the only thing that stops a null root from being
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View marker = rootView;

    return new MenuNewsMarkerBinding(rootView, marker);
  }
}
