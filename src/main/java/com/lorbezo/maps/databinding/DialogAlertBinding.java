/*
 * Binds the dialog_alert layout, a LinearLayout root holding a ScrollView, three plain line Views,
 * two TextViews and two Buttons, to final fields for direct access. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child by id, builds the instance when
 * all are found, and otherwise throws naming the first missing id. The root itself is exposed
 * twice, through getRoot() and as alertRoot.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field, its constructor parameter and the local in bind all share the name of the
   * ScrollView class. Java tells them apart by context, so the type name still works in
   * declarations.
   */
  @NonNull
  public final ScrollView ScrollView;

  /**
   * Holds the same object as rootView, so changes made through either reference act on one view.
   */
  @NonNull
  public final LinearLayout alertRoot;

  @NonNull
  public final View lineBtn;

  @NonNull
  public final View lineMessage;

  @NonNull
  public final View lineTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  private DialogAlertBinding(@NonNull LinearLayout rootView, @NonNull ScrollView ScrollView,
      @NonNull LinearLayout alertRoot, @NonNull View lineBtn, @NonNull View lineMessage,
      @NonNull View lineTitle, @NonNull TextView message, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.ScrollView = ScrollView;
    this.alertRoot = alertRoot;
    this.lineBtn = lineBtn;
    this.lineMessage = lineMessage;
    this.lineTitle = lineTitle;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false and added to parent only afterwards, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ScrollView;
      ScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      // alertRoot is the root cast to LinearLayout rather than a lookup, so it needs no null check
      // and can never be the id reported as missing. A root of another type fails here with
      // ClassCastException.
      LinearLayout alertRoot = (LinearLayout) rootView;

      id = R.id.line_btn;
      View lineBtn = ViewBindings.findChildViewById(rootView, id);
      if (lineBtn == null) {
        break missingId;
      }

      id = R.id.line_message;
      View lineMessage = ViewBindings.findChildViewById(rootView, id);
      if (lineMessage == null) {
        break missingId;
      }

      id = R.id.line_title;
      View lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the root field; by this point the earlier cast for alertRoot
      // has already proved it is a LinearLayout.
      return new DialogAlertBinding((LinearLayout) rootView, ScrollView, alertRoot, lineBtn,
          lineMessage, lineTitle, message, negativeButton, positiveButton, title);
    }
    // e.g. "com.lorbezo.maps:id/negativeButton" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
