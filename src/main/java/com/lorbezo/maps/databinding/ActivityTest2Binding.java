/*
 * Wraps the activity_test2 layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds each required child by id, wraps the included search rows in ItemConfigSearchfazhiBinding,
 * and hands everything to the private constructor. Lookups run in a fixed order, and the first one
 * that comes back null stops the process with a NullPointerException naming that id. All fields
 * are final and set once, so a binding holds the views found at the moment bind ran.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ActivityTest2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The eleven ItemConfigSearchfazhiBinding fields hold nested bindings, not raw views, so a row's
   * own children are reached through that field rather than through this class.
   */
  @NonNull
  public final ItemConfigSearchfazhiBinding amusementParks;

  @NonNull
  public final ItemConfigSearchfazhiBinding art;

  @NonNull
  public final ItemConfigSearchfazhiBinding beaches;

  @NonNull
  public final Button btnCreatNanoHttp;

  @NonNull
  public final ItemConfigSearchfazhiBinding custom;

  @NonNull
  public final Switch debugSwitch;

  @NonNull
  public final EditText edtPort;

  @NonNull
  public final ItemConfigSearchfazhiBinding food;

  @NonNull
  public final ItemConfigSearchfazhiBinding hotel;

  @NonNull
  public final ItemConfigSearchfazhiBinding museum;

  @NonNull
  public final SeekBar searchBarZ;

  @NonNull
  public final TextView searchType;

  @NonNull
  public final TextView searchZ;

  @NonNull
  public final ItemConfigSearchfazhiBinding shop;

  @NonNull
  public final ItemConfigSearchfazhiBinding shopMall;

  @NonNull
  public final ItemConfigSearchfazhiBinding shopStore;

  @NonNull
  public final ItemConfigSearchfazhiBinding tourism;

  @NonNull
  public final Button urlBtn;

  /**
   * Private so the only way to get an instance is bind, which has already null-checked every
   * argument and passes them in this same parameter order.
   */
  private ActivityTest2Binding(@NonNull ScrollView rootView,
      @NonNull ItemConfigSearchfazhiBinding amusementParks,
      @NonNull ItemConfigSearchfazhiBinding art, @NonNull ItemConfigSearchfazhiBinding beaches,
      @NonNull Button btnCreatNanoHttp, @NonNull ItemConfigSearchfazhiBinding custom,
      @NonNull Switch debugSwitch, @NonNull EditText edtPort,
      @NonNull ItemConfigSearchfazhiBinding food, @NonNull ItemConfigSearchfazhiBinding hotel,
      @NonNull ItemConfigSearchfazhiBinding museum, @NonNull SeekBar searchBarZ,
      @NonNull TextView searchType, @NonNull TextView searchZ,
      @NonNull ItemConfigSearchfazhiBinding shop, @NonNull ItemConfigSearchfazhiBinding shopMall,
      @NonNull ItemConfigSearchfazhiBinding shopStore,
      @NonNull ItemConfigSearchfazhiBinding tourism, @NonNull Button urlBtn) {
    this.rootView = rootView;
    this.amusementParks = amusementParks;
    this.art = art;
    this.beaches = beaches;
    this.btnCreatNanoHttp = btnCreatNanoHttp;
    this.custom = custom;
    this.debugSwitch = debugSwitch;
    this.edtPort = edtPort;
    this.food = food;
    this.hotel = hotel;
    this.museum = museum;
    this.searchBarZ = searchBarZ;
    this.searchType = searchType;
    this.searchZ = searchZ;
    this.shop = shop;
    this.shopMall = shopMall;
    this.shopStore = shopStore;
    this.tourism = tourism;
    this.urlBtn = urlBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and adding is done
    // separately below so that bind always gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_test2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Only a failed lookup leaves this labelled block by break, with id still holding the failing
    // value. Success returns from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.amusement_parks;
      // Only descendants of rootView are searched, so the root itself never matches an id.
      View amusementParks = ViewBindings.findChildViewById(rootView, id);
      if (amusementParks == null) {
        break missingId;
      }
      // The found view is wrapped right away, so nested bindings are built in the same order as
      // the lookups and before any later id is checked.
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

      id = R.id.btn_creat_nanoHttp;
      // The generic lookup returns the view typed as Button, so a view with this id of another
      // class fails the cast at this assignment rather than later, when it is used.
      Button btnCreatNanoHttp = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatNanoHttp == null) {
        break missingId;
      }

      id = R.id.custom;
      View custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_custom = ItemConfigSearchfazhiBinding.bind(custom);

      id = R.id.debugSwitch;
      Switch debugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (debugSwitch == null) {
        break missingId;
      }

      id = R.id.edt_port;
      EditText edtPort = ViewBindings.findChildViewById(rootView, id);
      if (edtPort == null) {
        break missingId;
      }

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

      id = R.id.museum;
      View museum = ViewBindings.findChildViewById(rootView, id);
      if (museum == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_museum = ItemConfigSearchfazhiBinding.bind(museum);

      id = R.id.searchBarZ;
      SeekBar searchBarZ = ViewBindings.findChildViewById(rootView, id);
      if (searchBarZ == null) {
        break missingId;
      }

      id = R.id.searchType;
      TextView searchType = ViewBindings.findChildViewById(rootView, id);
      if (searchType == null) {
        break missingId;
      }

      id = R.id.searchZ;
      TextView searchZ = ViewBindings.findChildViewById(rootView, id);
      if (searchZ == null) {
        break missingId;
      }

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

      id = R.id.tourism;
      View tourism = ViewBindings.findChildViewById(rootView, id);
      if (tourism == null) {
        break missingId;
      }
      ItemConfigSearchfazhiBinding binding_tourism = ItemConfigSearchfazhiBinding.bind(tourism);

      id = R.id.urlBtn;
      Button urlBtn = ViewBindings.findChildViewById(rootView, id);
      if (urlBtn == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded. The root is cast to ScrollView
      // here, so a root of another type throws ClassCastException even after every lookup has
      // passed.
      return new ActivityTest2Binding((ScrollView) rootView, binding_amusementParks, binding_art,
          binding_beaches, btnCreatNanoHttp, binding_custom, debugSwitch, edtPort, binding_food,
          binding_hotel, binding_museum, searchBarZ, searchType, searchZ, binding_shop,
          binding_shopMall, binding_shopStore, binding_tourism, urlBtn);
    }
    // Example: if the food row were absent, the checks stop there with id equal to R.id.food, and
    // getResourceName turns it into a package:type/entry string ending in id/food for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so callers that catch by type must catch that
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
