/*
 * Binds dialog_planing_loading, a FrameLayout root around one text view exposed as loadingPlaning.
 * inflate produces the view tree and bind checks for that single child. bind therefore either
 * returns a binding holding both views or throws before returning.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogPlaningLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingPlaning;

  private DialogPlaningLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingPlaning) {
    this.rootView = rootView;
    this.loadingPlaning = loadingPlaning;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaningLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaningLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent, which must then be non-null.
    // Otherwise the root stays detached until the caller places getRoot().
    View root = inflater.inflate(R.layout.dialog_planing_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaningLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only one lookup, any missing-view exception from this method names loading_planing.
    missingId: {
      id = R.id.loading_planing;
      TextView loadingPlaning = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlaning == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException after the lookup
      // has succeeded.
      return new DialogPlaningLoadingBinding((FrameLayout) rootView, loadingPlaning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
