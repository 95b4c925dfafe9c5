/*
 * Binds the item_associate_search layout: a ConstraintLayout root with two TextViews and an
 * ImageView. The root is exposed both through getRoot and as the associateResultContainer field.
 * inflate inflates the layout and calls bind. bind takes the container from the root itself, then
 * looks up the three children in order. It builds the binding or throws a NullPointerException
 * naming the first missing child id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemAssociateSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child. Code that changes this container is
   * changing the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout associateResultContainer;

  @NonNull
  public final TextView associateResultTv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final ImageView searchIcon;

  private ItemAssociateSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout associateResultContainer, @NonNull TextView associateResultTv,
      @NonNull TextView cityTv, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.associateResultContainer = associateResultContainer;
    this.associateResultTv = associateResultTv;
    this.cityTv = cityTv;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssociateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because true leads to parent.addView.
   */
  @NonNull
  public static ItemAssociateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_associate_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssociateSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // The container is the root itself, so it is taken by cast rather than looked up and can
      // never be the reported missing view. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child lookup.
      ConstraintLayout associateResultContainer = (ConstraintLayout) rootView;

      id = R.id.associate_result_tv;
      TextView associateResultTv = ViewBindings.findChildViewById(rootView, id);
      if (associateResultTv == null) {
        break missingId;
      }

      // If associate_result_tv was found but city_tv is absent, the break leaves id at
      // R.id.city_tv, so the message names city_tv.
      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as associateResultContainer, so both
      // references point to the same view.
      return new ItemAssociateSearchBinding((ConstraintLayout) rootView,
          associateResultContainer, associateResultTv, cityTv, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
