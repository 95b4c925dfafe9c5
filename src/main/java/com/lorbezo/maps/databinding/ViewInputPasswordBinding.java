/*
 * Binds the view_input_password layout: a LinearLayout root holding a CheckBox, an EditText, an
 * ImageView and a plain View. The inflate overloads create the views and pass the root to bind.
 * bind finds the four children by ID in a fixed order and constructs the binding only if all four
 * exist. When one is missing, it throws a NullPointerException naming the first one not found, so
 * a binding never holds a null field.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ViewInputPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPwdVisible;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivDeletePwd;

  @NonNull
  public final View linePwd;

  /**
   * Only bind calls this, after all four children have been found.
   */
  private ViewInputPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPwdVisible, @NonNull EditText etPwd, @NonNull ImageView ivDeletePwd,
      @NonNull View linePwd) {
    this.rootView = rootView;
    this.cbPwdVisible = cbPwdVisible;
    this.etPwd = etPwd;
    this.ivDeletePwd = ivDeletePwd;
    this.linePwd = linePwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the value returned is the layout root, not the parent.
    // Attaching is left to the step below.
    View root = inflater.inflate(R.layout.view_input_password, parent, false);
    // Callers that pass true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so when a check breaks out of the block, id identifies
    // the child that was missing.
    missingId: {
      id = R.id.cb_pwd_visible;
      CheckBox cbPwdVisible = ViewBindings.findChildViewById(rootView, id);
      if (cbPwdVisible == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_delete_pwd;
      ImageView ivDeletePwd = ViewBindings.findChildViewById(rootView, id);
      if (ivDeletePwd == null) {
        break missingId;
      }

      id = R.id.line_pwd;
      View linePwd = ViewBindings.findChildViewById(rootView, id);
      if (linePwd == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type makes this cast throw
      // ClassCastException.
      return new ViewInputPasswordBinding((LinearLayout) rootView, cbPwdVisible, etPwd,
          ivDeletePwd, linePwd);
    }
    // For example, if et_pwd is absent while cb_pwd_visible exists, the message ends in id/et_pwd,
    // and iv_delete_pwd and line_pwd are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
