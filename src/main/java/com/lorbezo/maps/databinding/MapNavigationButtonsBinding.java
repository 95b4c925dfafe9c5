/*
 * Binds the map_navigation_buttons layout, a LinearLayout holding a MyShortcutPoi, a bottom Space
 * and an ImageButton. inflate builds the view and passes it to bind, which resolves the three ids
 * in order and throws on the first one that is missing. A returned binding therefore has every
 * field set, and fields never change afterwards.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.widget.Poi.MyShortcutPoi;

public final class MapNavigationButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view type. If the view at poi_shortcut_layout has another class, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final MyShortcutPoi poiShortcutLayout;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final ImageButton yopIt;

  /**
   * Private, so instances only come from bind after all three views are found.
   */
  private MapNavigationButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MyShortcutPoi poiShortcutLayout, @NonNull Space spaceBottom,
      @NonNull ImageButton yopIt) {
    this.rootView = rootView;
    this.poiShortcutLayout = poiShortcutLayout;
    this.spaceBottom = spaceBottom;
    this.yopIt = yopIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapNavigationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root rather than the parent.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.map_navigation_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapNavigationButtonsBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the lookup that failed. For example, a layout without
    // space_bottom passes poi_shortcut_layout and then reports space_bottom, and yop_it is never
    // looked up.
    missingId: {
      id = R.id.poi_shortcut_layout;
      MyShortcutPoi poiShortcutLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiShortcutLayout == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.yop_it;
      ImageButton yopIt = ViewBindings.findChildViewById(rootView, id);
      if (yopIt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MapNavigationButtonsBinding((LinearLayout) rootView, poiShortcutLayout,
          spaceBottom, yopIt);
    }
    // Turns the failing id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
