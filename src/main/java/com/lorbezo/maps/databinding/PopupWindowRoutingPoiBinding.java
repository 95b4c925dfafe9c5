/*
 * Binds the popup_window_routing_poi layout, whose FrameLayout root holds an end-point text and
 * start, via and window rows. bind finds the four children by id in the order end_point,
 * start_point, via_point, view_window and builds the holder only if all of them exist. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PopupWindowRoutingPoiBinding implements ViewBinding {
  /**
   * Held as a FrameLayout, so getRoot gives callers the concrete type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endPoint;

  @NonNull
  public final LinearLayout startPoint;

  @NonNull
  public final LinearLayout viaPoint;

  @NonNull
  public final LinearLayout viewWindow;

  private PopupWindowRoutingPoiBinding(@NonNull FrameLayout rootView, @NonNull TextView endPoint,
      @NonNull LinearLayout startPoint, @NonNull LinearLayout viaPoint,
      @NonNull LinearLayout viewWindow) {
    this.rootView = rootView;
    this.endPoint = endPoint;
    this.startPoint = startPoint;
    this.viaPoint = viaPoint;
    this.viewWindow = viewWindow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowRoutingPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowRoutingPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_routing_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowRoutingPoiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.end_point;
      TextView endPoint = ViewBindings.findChildViewById(rootView, id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.start_point;
      LinearLayout startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.via_point;
      LinearLayout viaPoint = ViewBindings.findChildViewById(rootView, id);
      if (viaPoint == null) {
        break missingId;
      }

      id = R.id.view_window;
      LinearLayout viewWindow = ViewBindings.findChildViewById(rootView, id);
      if (viewWindow == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // wrong root type could show up as a ClassCastException.
      return new PopupWindowRoutingPoiBinding((FrameLayout) rootView, endPoint, startPoint,
          viaPoint, viewWindow);
    }
    // id holds the lookup that broke out; if start_point is missing, via_point and view_window are
    // never looked up and only start_point is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
