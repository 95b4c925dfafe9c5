/*
 * Binds view_routing_search_pack_up, a LinearLayout root with one icon, four category icons and
 * three TextViews, to typed final references. The inflate overloads create the layout, attach it
 * on request and pass the root to bind. bind resolves each child by id and constructs the binding
 * only when all were found; otherwise it throws, naming the first missing id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ViewRoutingSearchPackUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * The four sIcon fields are separate ImageViews under separate ids. bind requires every one, so
   * a layout without any one of them cannot be bound.
   */
  @NonNull
  public final ImageView sIconFood;

  @NonNull
  public final ImageView sIconFuel;

  @NonNull
  public final ImageView sIconParking;

  @NonNull
  public final ImageView sIconShopping;

  /**
   * The ids txt_1_act to txt_3_act are also used by view_routing_search_item. Lookups only search
   * below this root, so the same ids in the other layout are not picked up here.
   */
  @NonNull
  public final TextView txt1Act;

  @NonNull
  public final TextView txt2Act;

  @NonNull
  public final TextView txt3Act;

  private ViewRoutingSearchPackUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView sIconFood, @NonNull ImageView sIconFuel, @NonNull ImageView sIconParking,
      @NonNull ImageView sIconShopping, @NonNull TextView txt1Act, @NonNull TextView txt2Act,
      @NonNull TextView txt3Act) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.sIconFood = sIconFood;
    this.sIconFuel = sIconFuel;
    this.sIconParking = sIconParking;
    this.sIconShopping = sIconShopping;
    this.txt1Act = txt1Act;
    this.txt2Act = txt2Act;
    this.txt3Act = txt3Act;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoutingSearchPackUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoutingSearchPackUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the call returns the layout's root; adding it to the parent is
    // done separately below.
    View root = inflater.inflate(R.layout.view_routing_search_pack_up, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoutingSearchPackUpBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Checks run in the order below and stop at the first null, leaving id on the view that was
    // not found.
    missingId: {
      id = R.id.img_icon;
      // A view of another type under this id throws ClassCastException at the cast rather than the
      // missing-view error.
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.s_icon_food;
      ImageView sIconFood = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sIconFood == null) {
        break missingId;
      }

      id = R.id.s_icon_fuel;
      ImageView sIconFuel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sIconFuel == null) {
        break missingId;
      }

      id = R.id.s_icon_parking;
      ImageView sIconParking = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sIconParking == null) {
        break missingId;
      }

      id = R.id.s_icon_shopping;
      ImageView sIconShopping = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sIconShopping == null) {
        break missingId;
      }

      id = R.id.txt_1_act;
      TextView txt1Act = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt1Act == null) {
        break missingId;
      }

      id = R.id.txt_2_act;
      TextView txt2Act = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt2Act == null) {
        break missingId;
      }

      id = R.id.txt_3_act;
      TextView txt3Act = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt3Act == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here; a different root type throws
      // ClassCastException after all lookups have passed.
      return new ViewRoutingSearchPackUpBinding((LinearLayout) rootView, imgIcon, sIconFood,
          sIconFuel, sIconParking, sIconShopping, txt1Act, txt2Act, txt3Act);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
