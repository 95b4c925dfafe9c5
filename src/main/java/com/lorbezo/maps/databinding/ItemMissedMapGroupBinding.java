/*
 * Binds the item_missed_map_group layout to typed fields: two TextViews and a WheelProgressView
 * under a RelativeLayout root. It looks up the same three IDs as the item_missed_map binding
 * (tv__size, tv__title and wheel_progress) but inflates its own layout. Each layout must therefore
 * define all three for bind to succeed. Both inflate overloads end in bind, the sole caller of the
 * private constructor.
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

public final class ItemMissedMapGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelProgressView wheelProgress;

  private ItemMissedMapGroupBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSize,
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

  /**
   * Inflates with a null parent and returns an unattached root with no layout params from a
   * parent.
   */
  @NonNull
  public static ItemMissedMapGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissedMapGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_missed_map_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissedMapGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out and later IDs are not checked; only after all three succeed
    // is the instance returned.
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

      return new ItemMissedMapGroupBinding((RelativeLayout) rootView, tvSize, tvTitle,
          wheelProgress);
    }
    // getResourceName gives the full name of the ID that missed, in the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
