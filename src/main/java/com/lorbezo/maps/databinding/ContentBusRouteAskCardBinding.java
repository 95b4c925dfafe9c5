/*
 * Wraps the inflated content_bus_route_ask_card layout, a ConstraintLayout root holding one plain
 * View, five ImageViews and three TextViews, in an object whose final fields point at those
 * children. Callers get an instance from either inflate overload, which inflates the layout and
 * hands its root to bind, or by calling bind directly on a root inflated elsewhere. bind looks up
 * each child by id and builds the instance only when all nine are present; otherwise it throws,
 * naming the first absent id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so each
 * public field of an instance is non-null.
 */
public final class ContentBusRouteAskCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backGround;

  @NonNull
  public final ImageView bigPin;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView enLanguage;

  @NonNull
  public final ImageView ivAsk;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView localLanguage;

  @NonNull
  public final TextView locationDes;

  private ContentBusRouteAskCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backGround, @NonNull ImageView bigPin, @NonNull ImageView btnClose,
      @NonNull TextView enLanguage, @NonNull ImageView ivAsk, @NonNull ImageView ivGo,
      @NonNull ImageView ivLoading, @NonNull TextView localLanguage,
      @NonNull TextView locationDes) {
    this.rootView = rootView;
    this.backGround = backGround;
    this.bigPin = bigPin;
    this.btnClose = btnClose;
    this.enLanguage = enLanguage;
    this.ivAsk = ivAsk;
    this.ivGo = ivGo;
    this.ivLoading = ivLoading;
    this.localLanguage = localLanguage;
    this.locationDes = locationDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBusRouteAskCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so the parent only supplies layout parameters,
   * then adds the root by hand when asked. parent must be non-null whenever attachToParent is
   * true, because addView is called on it.
   */
  @NonNull
  public static ContentBusRouteAskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_bus_route_ask_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of the field names, so when several children are absent the
   * one reported is the earliest in that order. For example, with both big_pin and location_des
   * missing, the message names big_pin.
   */
  @NonNull
  public static ContentBusRouteAskCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_ground;
      View backGround = ViewBindings.findChildViewById(rootView, id);
      if (backGround == null) {
        break missingId;
      }

      id = R.id.big_pin;
      ImageView bigPin = ViewBindings.findChildViewById(rootView, id);
      if (bigPin == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.en_language;
      TextView enLanguage = ViewBindings.findChildViewById(rootView, id);
      if (enLanguage == null) {
        break missingId;
      }

      id = R.id.iv_ask;
      ImageView ivAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivAsk == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.local_language;
      TextView localLanguage = ViewBindings.findChildViewById(rootView, id);
      if (localLanguage == null) {
        break missingId;
      }

      id = R.id.location_des;
      TextView locationDes = ViewBindings.findChildViewById(rootView, id);
      if (locationDes == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ContentBusRouteAskCardBinding((ConstraintLayout) rootView, backGround, bigPin,
          btnClose, enLanguage, ivAsk, ivGo, ivLoading, localLanguage, locationDes);
    }
    // getResourceName yields "package:type/entry", e.g. "com.lorbezo.maps:id/big_pin" when
    // big_pin is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a single absent child aborts the whole bind with this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
