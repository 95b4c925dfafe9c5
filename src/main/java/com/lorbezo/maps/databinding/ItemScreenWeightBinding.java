/*
 * Binds the item_screen_weight layout: a LinearLayout root holding a SeekBar and two TextViews.
 * Both inflate overloads inflate without attaching and hand the root to bind. bind resolves
 * searchBar, tv_weight_item and tv_weight_value in that order and returns an instance only when
 * all three are found; otherwise it throws, naming the first missing ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemScreenWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the SeekBar found under R.id.searchBar; bind assigns the lookup to SeekBar, so another
   * view class under that ID fails with ClassCastException.
   */
  @NonNull
  public final SeekBar searchBar;

  @NonNull
  public final TextView tvWeightItem;

  @NonNull
  public final TextView tvWeightValue;

  private ItemScreenWeightBinding(@NonNull LinearLayout rootView, @NonNull SeekBar searchBar,
      @NonNull TextView tvWeightItem, @NonNull TextView tvWeightValue) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.tvWeightItem = tvWeightItem;
    this.tvWeightValue = tvWeightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added with parent.addView after inflation, so parent
   * must be non-null in that case.
   */
  @NonNull
  public static ItemScreenWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_screen_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.searchBar;
      SeekBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tv_weight_item;
      TextView tvWeightItem = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightItem == null) {
        break missingId;
      }

      id = R.id.tv_weight_value;
      TextView tvWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightValue == null) {
        break missingId;
      }

      return new ItemScreenWeightBinding((LinearLayout) rootView, searchBar, tvWeightItem,
          tvWeightValue);
    }
    // Example: if tv_weight_item is absent, id is left at R.id.tv_weight_item and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
