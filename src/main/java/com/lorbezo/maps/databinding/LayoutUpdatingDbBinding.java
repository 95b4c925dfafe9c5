/*
 * Gives typed access to the two children of the layout_updating_db layout, a LinearLayout and a
 * TextView, under a RelativeLayout root. The inflate methods build the layout and pass its root to
 * bind. bind finds both children by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutUpdatingDbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvProcess;

  private LayoutUpdatingDbBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llInfo,
      @NonNull TextView tvProcess) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdatingDbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped and nothing is attached; the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdatingDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and addView below does it instead. A null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.layout_updating_db, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdatingDbBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // ll_info is checked before tv_process. If both are missing, the error names ll_info.
      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a root that is not a RelativeLayout raises ClassCastException.
      return new LayoutUpdatingDbBinding((RelativeLayout) rootView, llInfo, tvProcess);
    }
    // If only tv_process is absent, id still holds R.id.tv_process, and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
