/*
 * Holds typed references to the dialog_sex_restrict layout: one notification image and four text
 * views under a RelativeLayout root. bind finds the five children in declaration order and stops
 * at the first one missing, throwing an exception that names it. Both inflate overloads funnel
 * into bind, so a binding only exists once every child was found. The fields are final, so a
 * binding stays tied to one view tree.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogSexRestrictBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvPromptFirst;

  @NonNull
  public final TextView tvPromptSecond;

  @NonNull
  public final TextView tvRestrictOpened;

  private DialogSexRestrictBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNotification, @NonNull TextView tvAgree,
      @NonNull TextView tvPromptFirst, @NonNull TextView tvPromptSecond,
      @NonNull TextView tvRestrictOpened) {
    this.rootView = rootView;
    this.ivNotification = ivNotification;
    this.tvAgree = tvAgree;
    this.tvPromptFirst = tvPromptFirst;
    this.tvPromptSecond = tvPromptSecond;
    this.tvRestrictOpened = tvRestrictOpened;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexRestrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexRestrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below, and asking to attach
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_sex_restrict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexRestrictBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup assigns id before testing, so after a break id holds the failing one. For
    // example, if tvAgree is absent, ivNotification was already found and the message names
    // tvAgree rather than any later view such as tvRestrictOpened.
    missingId: {
      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvPromptFirst;
      TextView tvPromptFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptFirst == null) {
        break missingId;
      }

      id = R.id.tvPromptSecond;
      TextView tvPromptSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptSecond == null) {
        break missingId;
      }

      id = R.id.tvRestrictOpened;
      TextView tvRestrictOpened = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictOpened == null) {
        break missingId;
      }

      return new DialogSexRestrictBinding((RelativeLayout) rootView, ivNotification, tvAgree,
          tvPromptFirst, tvPromptSecond, tvRestrictOpened);
    }
    // Only reached via break; the thrown NullPointerException carries the resource name of the
    // missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
