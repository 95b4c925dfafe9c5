/*
 * Holds typed references to the views of the fragment_screen_poi_weight layout, under a
 * LinearLayout root: twelve included layouts wrapped as ItemConfigSearchfazhiBinding, two wrapped
 * as ItemConfigSingleFactorBinding, a ScrollView and a Switch. inflate builds the tree and passes
 * it to bind, which walks the sixteen ids in alphabetical field order. For each included layout it
 * first finds that layout's root view and then at once wraps it with the nested class's bind, so
 * those fields expose nested bindings rather than raw views. Any missing id ends binding with a
 * NullPointerException naming that id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentScreenPoiWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ItemConfigSearchfazhiBinding field wraps the root of one included layout; the views
   * inside it are reached through that object, not through this class.
   */
  @NonNull
  public final ItemConfigSearchfazhiBinding amusementParks;

  @NonNull
  public final ItemConfigSearchfazhiBinding art;

  @NonNull
  public final ItemConfigSearchfazhiBinding beaches;

  @NonNull
  public final ItemConfigSearchfazhiBinding custom;

  @NonNull
  public final ItemConfigSearchfazhiBinding food;

  @NonNull
  public final ItemConfigSearchfazhiBinding hotel;

  /**
   * matchesFactor and screenFactor are the two included layouts wrapped with
   * ItemConfigSingleFactorBinding instead of ItemConfigSearchfazhiBinding, so their inner views
   * come from that other class.
   */
  @NonNull
  public final ItemConfigSingleFactorBinding matchesFactor;

  @NonNull
  public final ItemConfigSearchfazhiBinding museum;

  @NonNull
  public final ItemConfigSearchfazhiBinding nightlife;

  @NonNull
  public final ItemConfigSingleFactorBinding screenFactor;

  @NonNull
  public final ItemConfigSearchfazhiBinding shop;

  @NonNull
  public final ItemConfigSearchfazhiBinding shopMall;

  @NonNull
  public final ItemConfigSearchfazhiBinding shopStore;

  /**
   * svWeightSetting and swDefaultSetting are the only two children held as plain views rather than
   * as nested bindings, so they skip the nested bind step.
   */
  @NonNull
  public final ScrollView svWeightSetting;

  @NonNull
  public final Switch swDefaultSetting;

  @NonNull
  public final ItemConfigSearchfazhiBinding tourism;

  /**
   * The constructor takes the sixteen children in the same alphabetical order in which bind
   * resolves them, so a child added to the layout needs a field, a parameter and a bind step in
   * matching positions.
   */
  private FragmentScreenPoiWeightBinding(@NonNull LinearLayout rootView,
      @NonNull ItemConfigSearchfazhiBinding amusementParks,
      @NonNull ItemConfigSearchfazhiBinding art, @NonNull ItemConfigSearchfazhiBinding beaches,
      @NonNull ItemConfigSearchfazhiBinding custom, @NonNull ItemConfigSearchfazhiBinding food,
      @NonNull ItemConfigSearchfazhiBinding hotel,
      @NonNull ItemConfigSingleFactorBinding matchesFactor,
      @NonNull ItemConfigSearchfazhiBinding museum, @NonNull ItemConfigSearchfazhiBinding nightlife,
      @NonNull ItemConfigSingleFactorBinding screenFactor, @NonNull ItemConfigSearchfazhiBinding shop,
      @NonNull ItemConfigSearchfazhiBinding shopMall,
      @NonNull ItemConfigSearchfazhiBinding shopStore, @NonNull ScrollView svWeightSetting,
      @NonNull Switch swDefaultSetting, @NonNull ItemConfigSearchfazhiBinding tourism) {
    this.rootView = rootView;
    this.amusementParks = amusementParks;
    this.art = art;
    this.beaches = beaches;
    this.custom = custom;
    this.food = food;
    this.hotel = hotel;
    this.matchesFactor = matchesFactor;
    this.museum = museum;
    this.nightlife = nightlife;
    this.screenFactor = screenFactor;
    this.shop = shop;
    this.shopMall = shopMall;
    this.shopStore = shopStore;
    this.svWeightSetting = svWeightSetting;
    this.swDefaultSetting = swDefaultSetting;
    this.tourism = tourism;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenPoiWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenPoiWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only feeds layout params to the inflater; the addView below attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_screen_poi_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenPoiWeightBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup; when a break exits the block, id still holds the id
    // that failed, and the code after the block turns it into the message.
    missingId: {
      id = R.id.amusement_parks;
      // For an included layout, the lookup finds that layout's root view by the include's id,
      // typed only as View because the nested binding does the typing.
      View amusementParks = ViewBindings.findChildViewById(rootView, id);
      if (amusementParks == null) {
        break missingId;
      }
      // The nested bind runs right after each included layout is found and before the next id is
      // checked, so if it throws, the later ids in the order are never looked up.
      ItemConfigSearchfazhiBinding binding_amusementParks = ItemConfigSearchfazhiBinding.bind(amusementParks);

      id = R.id.art;
      View art = ViewBindings.findChildViewById(rootView, id);
      if (art == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_art = ItemConfigSearchfazhiBinding.bind(art);

      id = R.id.beaches;
      View beaches = ViewBindings.findChildViewById(rootView, id);
      if (beaches == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_beaches = ItemConfigSearchfazhiBinding.bind(beaches);

      id = R.id.custom;
      View custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_custom = ItemConfigSearchfazhiBinding.bind(custom);

      id = R.id.food;
      View food = ViewBindings.findChildViewById(rootView, id);
      if (food == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_food = ItemConfigSearchfazhiBinding.bind(food);

      id = R.id.hotel;
      View hotel = ViewBindings.findChildViewById(rootView, id);
      if (hotel == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_hotel = ItemConfigSearchfazhiBinding.bind(hotel);

      // matches_factor sits between hotel and museum in the order, so a layout missing both it and
      // museum reports matches_factor.
      id = R.id.matches_factor;
      View matchesFactor = ViewBindings.findChildViewById(rootView, id);
      if (matchesFactor == null) {
        break missingId;
      }
      ItemConfigSingleFactorBinding binding_matchesFactor = ItemConfigSingleFactorBinding.bind(matchesFactor);

      id = R.id.museum;
      View museum = ViewBindings.findChildViewById(rootView, id);
      if (museum == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_museum = ItemConfigSearchfazhiBinding.bind(museum);

      id = R.id.nightlife;
      View nightlife = ViewBindings.findChildViewById(rootView, id);
      if (nightlife == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_nightlife = ItemConfigSearchfazhiBinding.bind(nightlife);

      id = R.id.screen_factor;
      View screenFactor = ViewBindings.findChildViewById(rootView, id);
      if (screenFactor == null) {
        break missingId;
      }
      ItemConfigSingleFactorBinding binding_screenFactor = ItemConfigSingleFactorBinding.bind(screenFactor);

      id = R.id.shop;
      View shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_shop = ItemConfigSearchfazhiBinding.bind(shop);

      id = R.id.shop_mall;
      View shopMall = ViewBindings.findChildViewById(rootView, id);
      if (shopMall == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_shopMall = ItemConfigSearchfazhiBinding.bind(shopMall);

      id = R.id.shop_store;
      View shopStore = ViewBindings.findChildViewById(rootView, id);
      if (shopStore == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_shopStore = ItemConfigSearchfazhiBinding.bind(shopStore);

      id = R.id.sv_weight_setting;
      ScrollView svWeightSetting = ViewBindings.findChildViewById(rootView, id);
      if (svWeightSetting == null) {
        break missingId;
      }

      id = R.id.sw_default_setting;
      Switch swDefaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (swDefaultSetting == null) {
        break missingId;
      }

      // tourism is the last lookup, so reaching the constructor call means all sixteen ids were
      // found.
      id = R.id.tourism;
      View tourism = ViewBindings.findChildViewById(rootView, id);
      if (tourism == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_tourism = ItemConfigSearchfazhiBinding.bind(tourism);

      // The arguments follow the constructor's parameter order; the LinearLayout cast throws
      // ClassCastException if the layout root is another type.
      return new FragmentScreenPoiWeightBinding((LinearLayout) rootView, binding_amusementParks,
          binding_art, binding_beaches, binding_custom, binding_food, binding_hotel,
          binding_matchesFactor, binding_museum, binding_nightlife, binding_screenFactor,
          binding_shop, binding_shopMall, binding_shopStore, svWeightSetting, swDefaultSetting,
          binding_tourism);
    }
    // getResourceName gives the full name of the failed id, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
