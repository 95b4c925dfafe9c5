/*
 * Inflates or wraps a layout whose root is a FrameLayout and exposes its image and progress
 * children as typed final fields. Both inflate overloads lead to bind, which looks up each
 * required child and either builds the binding or throws, naming the first id it could not find.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentLayoutIamgeviewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  private FragmentLayoutIamgeviewerBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutIamgeviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutIamgeviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params while leaving attachment to the next step. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_layout_iamgeviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutIamgeviewerBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.image;
      // The search covers the root's descendants, not the root itself. A found view of another
      // class fails the cast at this assignment with ClassCastException.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentLayoutIamgeviewerBinding((FrameLayout) rootView, image, progress);
    }
    // Checks run in declaration order, so with image present and progress absent, id still holds
    // R.id.progress and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
