/*
 * Binds the camera layout, whose root is a LinearLayout holding a single RecyclerView, into a
 * holder that exposes that list as cameraRv. inflate builds the tree from the layout resource and
 * bind checks for the list by id, so a layout without camera_rv fails at bind time with its name
 * in the message instead of later at use.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cameraRv;

  private FragmentCameraBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cameraRv) {
    this.rootView = rootView;
    this.cameraRv = cameraRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater, so bind receives
    // the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.camera_rv;
      RecyclerView cameraRv = ViewBindings.findChildViewById(rootView, id);
      if (cameraRv == null) {
        break missingId;
      }

      return new FragmentCameraBinding((LinearLayout) rootView, cameraRv);
    }
    // Reached only when camera_rv was not found, so id still holds that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
