/*
 * Binds the four image buttons of layout_surroundpoi_shortcut to final fields under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind finds the buttons
 * in declaration order and throws a NullPointerException naming the first id it cannot find.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutSurroundpoiShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivBestPlace;

  @NonNull
  public final ImageButton poiShortcutFood;

  @NonNull
  public final ImageButton poiShortcutShop;

  @NonNull
  public final ImageButton poiShortcutTourism;

  /**
   * Private; bind calls it only once all four buttons are non-null.
   */
  private LayoutSurroundpoiShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivBestPlace, @NonNull ImageButton poiShortcutFood,
      @NonNull ImageButton poiShortcutShop, @NonNull ImageButton poiShortcutTourism) {
    this.rootView = rootView;
    this.ivBestPlace = ivBestPlace;
    this.poiShortcutFood = poiShortcutFood;
    this.poiShortcutShop = poiShortcutShop;
    this.poiShortcutTourism = poiShortcutTourism;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurroundpoiShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must place getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurroundpoiShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_surroundpoi_shortcut, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurroundpoiShortcutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivBestPlace;
      // A view with this id that is not an ImageButton causes a ClassCastException here instead of
      // a null result.
      ImageButton ivBestPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivBestPlace == null) {
        break missingId;
      }

      id = R.id.poi_shortcut_food;
      ImageButton poiShortcutFood = ViewBindings.findChildViewById(rootView, id);
      if (poiShortcutFood == null) {
        break missingId;
      }

      id = R.id.poi_shortcut_shop;
      ImageButton poiShortcutShop = ViewBindings.findChildViewById(rootView, id);
      if (poiShortcutShop == null) {
        break missingId;
      }

      id = R.id.poi_shortcut_tourism;
      ImageButton poiShortcutTourism = ViewBindings.findChildViewById(rootView, id);
      if (poiShortcutTourism == null) {
        break missingId;
      }

      // The root cast happens last, after all four lookups, so a root that is not a RelativeLayout
      // fails only once every button was found.
      return new LayoutSurroundpoiShortcutBinding((RelativeLayout) rootView, ivBestPlace,
          poiShortcutFood, poiShortcutShop, poiShortcutTourism);
    }
    // For example, with poi_shortcut_shop absent, id holds R.id.poi_shortcut_shop because the two
    // earlier assignments were overwritten, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
