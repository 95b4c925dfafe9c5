/*
 * Gives typed access to the four children of the layout_way_point_list layout, all held as
 * TextView, under a LinearLayout root. The inflate methods build the layout and pass its root to
 * bind. bind finds each child by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Fields are final, so a binding always refers to the views it was built
 * from.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutWayPointListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnd;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnViaPoint;

  private LayoutWayPointListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnEnd, @NonNull TextView btnStart, @NonNull TextView btnViaPoint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.btnViaPoint = btnViaPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWayPointListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored and the view is not attached;
    // the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWayPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only lends layout parameters. addView below
    // attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_way_point_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWayPointListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The order is btn_cancel, btn_end, btn_start, btn_via_point, and the first null stops the
      // search. When several views are missing, this order decides which ID the error names.
      id = R.id.btn_cancel;
      // The result is cast to TextView at this assignment. A view of another class under this ID
      // raises ClassCastException here rather than the missing-view error.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_end;
      TextView btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_via_point;
      TextView btnViaPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnViaPoint == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A missing child is therefore
      // reported before a root that is not a LinearLayout raises ClassCastException.
      return new LayoutWayPointListBinding((LinearLayout) rootView, btnCancel, btnEnd, btnStart,
          btnViaPoint);
    }
    // For example, if btn_start and btn_via_point are both absent, the search passes btn_cancel
    // and btn_end and stops at btn_start. The message then names R.id.btn_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
