/*
 * Binds the fragment_item_tips_pagerlayout layout: a RelativeLayout root containing a LinearLayout
 * and a ViewPager found by ID. The inflate overloads build the tree and pass it to bind, which
 * resolves both children in order and constructs the binding only when both exist. A missing child
 * ends binding with a NullPointerException that names its resource ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorbezo.maps.R;

public final class FragmentItemTipsPagerlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final ViewPager tipsPager;

  private FragmentItemTipsPagerlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPoints, @NonNull ViewPager tipsPager) {
    this.rootView = rootView;
    this.llPoints = llPoints;
    this.tipsPager = tipsPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemTipsPagerlayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemTipsPagerlayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here since attachToRoot is false; when attachToParent
    // is true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_item_tips_pagerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemTipsPagerlayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_points;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.tipsPager;
      // The generic lookup casts on assignment, so a view with this ID that is not a ViewPager
      // throws ClassCastException instead of reporting a missing ID.
      ViewPager tipsPager = ViewBindings.findChildViewById(rootView, id);
      if (tipsPager == null) {
        break missingId;
      }

      return new FragmentItemTipsPagerlayoutBinding((RelativeLayout) rootView, llPoints, tipsPager);
    }
    // id still holds the ID of the failed lookup; for example if ll_points is present but
    // tipsPager is not, the message names R.id.tipsPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
