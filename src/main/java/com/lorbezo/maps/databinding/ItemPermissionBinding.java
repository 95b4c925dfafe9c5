/*
 * Binds the item_permission layout: a ConstraintLayout root with three TextViews, an ImageView and
 * a plain View. bind, reached directly or through either inflate overload, resolves description,
 * iv, line, permission and required in that order. It calls the private constructor only when all
 * five are found; the first absent ID ends it with a NullPointerException naming that resource.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iv;

  /**
   * Typed only as View, so bind accepts any view class under the line ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView permission;

  @NonNull
  public final TextView required;

  /**
   * bind is the only caller, after five successful lookups, so no field is ever null.
   */
  private ItemPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ImageView iv, @NonNull View line, @NonNull TextView permission,
      @NonNull TextView required) {
    this.rootView = rootView;
    this.description = description;
    this.iv = iv;
    this.line = line;
    this.permission = permission;
    this.required = required;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; addView does when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Example: a layout with description and iv but no line breaks here with id equal to
    // R.id.line, and permission and required are not looked up.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.permission;
      TextView permission = ViewBindings.findChildViewById(rootView, id);
      if (permission == null) {
        break missingId;
      }

      id = R.id.required;
      TextView required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemPermissionBinding((ConstraintLayout) rootView, description, iv, line,
          permission, required);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
