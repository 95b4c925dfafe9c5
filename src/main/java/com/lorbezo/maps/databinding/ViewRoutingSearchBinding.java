/*
 * Binds the view_routing_search layout, whose root is a LinearLayout, to typed references for its
 * progress bar, four RoutingSearchItem children, a RoutingSearchPackUp, a cancel ImageView and an
 * inner LinearLayout. Both inflate overloads end in bind. bind resolves every child by id and
 * hands them all to the private constructor, so an instance exists only once each required child
 * was found. The references are final and set once at construction.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.widget.routing.ui.RoutingSearchItem;
import com.zentafen.widget.routing.ui.RoutingSearchPackUp;

public final class ViewRoutingSearchBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind passes the same object as routingSearchView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoutingSerchItems;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoutingSearchItem routingItemFood;

  @NonNull
  public final RoutingSearchItem routingItemFuel;

  @NonNull
  public final RoutingSearchItem routingItemParking;

  @NonNull
  public final RoutingSearchItem routingItemShopping;

  @NonNull
  public final RoutingSearchPackUp routingSearchPackUp;

  /**
   * Not found by id: bind stores the root itself here, so this field and getRoot() are one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout routingSearchView;

  @NonNull
  public final ImageView searchCancel;

  private ViewRoutingSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoutingSerchItems, @NonNull ProgressBar progressBar,
      @NonNull RoutingSearchItem routingItemFood, @NonNull RoutingSearchItem routingItemFuel,
      @NonNull RoutingSearchItem routingItemParking,
      @NonNull RoutingSearchItem routingItemShopping,
      @NonNull RoutingSearchPackUp routingSearchPackUp, @NonNull LinearLayout routingSearchView,
      @NonNull ImageView searchCancel) {
    this.rootView = rootView;
    this.llRoutingSerchItems = llRoutingSerchItems;
    this.progressBar = progressBar;
    this.routingItemFood = routingItemFood;
    this.routingItemFuel = routingItemFuel;
    this.routingItemParking = routingItemParking;
    this.routingItemShopping = routingItemShopping;
    this.routingSearchPackUp = routingSearchPackUp;
    this.routingSearchView = routingSearchView;
    this.searchCancel = searchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoutingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoutingSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching is left false
    // here and done by addView below, so the inflater returns the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.view_routing_search, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoutingSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found;
    // the return inside is reached only when every lookup succeeded.
    missingId: {
      id = R.id.ll_routing_serch_items;
      // findChildViewById searches only among rootView's children, not the root itself. If the
      // view under this id has another type, the cast throws ClassCastException rather than the
      // missing-view error.
      LinearLayout llRoutingSerchItems = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRoutingSerchItems == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.routing_item_food;
      RoutingSearchItem routingItemFood = (RoutingSearchItem) ViewBindings.findChildViewById(rootView, id);
      if (routingItemFood == null) {
        break missingId;
      }

      id = R.id.routing_item_fuel;
      RoutingSearchItem routingItemFuel = (RoutingSearchItem) ViewBindings.findChildViewById(rootView, id);
      if (routingItemFuel == null) {
        break missingId;
      }

      id = R.id.routing_item_parking;
      RoutingSearchItem routingItemParking = (RoutingSearchItem) ViewBindings.findChildViewById(rootView, id);
      if (routingItemParking == null) {
        break missingId;
      }

      id = R.id.routing_item_shopping;
      RoutingSearchItem routingItemShopping = (RoutingSearchItem) ViewBindings.findChildViewById(rootView, id);
      if (routingItemShopping == null) {
        break missingId;
      }

      id = R.id.routing_search_pack_up;
      RoutingSearchPackUp routingSearchPackUp = (RoutingSearchPackUp) ViewBindings.findChildViewById(rootView, id);
      if (routingSearchPackUp == null) {
        break missingId;
      }

      // The root is taken by cast because the child lookup never matches it; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout routingSearchView = (LinearLayout) rootView;

      id = R.id.search_cancel;
      ImageView searchCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      return new ViewRoutingSearchBinding((LinearLayout) rootView, llRoutingSerchItems, progressBar,
          routingItemFood, routingItemFuel, routingItemParking, routingItemShopping,
          routingSearchPackUp, routingSearchView, searchCancel);
    }
    // Reached only after a break. For example, if progress_bar is absent, id is still
    // R.id.progress_bar, and getResourceName yields its full name in the form
    // package:id/progress_bar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
