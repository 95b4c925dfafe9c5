/*
 * Binds the location picker layout: a ConstraintLayout root holding text views, two images, a
 * progress bar, two plain views, a RelativeLayout and a TopBarView. inflate inflates without
 * attaching, optionally adds the root to a parent, and passes it to bind. bind looks up each
 * required id in a fixed order within a labeled block. It returns the binding when all are present
 * and otherwise throws a NullPointerException built from the resource name of the first id that
 * failed. Fields are public and final, so callers read views straight off the binding.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public final class FragmentPickLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView bigRedPin;

  /**
   * blankFrame and routingLine1 are typed as plain View, so their lookups accept any view class.
   */
  @NonNull
  public final View blankFrame;

  @NonNull
  public final ProgressBar loadingPoiInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rlBottomFragThrough;

  @NonNull
  public final View routingLine1;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView sure;

  /**
   * The lookup casts the found view to TopBarView, so the element with this id must be that class
   * or a subclass.
   */
  @NonNull
  public final TopBarView topBarView;

  private FragmentPickLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull ImageView bigRedPin, @NonNull View blankFrame, @NonNull ProgressBar loadingPoiInfo,
      @NonNull TextView name, @NonNull RelativeLayout rlBottomFragThrough,
      @NonNull View routingLine1, @NonNull ImageView shadow, @NonNull TextView sure,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.address = address;
    this.bigRedPin = bigRedPin;
    this.blankFrame = blankFrame;
    this.loadingPoiInfo = loadingPoiInfo;
    this.name = name;
    this.rlBottomFragThrough = rlBottomFragThrough;
    this.routingLine1 = routingLine1;
    this.shadow = shadow;
    this.sure = sure;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pick_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickLocationBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.address;
      // Lookups search below rootView, so an id set on the root itself would not be found and
      // would be reported as missing.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.big_red_pin;
      ImageView bigRedPin = ViewBindings.findChildViewById(rootView, id);
      if (bigRedPin == null) {
        break missingId;
      }

      id = R.id.blank_frame;
      View blankFrame = ViewBindings.findChildViewById(rootView, id);
      if (blankFrame == null) {
        break missingId;
      }

      id = R.id.loading_poi_info;
      ProgressBar loadingPoiInfo = ViewBindings.findChildViewById(rootView, id);
      if (loadingPoiInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rl_bottom_frag_through;
      RelativeLayout rlBottomFragThrough = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomFragThrough == null) {
        break missingId;
      }

      id = R.id.routing_line1;
      View routingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (routingLine1 == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.top_bar_view;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of another class throws ClassCastException here
      // after every child check has already passed.
      return new FragmentPickLocationBinding((ConstraintLayout) rootView, address, bigRedPin,
          blankFrame, loadingPoiInfo, name, rlBottomFragThrough, routingLine1, shadow, sure,
          topBarView);
    }
    // This line is reached only through a break, so id holds the failing lookup. With address and
    // big_red_pin found but blank_frame absent, the message names blank_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
