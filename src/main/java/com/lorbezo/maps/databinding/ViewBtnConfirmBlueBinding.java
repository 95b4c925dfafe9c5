/*
 * Binds view_btn_confirm_blue, whose root is a single TextView. bind casts the root and stores it
 * both as the root and as btnConfirm, so the field and getRoot always return the same view. No
 * child lookups are made, so a null root or one that is not a TextView is the only failure.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class ViewBtnConfirmBlueBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnConfirm;

  private ViewBtnConfirmBlueBinding(@NonNull TextView rootView, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtnConfirmBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtnConfirmBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the TextView itself is returned; a requested attach
    // goes through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_btn_confirm_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtnConfirmBlueBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The confirm text is the layout root, so it is taken by cast instead of an ID search.
    TextView btnConfirm = (TextView) rootView;

    return new ViewBtnConfirmBlueBinding((TextView) rootView, btnConfirm);
  }
}
