/*
 * Binds layout_bottom_nav_bar, whose root is a NavBarHorScroView holding a FrameLayout and a
 * FitImageView. bind fetches those two children by id and takes bottomNavBar straight from the
 * root, so getRoot and bottomNavBar return the same object. Both inflate overloads end in bind.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.navbar.view.FitImageView;
import com.lorbezo.maps.navbar.view.NavBarHorScroView;

public final class LayoutBottomNavBarBinding implements ViewBinding {
  @NonNull
  private final NavBarHorScroView rootView;

  @NonNull
  public final FrameLayout barContainer;

  /**
   * Same object as rootView, set by cast rather than by id lookup.
   */
  @NonNull
  public final NavBarHorScroView bottomNavBar;

  @NonNull
  public final FitImageView ivBottomNavBar;

  private LayoutBottomNavBarBinding(@NonNull NavBarHorScroView rootView,
      @NonNull FrameLayout barContainer, @NonNull NavBarHorScroView bottomNavBar,
      @NonNull FitImageView ivBottomNavBar) {
    this.rootView = rootView;
    this.barContainer = barContainer;
    this.bottomNavBar = bottomNavBar;
    this.ivBottomNavBar = ivBottomNavBar;
  }

  @Override
  @NonNull
  public NavBarHorScroView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. Otherwise
   * it only supplies layout params.
   */
  @NonNull
  public static LayoutBottomNavBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_nav_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomNavBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.bar_container;
      FrameLayout barContainer = ViewBindings.findChildViewById(rootView, id);
      if (barContainer == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only the root's
      // descendants. A root of another type throws ClassCastException here, after bar_container
      // has already been found.
      NavBarHorScroView bottomNavBar = (NavBarHorScroView) rootView;

      id = R.id.iv_bottom_nav_bar;
      FitImageView ivBottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavBar == null) {
        break missingId;
      }

      return new LayoutBottomNavBarBinding((NavBarHorScroView) rootView, barContainer, bottomNavBar,
          ivBottomNavBar);
    }
    // Reached only when bar_container or iv_bottom_nav_bar is absent, and id names whichever was
    // tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
