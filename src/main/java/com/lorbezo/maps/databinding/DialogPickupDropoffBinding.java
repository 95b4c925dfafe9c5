/*
 * Binds dialog_pickup_dropoff: a LinearLayout root with a title text view, cancel and sure text
 * views, two WheelView pickers for pickup and drop-off, and the layouts around them. Callers reach
 * each piece through final fields; the binding neither listens to them nor changes them. Both
 * inflate overloads defer to bind, which resolves eight children once in field order and throws
 * naming the first one missing. If the layout and this class get out of step, such as an id being
 * removed or renamed, the mismatch shows up as that exception at bind time, not later when a field
 * is used.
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
import com.dralabex.map.wheelview.WheelView;

public final class DialogPickupDropoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView dropoffDate;

  @NonNull
  public final RelativeLayout dropoffWheelRelaLayout;

  @NonNull
  public final TextView pickupDropoffCancel;

  @NonNull
  public final WheelView pickupDropoffDate;

  @NonNull
  public final TextView pickupDropoffSure;

  @NonNull
  public final LinearLayout pickupWheelLayout;

  @NonNull
  public final RelativeLayout pickupWheelRelaLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Nine parameters, several sharing a type: two WheelViews, two RelativeLayouts and three
   * TextViews. The argument order in bind must follow this signature exactly, because a swap
   * between same-typed arguments still compiles.
   */
  private DialogPickupDropoffBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView dropoffDate, @NonNull RelativeLayout dropoffWheelRelaLayout,
      @NonNull TextView pickupDropoffCancel, @NonNull WheelView pickupDropoffDate,
      @NonNull TextView pickupDropoffSure, @NonNull LinearLayout pickupWheelLayout,
      @NonNull RelativeLayout pickupWheelRelaLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dropoffDate = dropoffDate;
    this.dropoffWheelRelaLayout = dropoffWheelRelaLayout;
    this.pickupDropoffCancel = pickupDropoffCancel;
    this.pickupDropoffDate = pickupDropoffDate;
    this.pickupDropoffSure = pickupDropoffSure;
    this.pickupWheelLayout = pickupWheelLayout;
    this.pickupWheelRelaLayout = pickupWheelRelaLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupDropoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupDropoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached below only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_pickup_dropoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupDropoffBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dropoff_date;
      WheelView dropoffDate = ViewBindings.findChildViewById(rootView, id);
      if (dropoffDate == null) {
        break missingId;
      }

      // The id keeps the mixed-case suffix relaLayout, and the R constant must match it exactly.
      id = R.id.dropoff_wheel_relaLayout;
      RelativeLayout dropoffWheelRelaLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropoffWheelRelaLayout == null) {
        break missingId;
      }

      id = R.id.pickup_dropoff_cancel;
      TextView pickupDropoffCancel = ViewBindings.findChildViewById(rootView, id);
      if (pickupDropoffCancel == null) {
        break missingId;
      }

      id = R.id.pickup_dropoff_date;
      WheelView pickupDropoffDate = ViewBindings.findChildViewById(rootView, id);
      if (pickupDropoffDate == null) {
        break missingId;
      }

      id = R.id.pickup_dropoff_sure;
      TextView pickupDropoffSure = ViewBindings.findChildViewById(rootView, id);
      if (pickupDropoffSure == null) {
        break missingId;
      }

      id = R.id.pickup_wheel_layout;
      LinearLayout pickupWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupWheelLayout == null) {
        break missingId;
      }

      id = R.id.pickup_wheel_relaLayout;
      RelativeLayout pickupWheelRelaLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupWheelRelaLayout == null) {
        break missingId;
      }

      // tvTitle is the last lookup, so it is only reported missing after all seven other children
      // were found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens after every lookup. A root that is not a LinearLayout passes all the
      // checks and then throws ClassCastException.
      return new DialogPickupDropoffBinding((LinearLayout) rootView, dropoffDate,
          dropoffWheelRelaLayout, pickupDropoffCancel, pickupDropoffDate, pickupDropoffSure,
          pickupWheelLayout, pickupWheelRelaLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
