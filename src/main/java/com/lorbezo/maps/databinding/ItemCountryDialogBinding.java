/*
 * Binds the item_country_dialog layout, whose LinearLayout root also serves as the public item
 * field, plus two required TextViews, tvSize and tvTitle. The inflate overloads create the view
 * and pass it to bind. bind casts the root, then finds tv__size and tv__title, and returns the
 * binding or throws.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemCountryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and the value getRoot returns, exposed under its own name.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after both TextViews were found.
   */
  private ItemCountryDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView tvSize, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.item = item;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation, so the returned view is the layout root that bind expects. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_country_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding views with ids tv__size and tv__title.
   */
  @NonNull
  public static ItemCountryDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout item = (LinearLayout) rootView;

    // The cast above runs before any lookup, so a root of the wrong class fails with
    // ClassCastException even before a missing child is noticed.
    int id;
    // id records the id being tried, so a missing tv__title leaves it at R.id.tv__title for the
    // message below.
    missingId: {
      id = R.id.tv__size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv__title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // item and the cast rootView are the same view, so the root is stored in two fields.
      return new ItemCountryDialogBinding((LinearLayout) rootView, item, tvSize, tvTitle);
    }
    // getResourceName gives the full name of the missing id, used in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
