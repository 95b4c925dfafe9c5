/*
 * Binds the dialog_pick_date layout: a LinearLayout root containing a nested child_root_view,
 * cancel and confirm text views, and three WheelView pickers for year, month and day. The public
 * rootView field holds the same object that getRoot() returns. A second field with that name
 * cannot exist, so the private root carries a trailing underscore. bind resolves five children,
 * casts the root, then resolves the year picker, throwing for the first one missing.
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
import com.dralabex.map.wheelview.WheelView;

public final class DialogPickDateBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as the public rootView field; the underscore only keeps the two
   * names apart.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout childRootView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final WheelView dayWv;

  @NonNull
  public final WheelView monthWv;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WheelView yearWv;

  private DialogPickDateBinding(@NonNull LinearLayout rootView_, @NonNull TextView cancelBtn,
      @NonNull LinearLayout childRootView, @NonNull TextView confirmBtn,
      @NonNull WheelView dayWv, @NonNull WheelView monthWv, @NonNull LinearLayout rootView,
      @NonNull WheelView yearWv) {
    this.rootView_ = rootView_;
    this.cancelBtn = cancelBtn;
    this.childRootView = childRootView;
    this.confirmBtn = confirmBtn;
    this.dayWv = dayWv;
    this.monthWv = monthWv;
    this.rootView = rootView;
    this.yearWv = yearWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogPickDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching below needs attachToParent true and a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_pick_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // childRootView is a separate LinearLayout nested inside the root and is resolved by id like
      // the other children.
      id = R.id.child_root_view;
      LinearLayout childRootView = ViewBindings.findChildViewById(rootView, id);
      if (childRootView == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.day_wv;
      WheelView dayWv = ViewBindings.findChildViewById(rootView, id);
      if (dayWv == null) {
        break missingId;
      }

      id = R.id.month_wv;
      WheelView monthWv = ViewBindings.findChildViewById(rootView, id);
      if (monthWv == null) {
        break missingId;
      }

      // The cast sits between the month and year lookups. A root that is not a LinearLayout
      // therefore throws ClassCastException before year_wv is checked, and a missing year_wv is
      // only reported when the root is a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.year_wv;
      WheelView yearWv = ViewBindings.findChildViewById(rootView, id);
      if (yearWv == null) {
        break missingId;
      }

      // rootView_ is passed twice: once as the private root and once as the public rootView field.
      return new DialogPickDateBinding(rootView_, cancelBtn, childRootView, confirmBtn,
          dayWv, monthWv, rootView_, yearWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
