/*
 * Gives typed access to the single WebView of the activity_match_test layout, whose root must be a
 * ConstraintLayout; both inflate overloads end in bind, which fails if the WebView is absent.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ActivityMatchTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView matchTestWeb;

  private ActivityMatchTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView matchTestWeb) {
    this.rootView = rootView;
    this.matchTestWeb = matchTestWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below solely when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_match_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchTestBinding bind(@NonNull View rootView) {
    int id;
    // If match_test_web is not found, the break skips the constructor and its ID is reported in
    // the thrown exception.
    missingId: {
      id = R.id.match_test_web;
      WebView matchTestWeb = ViewBindings.findChildViewById(rootView, id);
      if (matchTestWeb == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMatchTestBinding((ConstraintLayout) rootView, matchTestWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
