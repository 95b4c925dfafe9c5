/*
 * Binds one draggable route-point row rooted at a RelativeLayout, holding a line view, an order
 * label with its image, and a text label. Each child is looked up by id in a fixed order, and the
 * first absent one ends the lookup with that id's name in a NullPointerException.
 * RoutingPlanWaypointsBinding calls this bind for its from and to rows.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class RoutingPointDragItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView order;

  @NonNull
  public final ImageView orderImg;

  @NonNull
  public final RelativeLayout shadowedFrame;

  @NonNull
  public final TextView text;

  private RoutingPointDragItemBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull TextView order, @NonNull ImageView orderImg,
      @NonNull RelativeLayout shadowedFrame, @NonNull TextView text) {
    this.rootView = rootView;
    this.line = line;
    this.order = order;
    this.orderImg = orderImg;
    this.shadowedFrame = shadowedFrame;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutingPointDragItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoutingPointDragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater, so root is the row's RelativeLayout, as bind
    // expects. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.routing_point_drag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoutingPointDragItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.order_img;
      ImageView orderImg = ViewBindings.findChildViewById(rootView, id);
      if (orderImg == null) {
        break missingId;
      }

      // shadowedFrame is the root itself, because findChildViewById never matches rootView. This
      // field and getRoot return one object.
      RelativeLayout shadowedFrame = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RoutingPointDragItemBinding((RelativeLayout) rootView, line, order, orderImg,
          shadowedFrame, text);
    }
    // id still holds whichever lookup failed. For example, a row without its image reports
    // order_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
