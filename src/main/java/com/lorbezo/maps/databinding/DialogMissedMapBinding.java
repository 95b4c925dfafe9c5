/*
 * Gives typed access to the dialog_missed_map layout: a LinearLayout root, a FrameLayout under
 * items_frame and a message text view. bind is the one place where views are resolved. Both
 * inflate overloads end there, and the instance keeps only the references it found.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogMissedMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout here. The same id items_frame is bound as an ExpandableListView in
   * DialogMissedMapsBinding, so each binding's field type follows its own layout.
   */
  @NonNull
  public final FrameLayout itemsFrame;

  @NonNull
  public final TextView tvMessage;

  private DialogMissedMapBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout itemsFrame,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.itemsFrame = itemsFrame;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissedMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissedMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_missed_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissedMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.items_frame;
      FrameLayout itemsFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemsFrame == null) {
        break missingId;
      }

      // The id has a double underscore, tv__message, but is still bound to the tvMessage field.
      id = R.id.tv__message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogMissedMapBinding((LinearLayout) rootView, itemsFrame, tvMessage);
    }
    // Reached only by a break out of the labelled block, with id naming the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
