/*
 * Binds transfer_mapdata_progress_dialog. inflate builds the tree from the layout, and bind
 * fetches the ProgressWheel and the reason TextView from below the ConstraintLayout root. bind
 * fails with an exception that names the first of the two it cannot find. Callers reach pwSpinner
 * and tvReason through the returned binding and use getRoot as the dialog content.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.ProgressWheel;

public final class TransferMapdataProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressWheel pwSpinner;

  @NonNull
  public final TextView tvReason;

  private TransferMapdataProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWheel pwSpinner, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.pwSpinner = pwSpinner;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferMapdataProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferMapdataProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the ConstraintLayout is returned; addView
    // attaches it only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.transfer_mapdata_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferMapdataProgressDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // pw_spinner is checked before tv_reason, so a layout lacking both reports only pw_spinner.
    missingId: {
      id = R.id.pw_spinner;
      ProgressWheel pwSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pwSpinner == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TransferMapdataProgressDialogBinding((ConstraintLayout) rootView, pwSpinner,
          tvReason);
    }
    // The message gives the missing view's resource name in package:id/entry form rather than its
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
