/*
 * Binds the mapbox_view layout, whose root is itself a Mapbox MapView, so no child lookups are
 * needed. inflate creates the view and passes it to bind, which checks and casts the root.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mapbox.mapboxsdk.maps.MapView;
import com.lorbezo.maps.R;

public final class MapboxViewBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  /**
   * The same MapView object as rootView, exposed as a public field.
   */
  @NonNull
  public final MapView mapview;

  private MapboxViewBinding(@NonNull MapView rootView, @NonNull MapView mapview) {
    this.rootView = rootView;
    this.mapview = mapview;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the MapView root. Attaching happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.mapbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapboxViewBinding bind(@NonNull View rootView) {
    // This check is needed because the @NonNull annotation does not prevent a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MapView, so both fields can hold it.
    MapView mapview = (MapView) rootView;

    return new MapboxViewBinding((MapView) rootView, mapview);
  }
}
