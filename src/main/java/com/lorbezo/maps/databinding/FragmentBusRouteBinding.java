/*
 * Binds the bus-route screen's layout to typed view references. The inflate overloads build the
 * view tree from the layout resource and pass its root to bind. bind looks up each required child
 * by id and either fails with a named error or returns a holder of final fields. The included
 * network-error block is wrapped by NetErrorUiBinding.bind, so callers reach its views through
 * netError, and getRoot returns the layout's root ConstraintLayout.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentBusRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dvLine;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final NetErrorUiBinding netError;

  @NonNull
  public final AppCompatTextView noLineFound;

  @NonNull
  public final RecyclerView rvBusRoute;

  @NonNull
  public final AppCompatTextView tvDepartureSet;

  private FragmentBusRouteBinding(@NonNull ConstraintLayout rootView, @NonNull View dvLine,
      @NonNull ImageView ivLoading, @NonNull NetErrorUiBinding netError,
      @NonNull AppCompatTextView noLineFound, @NonNull RecyclerView rvBusRoute,
      @NonNull AppCompatTextView tvDepartureSet) {
    this.rootView = rootView;
    this.dvLine = dvLine;
    this.ivLoading = ivLoading;
    this.netError = netError;
    this.noLineFound = noLineFound;
    this.rvBusRoute = rvBusRoute;
    this.tvDepartureSet = tvDepartureSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to addView below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_bus_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRouteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this labeled block straight to the error path, so only a full
    // pass reaches the return, and id then holds the id that was not found. Lookups run in this
    // order, so if several views are absent the earliest one here is the one named.
    missingId: {
      id = R.id.dv_line;
      View dvLine = ViewBindings.findChildViewById(rootView, id);
      if (dvLine == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.net_error;
      View netError = ViewBindings.findChildViewById(rootView, id);
      if (netError == null) {
        break missingId;
      }
      // net_error is an included layout, so its root is wrapped by its own binding, which may
      // throw in turn if one of that layout's children is missing.
      NetErrorUiBinding binding_netError = NetErrorUiBinding.bind(netError);

      id = R.id.no_line_found;
      AppCompatTextView noLineFound = ViewBindings.findChildViewById(rootView, id);
      if (noLineFound == null) {
        break missingId;
      }

      id = R.id.rv_bus_route;
      RecyclerView rvBusRoute = ViewBindings.findChildViewById(rootView, id);
      if (rvBusRoute == null) {
        break missingId;
      }

      id = R.id.tv_departure_set;
      AppCompatTextView tvDepartureSet = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureSet == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentBusRouteBinding((ConstraintLayout) rootView, dvLine, ivLoading,
          binding_netError, noLineFound, rvBusRoute, tvDepartureSet);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // iv_loading is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
