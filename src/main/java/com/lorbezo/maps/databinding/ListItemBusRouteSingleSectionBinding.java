/*
 * Wraps the views of the list_item_bus_route_single_section layout so callers reach its four named
 * children as typed fields instead of repeating id lookups. A caller either inflates the layout,
 * which then hands the new view to bind, or passes an existing root view straight to bind. bind
 * resolves each child id in a fixed order and builds the holder only when every one of them is
 * found. The root must be a ConstraintLayout because bind casts it, and all fields are final once
 * set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ListItemBusRouteSingleSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final AppCompatTextView lineNameOrPedestrianDis;

  @NonNull
  public final AppCompatTextView trafficType;

  /**
   * Private, so every instance is built through bind, which has already checked that each argument
   * is non-null.
   */
  private ListItemBusRouteSingleSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView icArrow,
      @NonNull AppCompatTextView lineNameOrPedestrianDis, @NonNull AppCompatTextView trafficType) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.icArrow = icArrow;
    this.lineNameOrPedestrianDis = lineNameOrPedestrianDis;
    this.trafficType = trafficType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBusRouteSingleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBusRouteSingleSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true, LayoutInflater returns the parent instead
    // of the inflated view, and bind needs the layout's own root. Attaching is done separately
    // below. If attachToParent is true while parent is null, parent.addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_item_bus_route_single_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBusRouteSingleSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id just tried, so the
    // exception below names the first missing view in the order content_container, ic_arrow,
    // line_name_or_pedestrian_dis, traffic_type.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.line_name_or_pedestrian_dis;
      AppCompatTextView lineNameOrPedestrianDis = ViewBindings.findChildViewById(rootView, id);
      if (lineNameOrPedestrianDis == null) {
        break missingId;
      }

      id = R.id.traffic_type;
      AppCompatTextView trafficType = ViewBindings.findChildViewById(rootView, id);
      if (trafficType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ListItemBusRouteSingleSectionBinding((ConstraintLayout) rootView, contentContainer,
          icArrow, lineNameOrPedestrianDis, trafficType);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, a
    // layout lacking only traffic_type gets through three lookups and then reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
