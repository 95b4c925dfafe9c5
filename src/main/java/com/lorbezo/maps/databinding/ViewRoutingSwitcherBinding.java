/*
 * Binds view_routing_switcher, whose root is a RelativeLayout, to typed references for its image
 * buttons, progress bar, tips views, a LinearLayout and a DispatchRelativeLayout bottom area.
 * Three included sub-layouts are held as their own binding objects, not as plain views; each is
 * built by passing the found view to that layout's bind. inflate creates the views, optionally
 * attaches them and always ends in bind. bind checks every id in order and throws on the first one
 * missing.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.widget.routing.DispatchRelativeLayout;

public final class ViewRoutingSwitcherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the custom DispatchRelativeLayout, so the layout must declare that class under this
   * id for bind to succeed.
   */
  @NonNull
  public final DispatchRelativeLayout bottomLayout;

  @NonNull
  public final ImageButton navigation;

  @NonNull
  public final ImageButton pedestrianImg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout recomLayout;

  /**
   * Nested binding for the view with id recomLayout1. Its children are reached through this object
   * and its root view through its getRoot.
   */
  @NonNull
  public final FragmentItemRecomBtnBinding recomLayout1;

  @NonNull
  public final FragmentItemRecomBtn2Binding recomLayout2;

  @NonNull
  public final FragmentItemRecomBtn3Binding recomLayout3;

  @NonNull
  public final ImageButton tipsImg;

  @NonNull
  public final FrameLayout tipsLayout;

  @NonNull
  public final TextView tvShowMissMap;

  private ViewRoutingSwitcherBinding(@NonNull RelativeLayout rootView,
      @NonNull DispatchRelativeLayout bottomLayout, @NonNull ImageButton navigation,
      @NonNull ImageButton pedestrianImg, @NonNull ProgressBar progress,
      @NonNull LinearLayout recomLayout, @NonNull FragmentItemRecomBtnBinding recomLayout1,
      @NonNull FragmentItemRecomBtn2Binding recomLayout2,
      @NonNull FragmentItemRecomBtn3Binding recomLayout3, @NonNull ImageButton tipsImg,
      @NonNull FrameLayout tipsLayout, @NonNull TextView tvShowMissMap) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.navigation = navigation;
    this.pedestrianImg = pedestrianImg;
    this.progress = progress;
    this.recomLayout = recomLayout;
    this.recomLayout1 = recomLayout1;
    this.recomLayout2 = recomLayout2;
    this.recomLayout3 = recomLayout3;
    this.tipsImg = tipsImg;
    this.tipsLayout = tipsLayout;
    this.tvShowMissMap = tvShowMissMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoutingSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoutingSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout's root; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.view_routing_switcher, parent, false);
    // With the flag true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoutingSwitcherBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Breaking out of this block leaves id on the first view not found; the return inside runs
    // only when every check passed.
    missingId: {
      id = R.id.bottomLayout;
      // If the view under this id is a plain RelativeLayout and not this subclass, the cast throws
      // ClassCastException.
      DispatchRelativeLayout bottomLayout = (DispatchRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.navigation;
      ImageButton navigation = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.pedestrianImg;
      ImageButton pedestrianImg = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (pedestrianImg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recomLayout;
      LinearLayout recomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recomLayout == null) {
        break missingId;
      }

      id = R.id.recomLayout1;
      // Kept as a plain View because only its presence is checked here; its type and children are
      // left to the nested binding.
      View recomLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (recomLayout1 == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a view. Any exception
      // thrown inside it comes from that class, not from the missing-view message below.
      FragmentItemRecomBtnBinding binding_recomLayout1 = FragmentItemRecomBtnBinding.bind(recomLayout1);

      id = R.id.recomLayout2;
      View recomLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (recomLayout2 == null) {
        break missingId;
      }
      FragmentItemRecomBtn2Binding binding_recomLayout2 = FragmentItemRecomBtn2Binding.bind(recomLayout2);

      id = R.id.recomLayout3;
      View recomLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (recomLayout3 == null) {
        break missingId;
      }
      FragmentItemRecomBtn3Binding binding_recomLayout3 = FragmentItemRecomBtn3Binding.bind(recomLayout3);

      id = R.id.tipsImg;
      ImageButton tipsImg = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (tipsImg == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      FrameLayout tipsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tv_show_miss_map;
      TextView tvShowMissMap = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShowMissMap == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; unlike the child fields, it is reachable only through
      // getRoot.
      return new ViewRoutingSwitcherBinding((RelativeLayout) rootView, bottomLayout, navigation,
          pedestrianImg, progress, recomLayout, binding_recomLayout1, binding_recomLayout2,
          binding_recomLayout3, tipsImg, tipsLayout, tvShowMissMap);
    }
    // Example: if tv_show_miss_map is absent, id still holds R.id.tv_show_miss_map, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
