/*
 * Binds the map_more_region_list_item row, a RelativeLayout with a map_include text and a map_name
 * text. inflate creates the row and passes it to bind, which finds both children or throws naming
 * the first one absent.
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

public final class MapMoreRegionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mapInclude;

  @NonNull
  public final TextView mapName;

  /**
   * Private, so only bind creates instances, after both lookups have succeeded.
   */
  private MapMoreRegionListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mapInclude, @NonNull TextView mapName) {
    this.rootView = rootView;
    this.mapInclude = mapInclude;
    this.mapName = mapName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMoreRegionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMoreRegionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row root. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.map_more_region_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMoreRegionListItemBinding bind(@NonNull View rootView) {
    int id;
    // map_include is checked first, so if both children are missing, the message names
    // map_include.
    missingId: {
      id = R.id.map_include;
      TextView mapInclude = ViewBindings.findChildViewById(rootView, id);
      if (mapInclude == null) {
        break missingId;
      }

      id = R.id.map_name;
      TextView mapName = ViewBindings.findChildViewById(rootView, id);
      if (mapName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new MapMoreRegionListItemBinding((RelativeLayout) rootView, mapInclude, mapName);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
