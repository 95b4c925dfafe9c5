/*
 * Exposes the three required children of fragment_error_report, a ZoomButtons, a FrameLayout and a
 * TTMapView, as final fields under a ConstraintLayout root. Both inflate overloads end in bind,
 * which looks up each child in a fixed order. It builds the binding only when all three are found;
 * otherwise it throws with the id of the first one absent.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.sdk.TTMapView;
import com.zentafen.ui.view.ZoomButtons;

public final class FragmentErrorReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomButtons btnZoomLocationControl;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TTMapView map;

  private FragmentErrorReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomButtons btnZoomLocationControl, @NonNull FrameLayout container,
      @NonNull TTMapView map) {
    this.rootView = rootView;
    this.btnZoomLocationControl = btnZoomLocationControl;
    this.container = container;
    this.map = map;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params for the root; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.fragment_error_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorReportBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order matters for the error: btn_zoom_location_control is tried first, so if both it and map
    // are missing, only btn_zoom_location_control is reported.
    missingId: {
      id = R.id.btn_zoom_location_control;
      ZoomButtons btnZoomLocationControl = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomLocationControl == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.map;
      TTMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // Casting here ties the binding to a ConstraintLayout root; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentErrorReportBinding((ConstraintLayout) rootView, btnZoomLocationControl,
          container, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
