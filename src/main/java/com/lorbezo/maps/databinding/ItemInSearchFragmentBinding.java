/*
 * Binds the item_in_search_fragment layout. It inflates the layout or takes an already inflated
 * root, finds fourteen required children by ID, and keeps them in public final fields next to the
 * RelativeLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so an instance exists only when every child was found. A missing child
 * stops construction with a NullPointerException naming its ID, and getRoot hands the root back to
 * the caller.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.feature.search.config.SearchDebugView;
import com.zentafen.widget.customView.FuelLandscapeItemView;

public final class ItemInSearchFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout; stored as RelativeLayout because bind casts the given root to
   * that type before calling the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView distance;

  /**
   * fuelView and searchListDebugView are custom view classes; bind assigns each lookup result to
   * these types, so a view of any other class under that ID fails with ClassCastException rather
   * than being stored.
   */
  @NonNull
  public final FuelLandscapeItemView fuelView;

  @NonNull
  public final ImageView ivPOI;

  @NonNull
  public final LinearLayout layoutRating;

  @NonNull
  public final LinearLayout llDisLoc;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final SearchDebugView searchListDebugView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleEn;

  private ItemInSearchFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
                                      @NonNull TextView country, @NonNull TextView distance,
                                      @NonNull FuelLandscapeItemView fuelView,
                                      @NonNull ImageView ivPOI, @NonNull LinearLayout layoutRating,
                                      @NonNull LinearLayout llDisLoc, @NonNull RatingBar ratingBar,
                                      @NonNull TextView ratingLabel,
                                      @NonNull SearchDebugView searchListDebugView,
                                      @NonNull TextView tag, @NonNull LinearLayout tagLayout,
                                      @NonNull TextView title, @NonNull TextView titleEn) {
    this.rootView = rootView;
    this.address = address;
    this.country = country;
    this.distance = distance;
    this.fuelView = fuelView;
    this.ivPOI = ivPOI;
    this.layoutRating = layoutRating;
    this.llDisLoc = llDisLoc;
    this.ratingBar = ratingBar;
    this.ratingLabel = ratingLabel;
    this.searchListDebugView = searchListDebugView;
    this.tag = tag;
    this.tagLayout = tagLayout;
    this.title = title;
    this.titleEn = titleEn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to be resolved
   * against; the three-argument form is the one to use when the target parent is known.
   */
  @NonNull
  public static ItemInSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only to build layout params, since attach is fixed to false;
   * attaching is done afterwards with addView. If attachToParent is true, parent must not be null,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static ItemInSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_in_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in a fixed order and stops at the first one not found, so when several are
   * absent only the earliest is reported. Example: with address and country present but distance
   * absent, id is left at R.id.distance and the exception names that view.
   */
  @NonNull
  public static ItemInSearchFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each miss breaks out of this block to the throw below; only a pass where all fourteen
    // lookups succeed reaches the return.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.fuel_view;
      FuelLandscapeItemView fuelView = ViewBindings.findChildViewById(rootView, id);
      if (fuelView == null) {
        break missingId;
      }

      id = R.id.ivPOI;
      ImageView ivPOI = ViewBindings.findChildViewById(rootView, id);
      if (ivPOI == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.ll_dis_loc;
      LinearLayout llDisLoc = ViewBindings.findChildViewById(rootView, id);
      if (llDisLoc == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_label;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.id.search_list_debug_view;
      SearchDebugView searchListDebugView = ViewBindings.findChildViewById(rootView, id);
      if (searchListDebugView == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_en;
      TextView titleEn = ViewBindings.findChildViewById(rootView, id);
      if (titleEn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a RelativeLayout.
      return new ItemInSearchFragmentBinding((RelativeLayout) rootView, address, country, distance,
          fuelView, ivPOI, layoutRating, llDisLoc, ratingBar, ratingLabel, searchListDebugView, tag,
          tagLayout, title, titleEn);
    }
    // getResourceName turns the int ID into its full resource name, of the form
    // package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
