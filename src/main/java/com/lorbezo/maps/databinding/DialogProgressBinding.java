/*
 * Binds the dialog_progress layout, exposing its loading image and message text plus the
 * LinearLayout root. inflate builds the tree and defers to bind. bind looks up the two children
 * and throws, naming the first one missing; otherwise it wraps them in a binding whose fields
 * never change.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoadingCenter;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final LinearLayout vgRoot;

  private DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoadingCenter, @NonNull TextView tvMessage,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.ivLoadingCenter = ivLoadingCenter;
    this.tvMessage = tvMessage;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_loading_center;
      ImageView ivLoadingCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingCenter == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // vgRoot is the root view itself, taken by cast rather than by lookup, so vgRoot and
      // getRoot() return the same object. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new DialogProgressBinding((LinearLayout) rootView, ivLoadingCenter, tvMessage, vgRoot);
    }
    // Reached only by a break above; the resource name in the message says which of the two ids
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
