/*
 * Binds the dialog_pick_taking_car_time layout: a LinearLayout root with a nested child_root_view,
 * cancel and confirm text views, and three WheelView pickers for date, hour and minute. As in the
 * date picker binding, getRoot() and the public rootView field hold the same object. bind resolves
 * the six children in order and only then casts the root, so any missing-view error is raised
 * before a possible ClassCastException.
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

public final class DialogPickTakingCarTimeBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this distinct from the public rootView field; bind stores the
   * same view in both.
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
  public final WheelView dateWv;

  @NonNull
  public final WheelView hourWv;

  @NonNull
  public final WheelView minuteWv;

  /**
   * Set from the root itself rather than by an id lookup, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private DialogPickTakingCarTimeBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView cancelBtn, @NonNull LinearLayout childRootView,
      @NonNull TextView confirmBtn, @NonNull WheelView dateWv, @NonNull WheelView hourWv,
      @NonNull WheelView minuteWv, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.cancelBtn = cancelBtn;
    this.childRootView = childRootView;
    this.confirmBtn = confirmBtn;
    this.dateWv = dateWv;
    this.hourWv = hourWv;
    this.minuteWv = minuteWv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogPickTakingCarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickTakingCarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is added to parent, which must then be non-null.
    // Otherwise the root stays detached.
    View root = inflater.inflate(R.layout.dialog_pick_taking_car_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickTakingCarTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is cancel_btn, child_root_view, confirm_btn, date_wv, hour_wv, minute_wv. For
    // example, with hour_wv and minute_wv both absent, the exception names hour_wv.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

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

      id = R.id.date_wv;
      WheelView dateWv = ViewBindings.findChildViewById(rootView, id);
      if (dateWv == null) {
        break missingId;
      }

      id = R.id.hour_wv;
      WheelView hourWv = ViewBindings.findChildViewById(rootView, id);
      if (hourWv == null) {
        break missingId;
      }

      id = R.id.minute_wv;
      WheelView minuteWv = ViewBindings.findChildViewById(rootView, id);
      if (minuteWv == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, unlike the date picker binding, where it
      // comes before the year lookup.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // The last argument repeats the root, so the public rootView field and getRoot() refer to
      // one view.
      return new DialogPickTakingCarTimeBinding(rootView_, cancelBtn, childRootView,
          confirmBtn, dateWv, hourWv, minuteWv, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
