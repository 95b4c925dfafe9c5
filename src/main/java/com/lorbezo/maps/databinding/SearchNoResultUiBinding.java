/*
 * Binds the search_no_result_ui layout, whose ConstraintLayout root has one required ImageView
 * child. inflate inflates without attaching, optionally adds the root to parent, then delegates to
 * bind. bind either returns the binding or throws a NullPointerException naming the missing
 * no_result_image id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class SearchNoResultUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noResultImage;

  /**
   * Not a child view: bind stores the root itself here, so this field and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout searchNoResult;

  private SearchNoResultUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noResultImage, @NonNull ConstraintLayout searchNoResult) {
    this.rootView = rootView;
    this.noResultImage = noResultImage;
    this.searchNoResult = searchNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNoResultUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNoResultUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so parent is used only for layout
    // params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.search_no_result_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNoResultUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.no_result_image;
      ImageView noResultImage = ViewBindings.findChildViewById(rootView, id);
      if (noResultImage == null) {
        break missingId;
      }

      ConstraintLayout searchNoResult = (ConstraintLayout) rootView;

      return new SearchNoResultUiBinding((ConstraintLayout) rootView, noResultImage,
          searchNoResult);
    }
    // Reached only through the break above; getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
