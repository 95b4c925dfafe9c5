/*
 * Binds the item_missed_map layout: two TextViews and a WheelProgressView under a RelativeLayout
 * root. Both inflate overloads inflate without attaching and pass the root to bind. bind looks up
 * tv__size, tv__title and wheel_progress in that order and builds the object only when all three
 * are found; otherwise it throws, naming the first missing ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.WheelProgressView;

public final class ItemMissedMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * The lookup result is assigned to WheelProgressView, so a view of another class under
   * wheel_progress fails with ClassCastException in bind.
   */
  @NonNull
  public final WheelProgressView wheelProgress;

  private ItemMissedMapBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSize,
      @NonNull TextView tvTitle, @NonNull WheelProgressView wheelProgress) {
    this.rootView = rootView;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.wheelProgress = wheelProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissedMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the root is attached by
   * parent.addView after inflating.
   */
  @NonNull
  public static ItemMissedMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_missed_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissedMapBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv__size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv__title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel_progress;
      WheelProgressView wheelProgress = ViewBindings.findChildViewById(rootView, id);
      if (wheelProgress == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException for a root of any other type.
      return new ItemMissedMapBinding((RelativeLayout) rootView, tvSize, tvTitle, wheelProgress);
    }
    // Example: a layout without tv__title leaves id at R.id.tv__title, and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
