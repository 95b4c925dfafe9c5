/*
 * Binds the item_surround_poi_big layout: an image and a name under a RelativeLayout root, plus a
 * second reference to that root. Inflation goes through bind, which looks up the two children and
 * reuses the root for the remaining field.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemSurroundPoiBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final RelativeLayout poiContent;

  private ItemSurroundPoiBigBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImg,
      @NonNull TextView itemName, @NonNull RelativeLayout poiContent) {
    this.rootView = rootView;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.poiContent = poiContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSurroundPoiBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSurroundPoiBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the layout root; attaching is done
    // manually when requested.
    View root = inflater.inflate(R.layout.item_surround_poi_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSurroundPoiBigBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.item_img;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // below rootView and would never match the root's own id. poiContent and getRoot() therefore
      // return the same object.
      RelativeLayout poiContent = (RelativeLayout) rootView;

      return new ItemSurroundPoiBigBinding((RelativeLayout) rootView, itemImg, itemName,
          poiContent);
    }
    // Only item_img or item_name can be named here, since poiContent never triggers a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
