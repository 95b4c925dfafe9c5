/*
 * Binds the layout_navigation_debug layout: a button, four switches and eight text views under a
 * RelativeLayout root. inflate builds the tree from the resource, adds it to a parent if asked and
 * passes it to bind. bind resolves each child id in a fixed order and stops at the first one
 * absent. The error names that id's resource, so a returned binding has every field set. The root
 * is exposed twice: through getRoot and through layoutNavigationDebug.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/** 导航调试界面 */
public final class LayoutNavigationDebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btNavigationDebug;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutNavigationDebug;

  @NonNull
  public final Switch swNavigationDebugFollow;

  @NonNull
  public final Switch swNavigationDebugGps;

  @NonNull
  public final Switch swNavigationDebugLoc;

  @NonNull
  public final Switch swNavigationDebugSim;

  @NonNull
  public final TextView tvNavigationCurrentLoc;

  @NonNull
  public final TextView tvNavigationDebug1;

  @NonNull
  public final TextView tvNavigationDebug2;

  @NonNull
  public final TextView tvNavigationDebug3;

  @NonNull
  public final TextView tvNavigationDebug4;

  @NonNull
  public final TextView tvNavigationDebug5;

  @NonNull
  public final TextView tvNavigationDebug6;

  @NonNull
  public final TextView tvNavigationStartEnd;

  /**
   * Parameter order must match the argument order in bind's final call. Many of these share the
   * types Switch and TextView, so a swapped pair would still compile but bind the wrong views.
   */
  private LayoutNavigationDebugBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btNavigationDebug, @NonNull RelativeLayout layoutNavigationDebug,
      @NonNull Switch swNavigationDebugFollow, @NonNull Switch swNavigationDebugGps,
      @NonNull Switch swNavigationDebugLoc, @NonNull Switch swNavigationDebugSim,
      @NonNull TextView tvNavigationCurrentLoc, @NonNull TextView tvNavigationDebug1,
      @NonNull TextView tvNavigationDebug2, @NonNull TextView tvNavigationDebug3,
      @NonNull TextView tvNavigationDebug4, @NonNull TextView tvNavigationDebug5,
      @NonNull TextView tvNavigationDebug6, @NonNull TextView tvNavigationStartEnd) {
    this.rootView = rootView;
    this.btNavigationDebug = btNavigationDebug;
    this.layoutNavigationDebug = layoutNavigationDebug;
    this.swNavigationDebugFollow = swNavigationDebugFollow;
    this.swNavigationDebugGps = swNavigationDebugGps;
    this.swNavigationDebugLoc = swNavigationDebugLoc;
    this.swNavigationDebugSim = swNavigationDebugSim;
    this.tvNavigationCurrentLoc = tvNavigationCurrentLoc;
    this.tvNavigationDebug1 = tvNavigationDebug1;
    this.tvNavigationDebug2 = tvNavigationDebug2;
    this.tvNavigationDebug3 = tvNavigationDebug3;
    this.tvNavigationDebug4 = tvNavigationDebug4;
    this.tvNavigationDebug5 = tvNavigationDebug5;
    this.tvNavigationDebug6 = tvNavigationDebug6;
    this.tvNavigationStartEnd = tvNavigationStartEnd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; when attachToParent is true it must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_navigation_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bt_navigation_debug;
      Button btNavigationDebug = ViewBindings.findChildViewById(rootView, id);
      if (btNavigationDebug == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, and the cast throws ClassCastException if
      // it is not a RelativeLayout. No id is set for it, so it can never be the one reported as
      // missing.
      RelativeLayout layoutNavigationDebug = (RelativeLayout) rootView;

      // From here on, every lookup overwrites id before searching. After any break, id names the
      // view that was missing, not one found earlier.
      id = R.id.sw_navigation_debug_follow;
      Switch swNavigationDebugFollow = ViewBindings.findChildViewById(rootView, id);
      if (swNavigationDebugFollow == null) {
        break missingId;
      }

      id = R.id.sw_navigation_debug_gps;
      Switch swNavigationDebugGps = ViewBindings.findChildViewById(rootView, id);
      if (swNavigationDebugGps == null) {
        break missingId;
      }

      id = R.id.sw_navigation_debug_loc;
      Switch swNavigationDebugLoc = ViewBindings.findChildViewById(rootView, id);
      if (swNavigationDebugLoc == null) {
        break missingId;
      }

      id = R.id.sw_navigation_debug_sim;
      Switch swNavigationDebugSim = ViewBindings.findChildViewById(rootView, id);
      if (swNavigationDebugSim == null) {
        break missingId;
      }

      id = R.id.tv_navigation_current_loc;
      TextView tvNavigationCurrentLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationCurrentLoc == null) {
        break missingId;
      }

      // The six numbered text views are resolved in ascending order. If tv_navigation_debug_2 and
      // tv_navigation_debug_5 are both absent, only the former appears in the error.
      id = R.id.tv_navigation_debug_1;
      TextView tvNavigationDebug1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationDebug1 == null) {
        break missingId;
      }

      id = R.id.tv_navigation_debug_2;
      TextView tvNavigationDebug2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationDebug2 == null) {
        break missingId;
      }

      id = R.id.tv_navigation_debug_3;
      TextView tvNavigationDebug3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationDebug3 == null) {
        break missingId;
      }

      id = R.id.tv_navigation_debug_4;
      TextView tvNavigationDebug4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationDebug4 == null) {
        break missingId;
      }

      id = R.id.tv_navigation_debug_5;
      TextView tvNavigationDebug5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationDebug5 == null) {
        break missingId;
      }

      id = R.id.tv_navigation_debug_6;
      TextView tvNavigationDebug6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationDebug6 == null) {
        break missingId;
      }

      // The last of the thirteen id lookups; if it succeeds, no break is possible and the
      // constructor runs.
      id = R.id.tv_navigation_start_end;
      TextView tvNavigationStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationStartEnd == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; layoutNavigationDebug and the
      // first argument are the same RelativeLayout.
      return new LayoutNavigationDebugBinding((RelativeLayout) rootView, btNavigationDebug,
          layoutNavigationDebug, swNavigationDebugFollow, swNavigationDebugGps, swNavigationDebugLoc,
          swNavigationDebugSim, tvNavigationCurrentLoc, tvNavigationDebug1, tvNavigationDebug2,
          tvNavigationDebug3, tvNavigationDebug4, tvNavigationDebug5, tvNavigationDebug6,
          tvNavigationStartEnd);
    }
    // Reached only by a break. getResourceName turns the stored id into a name of the form
    // package:id/sw_navigation_debug_gps for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
