/*
 * Binds zuji_foreign_tip_dialog_layout, a RelativeLayout root holding a button, two ImageViews and
 * two TextViews, to typed final references. inflate creates the layout, optionally attaches it,
 * then calls bind. bind finds the five children by id and builds the instance only when all of
 * them exist; a missing one raises an exception naming its id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ZujiForeignTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field is found below the root by its own id and is never the root itself.
   */
  @NonNull
  public final Button zuJiDialogButton;

  @NonNull
  public final ImageView zuJiDialogCloseIcon;

  @NonNull
  public final TextView zuJiDialogContent;

  @NonNull
  public final ImageView zuJiDialogIcon;

  @NonNull
  public final TextView zuJiDialogTitle;

  private ZujiForeignTipDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button zuJiDialogButton, @NonNull ImageView zuJiDialogCloseIcon,
      @NonNull TextView zuJiDialogContent, @NonNull ImageView zuJiDialogIcon,
      @NonNull TextView zuJiDialogTitle) {
    this.rootView = rootView;
    this.zuJiDialogButton = zuJiDialogButton;
    this.zuJiDialogCloseIcon = zuJiDialogCloseIcon;
    this.zuJiDialogContent = zuJiDialogContent;
    this.zuJiDialogIcon = zuJiDialogIcon;
    this.zuJiDialogTitle = zuJiDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZujiForeignTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZujiForeignTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params while still
    // returning the root, not the parent.
    View root = inflater.inflate(R.layout.zuji_foreign_tip_dialog_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZujiForeignTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Lookups run in the order below and stop at the first null; id then names the view that was
    // not found.
    missingId: {
      id = R.id.zu_ji_dialog_button;
      // A view of another type under this id throws ClassCastException here instead of the
      // missing-view error.
      Button zuJiDialogButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (zuJiDialogButton == null) {
        break missingId;
      }

      id = R.id.zu_ji_dialog_close_icon;
      ImageView zuJiDialogCloseIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zuJiDialogCloseIcon == null) {
        break missingId;
      }

      id = R.id.zu_ji_dialog_content;
      TextView zuJiDialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zuJiDialogContent == null) {
        break missingId;
      }

      id = R.id.zu_ji_dialog_icon;
      ImageView zuJiDialogIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zuJiDialogIcon == null) {
        break missingId;
      }

      id = R.id.zu_ji_dialog_title;
      TextView zuJiDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zuJiDialogTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast to RelativeLayout, and any other root type
      // throws ClassCastException.
      return new ZujiForeignTipDialogLayoutBinding((RelativeLayout) rootView, zuJiDialogButton,
          zuJiDialogCloseIcon, zuJiDialogContent, zuJiDialogIcon, zuJiDialogTitle);
    }
    // For example, a layout without zu_ji_dialog_title leaves id at R.id.zu_ji_dialog_title, and
    // its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
