/*
 * Wraps the layout_poi_detail_eight_ticket layout, a RelativeLayout root with six required
 * descendants, in an object that exposes each descendant as a typed final field. Both inflate
 * overloads end in bind, which looks the descendants up by ID in a fixed order. It either returns
 * a fully populated instance or throws NullPointerException naming the first ID it could not find,
 * so a returned binding never holds a null view.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutPoiDetailEightTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView center2;

  @NonNull
  public final LinearLayout ticketCard;

  @NonNull
  public final TextView ticketPrice;

  @NonNull
  public final TextView tvNoReceive;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvStartReceive;

  private LayoutPoiDetailEightTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView center2, @NonNull LinearLayout ticketCard, @NonNull TextView ticketPrice,
      @NonNull TextView tvNoReceive, @NonNull TextView tvReceive, @NonNull TextView tvStartReceive) {
    this.rootView = rootView;
    this.center2 = center2;
    this.ticketCard = ticketCard;
    this.ticketPrice = ticketPrice;
    this.tvNoReceive = tvNoReceive;
    this.tvReceive = tvReceive;
    this.tvStartReceive = tvStartReceive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoiDetailEightTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiDetailEightTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is done separately
    // below, so a non-null parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_poi_detail_eight_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiDetailEightTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it naming the failing view: if only
    // tvReceive is absent, four lookups succeed and id ends as R.id.tvReceive.
    missingId: {
      id = R.id.center2;
      ImageView center2 = ViewBindings.findChildViewById(rootView, id);
      if (center2 == null) {
        break missingId;
      }

      id = R.id.ticketCard;
      LinearLayout ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }

      id = R.id.ticketPrice;
      TextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      id = R.id.tvNoReceive;
      TextView tvNoReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReceive == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvStartReceive;
      TextView tvStartReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvStartReceive == null) {
        break missingId;
      }

      return new LayoutPoiDetailEightTicketBinding((RelativeLayout) rootView, center2, ticketCard,
          ticketPrice, tvNoReceive, tvReceive, tvStartReceive);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; only
    // the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
