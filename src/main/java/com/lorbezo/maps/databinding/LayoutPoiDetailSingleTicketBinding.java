/*
 * Binds the layout_poi_detail_single_ticket layout, a RelativeLayout root with five required
 * descendants, one of them a TagCloudView, and exposes them as typed final fields. inflate creates
 * the tree and calls bind, which finds each descendant by ID in order and builds the instance only
 * when all are present. Otherwise bind throws NullPointerException naming the first missing ID.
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
import com.zentafen.widget.Poi.TagCloudView;

public final class LayoutPoiDetailSingleTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView center2;

  @NonNull
  public final TagCloudView tagView;

  @NonNull
  public final LinearLayout ticketCard;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final TextView ticketPrice;

  private LayoutPoiDetailSingleTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView center2, @NonNull TagCloudView tagView, @NonNull LinearLayout ticketCard,
      @NonNull TextView ticketName, @NonNull TextView ticketPrice) {
    this.rootView = rootView;
    this.center2 = center2;
    this.tagView = tagView;
    this.ticketCard = ticketCard;
    this.ticketName = ticketName;
    this.ticketPrice = ticketPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoiDetailSingleTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoiDetailSingleTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always receives false, so the parent only lends layout params; addView then does the
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_poi_detail_single_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoiDetailSingleTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the absent view: with tagView
    // missing, center2 is found, the second lookup yields null and id stays R.id.tagView.
    missingId: {
      id = R.id.center2;
      ImageView center2 = ViewBindings.findChildViewById(rootView, id);
      if (center2 == null) {
        break missingId;
      }

      id = R.id.tagView;
      // The result is cast to TagCloudView at this assignment, so a view with this ID but another
      // class throws ClassCastException instead of reaching the missing-view path.
      TagCloudView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.ticketCard;
      LinearLayout ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }

      id = R.id.ticketName;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.ticketPrice;
      TextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      return new LayoutPoiDetailSingleTicketBinding((RelativeLayout) rootView, center2, tagView,
          ticketCard, ticketName, ticketPrice);
    }
    // The message is built from the resource name of the failing ID; views after the first missing
    // one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
