/*
 * Binds the dialog_download_multiple_items layout, a LinearLayout root holding two divider Views,
 * an ExpandableListView and a TextView, to final fields. Either inflate overload inflates the
 * layout and passes the root to bind. bind looks up the four children by id in alphabetical field
 * order and constructs the instance only when all are found, otherwise throwing with the first
 * missing id.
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

public final class DialogDownloadMultipleItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Bound from the id elv__items, with its doubled underscore; renaming that id in the layout also
   * requires changing the R.id reference in bind, or this class no longer compiles.
   */
  @NonNull
  public final ExpandableListView elvItems;

  @NonNull
  public final TextView tvMessage;

  private DialogDownloadMultipleItemsBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull ExpandableListView elvItems,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.elvItems = elvItems;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadMultipleItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then calls addView only when attachToParent is true; a null parent combined
   * with true throws before bind runs.
   */
  @NonNull
  public static DialogDownloadMultipleItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_download_multiple_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadMultipleItemsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If both dividers were absent, id would be left at R.id.divider_bottom, the first lookup, so
    // only that one is named in the message.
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

      id = R.id.elv__items;
      ExpandableListView elvItems = ViewBindings.findChildViewById(rootView, id);
      if (elvItems == null) {
        break missingId;
      }

      id = R.id.tv__message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException after
      // all four lookups succeeded.
      return new DialogDownloadMultipleItemsBinding((LinearLayout) rootView, dividerBottom,
          dividerTop, elvItems, tvMessage);
    }
    // e.g. "com.lorbezo.maps:id/tv__message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
