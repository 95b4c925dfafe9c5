/*
 * Binds the item_location_poi_list layout, a LinearLayout root with one ImageView and three
 * TextViews. Either inflate overload inflates the layout without attaching and passes the root to
 * bind. bind resolves iv_select, location_poi_address, location_poi_enname and location_poi_name
 * in that order. The instance is built only when all four are found; the first miss ends bind with
 * a NullPointerException carrying that view's resource name.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemLocationPoiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView locationPoiAddress;

  @NonNull
  public final TextView locationPoiEnname;

  @NonNull
  public final TextView locationPoiName;

  /**
   * Called only by bind with four non-null views, so every public field is set and non-null for
   * the instance's lifetime.
   */
  private ItemLocationPoiListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView locationPoiAddress, @NonNull TextView locationPoiEnname,
      @NonNull TextView locationPoiName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.locationPoiAddress = locationPoiAddress;
    this.locationPoiEnname = locationPoiEnname;
    this.locationPoiName = locationPoiName;
  }

  /**
   * Returns the LinearLayout that bind received; the cast in bind ensures the type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationPoiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationPoiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the parent only provides layout params; adding to the parent
    // happens on the next lines, and only when asked.
    View root = inflater.inflate(R.layout.item_location_poi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationPoiListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null result breaks here and skips the remaining lookups, so only the first absent ID
    // reaches the message.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.location_poi_address;
      TextView locationPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationPoiAddress == null) {
        break missingId;
      }

      id = R.id.location_poi_enname;
      TextView locationPoiEnname = ViewBindings.findChildViewById(rootView, id);
      if (locationPoiEnname == null) {
        break missingId;
      }

      id = R.id.location_poi_name;
      TextView locationPoiName = ViewBindings.findChildViewById(rootView, id);
      if (locationPoiName == null) {
        break missingId;
      }

      return new ItemLocationPoiListBinding((LinearLayout) rootView, ivSelect, locationPoiAddress,
          locationPoiEnname, locationPoiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
