/*
 * Typed view holder for the place_page_buttons layout, exposing nine views in a FrameLayout root.
 * These are the from and to labels, the general and routing groups, and bookmark, route, share and
 * API-back rows with a bookmark icon. inflate builds the tree and calls bind, which checks all
 * nine IDs one after another in field order. It builds the instance only if every one resolves;
 * otherwise it throws naming the first missing ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class PlacePageButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout general;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final LinearLayout llApiBack;

  @NonNull
  public final LinearLayout llBookmark;

  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout routing;

  @NonNull
  public final TextView to;

  private PlacePageButtonsBinding(@NonNull FrameLayout rootView, @NonNull TextView from,
      @NonNull LinearLayout general, @NonNull ImageView ivBookmark,
      @NonNull LinearLayout llApiBack, @NonNull LinearLayout llBookmark,
      @NonNull LinearLayout llRoute, @NonNull LinearLayout llShare, @NonNull LinearLayout routing,
      @NonNull TextView to) {
    this.rootView = rootView;
    this.from = from;
    this.general = general;
    this.ivBookmark = ivBookmark;
    this.llApiBack = llApiBack;
    this.llBookmark = llBookmark;
    this.llRoute = llRoute;
    this.llShare = llShare;
    this.routing = routing;
    this.to = to;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacePageButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls parent.addView.
   */
  @NonNull
  public static PlacePageButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.place_page_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacePageButtonsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup returned null. For example, it is R.id.ll__route if the five earlier views exist and
    // that one does not.
    int id;
    missingId: {
      id = R.id.from;
      // The generic lookup takes its type from each local, so a different widget type under one of
      // these IDs throws ClassCastException here rather than breaking out.
      TextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.general;
      LinearLayout general = ViewBindings.findChildViewById(rootView, id);
      if (general == null) {
        break missingId;
      }

      id = R.id.iv__bookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ll__api_back;
      LinearLayout llApiBack = ViewBindings.findChildViewById(rootView, id);
      if (llApiBack == null) {
        break missingId;
      }

      id = R.id.ll__bookmark;
      LinearLayout llBookmark = ViewBindings.findChildViewById(rootView, id);
      if (llBookmark == null) {
        break missingId;
      }

      id = R.id.ll__route;
      LinearLayout llRoute = ViewBindings.findChildViewById(rootView, id);
      if (llRoute == null) {
        break missingId;
      }

      id = R.id.ll__share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.routing;
      LinearLayout routing = ViewBindings.findChildViewById(rootView, id);
      if (routing == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      // All nine views are non-null at this point; the root cast to FrameLayout is the last step
      // that can fail.
      return new PlacePageButtonsBinding((FrameLayout) rootView, from, general, ivBookmark,
          llApiBack, llBookmark, llRoute, llShare, routing, to);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
