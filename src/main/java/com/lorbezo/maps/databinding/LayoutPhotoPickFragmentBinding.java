/*
 * Binds the layout_photo_pick_fragment layout: a top bar with a back image and title, a
 * PhotoPickerPage and a progress bar, all under a RelativeLayout root. inflate creates the view
 * tree, optionally attaches it and calls bind. bind finds the five children by id in a fixed order
 * and stops at the first absent one. It throws with that id's resource name, so a returned binding
 * never has a null field.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.map.photo.picker.PhotoPickerPage;

/** 相册图片列表 */
public final class LayoutPhotoPickFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PhotoPickerPage photoPick;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * Found by the top_bar id, so unlike the root-reusing fields in other bindings this is a
   * separate RelativeLayout inside the tree.
   */
  @NonNull
  public final RelativeLayout topBar;

  /**
   * Parameter order must match the call at the end of bind; back and topBar are different types
   * from their neighbours, but title and progressBar rely on position.
   */
  private LayoutPhotoPickFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull PhotoPickerPage photoPick, @NonNull ProgressBar progressBar, @NonNull TextView title,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.back = back;
    this.photoPick = photoPick;
    this.progressBar = progressBar;
    this.title = title;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoPickFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoPickFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_photo_pick_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoPickFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The photo page is a custom view class. A view with this id but another class would fail
      // when the generic lookup result is assigned, not through the null check.
      id = R.id.photo_pick;
      PhotoPickerPage photoPick = ViewBindings.findChildViewById(rootView, id);
      if (photoPick == null) {
        break missingId;
      }

      // This id is spelled progressBar in the resource, unlike the snake_case ids around it;
      // renaming it in the layout requires changing this line.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up last, so if back and top_bar are both missing, the error names back.
      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a RelativeLayout, after all five lookups
      // have passed.
      return new LayoutPhotoPickFragmentBinding((RelativeLayout) rootView, back, photoPick,
          progressBar, title, topBar);
    }
    // id holds the first failed lookup. A missing title, for example, gives a message ending in a
    // name of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
