/*
 * Binds the item_all_photo layout, whose root is a custom PhotoLayout holding two ImageViews and a
 * MyPhotoView. inflate inflates the layout and passes it to bind. bind looks up check_img, photo
 * and scale_img in that order and constructs the binding only when all three exist; the first
 * missing one is named in a NullPointerException.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.MyPhotoView;
import com.zentafen.ui.view.PhotoLayout;

public final class ItemAllPhotoBinding implements ViewBinding {
  /**
   * Typed as PhotoLayout rather than a platform ViewGroup, so getRoot returns that custom type
   * without a further cast.
   */
  @NonNull
  private final PhotoLayout rootView;

  @NonNull
  public final ImageView checkImg;

  /**
   * The child with id photo must be a MyPhotoView or subclass, since bind assigns the lookup
   * result to this type.
   */
  @NonNull
  public final MyPhotoView photo;

  @NonNull
  public final ImageView scaleImg;

  private ItemAllPhotoBinding(@NonNull PhotoLayout rootView, @NonNull ImageView checkImg,
      @NonNull MyPhotoView photo, @NonNull ImageView scaleImg) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.photo = photo;
    this.scaleImg = scaleImg;
  }

  @Override
  @NonNull
  public PhotoLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater gets the parent only for layout params.
   */
  @NonNull
  public static ItemAllPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Example: a layout with check_img and scale_img but no photo child passes the first check and
    // breaks at the second, so the exception names photo.
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.photo;
      MyPhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.scale_img;
      ImageView scaleImg = ViewBindings.findChildViewById(rootView, id);
      if (scaleImg == null) {
        break missingId;
      }

      // The PhotoLayout cast happens last, after every child check has passed.
      return new ItemAllPhotoBinding((PhotoLayout) rootView, checkImg, photo, scaleImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
