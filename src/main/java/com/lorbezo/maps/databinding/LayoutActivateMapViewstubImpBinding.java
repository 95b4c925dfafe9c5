/*
 * Binds the layout_activate_map_viewstub_imp layout, whose root is an ActivateMapView. That one
 * object is exposed both as getRoot and as activateMapView. No id lookup happens, so bind only
 * rejects null and casts.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;
import com.zentafen.feature.activateMap.ActivateMapView;

public final class LayoutActivateMapViewstubImpBinding implements ViewBinding {
  @NonNull
  private final ActivateMapView rootView;

  @NonNull
  public final ActivateMapView activateMapView;

  private LayoutActivateMapViewstubImpBinding(@NonNull ActivateMapView rootView,
      @NonNull ActivateMapView activateMapView) {
    this.rootView = rootView;
    this.activateMapView = activateMapView;
  }

  @Override
  @NonNull
  public ActivateMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivateMapViewstubImpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is added to it by addView
   * after inflation.
   */
  @NonNull
  public static LayoutActivateMapViewstubImpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activate_map_viewstub_imp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivateMapViewstubImpBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would give a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    ActivateMapView activateMapView = (ActivateMapView) rootView;

    return new LayoutActivateMapViewstubImpBinding((ActivateMapView) rootView, activateMapView);
  }
}
