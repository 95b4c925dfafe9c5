/*
 * Binds the view_input_phone_number layout: a LinearLayout root with an EditText, an ImageView, a
 * plain View and a TextView. Each inflate overload creates the tree and passes its root to bind.
 * bind looks up the four children in order and returns an instance only when every one is present.
 * Otherwise it throws a NullPointerException naming the first missing ID. Because the constructor
 * is private, every instance has non-null fields.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ViewInputPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivDeletePhone;

  @NonNull
  public final View linePhone;

  @NonNull
  public final TextView tvPhoneCode;

  /**
   * Private, so the null checks in bind are the only way in.
   */
  private ViewInputPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull ImageView ivDeletePhone, @NonNull View linePhone, @NonNull TextView tvPhoneCode) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivDeletePhone = ivDeletePhone;
    this.linePhone = linePhone;
    this.tvPhoneCode = tvPhoneCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root itself. parent, if given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.view_input_phone_number, parent, false);
    // A null parent together with attachToParent set to true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPhoneNumberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the constructor call. id still holds the ID that
    // the last lookup used.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_delete_phone;
      ImageView ivDeletePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.line_phone;
      View linePhone = ViewBindings.findChildViewById(rootView, id);
      if (linePhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_code;
      TextView tvPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to bind is not a LinearLayout.
      return new ViewInputPhoneNumberBinding((LinearLayout) rootView, etPhone, ivDeletePhone,
          linePhone, tvPhoneCode);
    }
    // For example, if tv_phone_code is the only child missing, the three earlier lookups succeed
    // and the message ends in id/tv_phone_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
