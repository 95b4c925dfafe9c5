/*
 * Binds the dialog_map_grid layout: a LinearLayout root with two image views, map_more and
 * title_pic, exposed as fields. inflate builds the view tree and hands it to bind. bind finds both
 * children and, if one is absent, throws naming the first one missing.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogMapGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapMore;

  @NonNull
  public final ImageView titlePic;

  private DialogMapGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView mapMore,
      @NonNull ImageView titlePic) {
    this.rootView = rootView;
    this.mapMore = mapMore;
    this.titlePic = titlePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, for a view the caller places later, such as
   * a dialog's content.
   */
  @NonNull
  public static DialogMapGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_map_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The R constants use the layout's underscored ids while the fields use camel case. Renaming
    // an id in the layout therefore means changing the constant used here.
    missingId: {
      id = R.id.map_more;
      ImageView mapMore = ViewBindings.findChildViewById(rootView, id);
      if (mapMore == null) {
        break missingId;
      }

      id = R.id.title_pic;
      ImageView titlePic = ViewBindings.findChildViewById(rootView, id);
      if (titlePic == null) {
        break missingId;
      }

      return new DialogMapGridBinding((LinearLayout) rootView, mapMore, titlePic);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no entry in
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
