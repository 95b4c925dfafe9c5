/*
 * Wraps a layout that is only a SurfaceView, so the binding's root and its one named view are the
 * same object; inflate delegates to bind, which does no child lookup.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  @NonNull
  public final SurfaceView mapSurfaceview;

  private FragmentMapBinding(@NonNull SurfaceView rootView, @NonNull SurfaceView mapSurfaceview) {
    this.rootView = rootView;
    this.mapSurfaceview = mapSurfaceview;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the binding,
    // failing with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast, not searched: any view that is not a SurfaceView fails here with
    // ClassCastException.
    SurfaceView mapSurfaceview = (SurfaceView) rootView;

    return new FragmentMapBinding((SurfaceView) rootView, mapSurfaceview);
  }
}
