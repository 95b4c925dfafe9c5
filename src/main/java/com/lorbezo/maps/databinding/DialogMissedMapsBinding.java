/*
 * Binds dialog_missed_maps, whose LinearLayout root holds an expandable list, a message text view
 * and two divider views. It follows the same route as the single-map binding: inflate, then bind,
 * which resolves four children in order and throws for the first one missing. The list is exposed
 * as itemsFrame, and as an ExpandableListView it receives its rows through an adapter rather than
 * through added child views.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class DialogMissedMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Same id as the FrameLayout in DialogMissedMapBinding, but a different widget type here, taken
   * from this layout's declaration of that id.
   */
  @NonNull
  public final ExpandableListView itemsFrame;

  @NonNull
  public final TextView tvMessage;

  private DialogMissedMapsBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull ExpandableListView itemsFrame,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.itemsFrame = itemsFrame;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissedMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissedMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added to it below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_missed_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissedMapsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The dividers are checked first, so a layout missing both a divider and the list reports
    // divider_bottom.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.items_frame;
      ExpandableListView itemsFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemsFrame == null) {
        break missingId;
      }

      id = R.id.tv__message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The argument order must match the private constructor. dividerBottom and dividerTop are
      // both of type View, so swapping them would still compile.
      return new DialogMissedMapsBinding((LinearLayout) rootView, dividerBottom, dividerTop,
          itemsFrame, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
