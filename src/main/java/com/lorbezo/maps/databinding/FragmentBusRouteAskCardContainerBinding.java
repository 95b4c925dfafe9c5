/*
 * Binds the fragment_bus_route_ask_card_container layout, a LinearLayout root wrapping one
 * included layout that is exposed as a nested ContentBusRouteAskCardBinding. bind finds the
 * included layout's root by ID, hands it to that binding's bind, and wraps the result. Views
 * inside the card are reached through horizentalContent's own fields.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentBusRouteAskCardContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding, not a view. Its views belong to this same tree, so both bindings describe one
   * inflated hierarchy.
   */
  @NonNull
  public final ContentBusRouteAskCardBinding horizentalContent;

  private FragmentBusRouteAskCardContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ContentBusRouteAskCardBinding horizentalContent) {
    this.rootView = rootView;
    this.horizentalContent = horizentalContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusRouteAskCardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusRouteAskCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bus_route_ask_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRouteAskCardContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.horizental_content;
      // Fetched as a plain View and passed on; turning it into typed references is the nested
      // binding's job.
      View horizentalContent = ViewBindings.findChildViewById(rootView, id);
      if (horizentalContent == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view; any
      // exception it throws propagates out of this bind unchanged.
      ContentBusRouteAskCardBinding binding_horizentalContent = ContentBusRouteAskCardBinding.bind(horizentalContent);

      return new FragmentBusRouteAskCardContainerBinding((LinearLayout) rootView,
          binding_horizentalContent);
    }
    // Reached only when the included layout's ID is absent under the root; the message then names
    // horizental_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
