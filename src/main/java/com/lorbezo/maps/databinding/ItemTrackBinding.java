/*
 * Gives typed access to the ImageView and the two TextViews of the item_track layout, whose root
 * is a RelativeLayout. The inflate overloads create the tree and pass it to bind. bind looks each
 * child id up in turn and either returns the binding or throws with the resource name of the first
 * id it could not find.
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

public final class ItemTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBookmarkColor;

  @NonNull
  public final TextView tvBookmarkDistance;

  @NonNull
  public final TextView tvBookmarkName;

  private ItemTrackBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBookmarkColor,
      @NonNull TextView tvBookmarkDistance, @NonNull TextView tvBookmarkName) {
    this.rootView = rootView;
    this.ivBookmarkColor = ivBookmarkColor;
    this.tvBookmarkDistance = tvBookmarkDistance;
    this.tvBookmarkName = tvBookmarkName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params unless attachToParent is true. In that case it
   * must be non-null, because the root is then added to it with addView.
   */
  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in the order color, distance, name. For a root lacking only tv__bookmark_name,
    // two lookups pass, id ends as R.id.tv__bookmark_name, and that name is reported.
    missingId: {
      id = R.id.iv__bookmark_color;
      ImageView ivBookmarkColor = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkColor == null) {
        break missingId;
      }

      id = R.id.tv__bookmark_distance;
      TextView tvBookmarkDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkDistance == null) {
        break missingId;
      }

      id = R.id.tv__bookmark_name;
      TextView tvBookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkName == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups. A root of another type that holds all
      // three ids fails here with ClassCastException rather than with the missing-view message.
      return new ItemTrackBinding((RelativeLayout) rootView, ivBookmarkColor, tvBookmarkDistance,
          tvBookmarkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
