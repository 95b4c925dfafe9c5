/*
 * Binds the journey_native_fragmet_root layout, a ConstraintLayout root holding an ImageView, a
 * nested ConstraintLayout, a Guideline and a FrameLayout. bind requires all four ids beneath the
 * root and checks them in declaration order. The static inflate overloads create the view tree
 * first and then delegate to bind.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class JourneyNativeFragmetRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ConstraintLayout btOneCollect;

  /**
   * A Guideline draws nothing, but bind still requires it. A layout without the guideline id makes
   * bind throw like any other missing view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout reactView;

  private JourneyNativeFragmetRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIcon, @NonNull ConstraintLayout btOneCollect,
      @NonNull Guideline guideline, @NonNull FrameLayout reactView) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.btOneCollect = btOneCollect;
    this.guideline = guideline;
    this.reactView = reactView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyNativeFragmetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. Otherwise
   * parent only supplies layout params for the detached root.
   */
  @NonNull
  public static JourneyNativeFragmetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.journey_native_fragmet_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyNativeFragmetRootBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The first failure wins. If add_icon and react_view were both absent, only add_icon is
    // reported, because the block exits before the later lookups run.
    missingId: {
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.bt_one_collect;
      ConstraintLayout btOneCollect = ViewBindings.findChildViewById(rootView, id);
      if (btOneCollect == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.react_view;
      FrameLayout reactView = ViewBindings.findChildViewById(rootView, id);
      if (reactView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout but holds all four ids
      // fails here with ClassCastException.
      return new JourneyNativeFragmetRootBinding((ConstraintLayout) rootView, addIcon,
          btOneCollect, guideline, reactView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
