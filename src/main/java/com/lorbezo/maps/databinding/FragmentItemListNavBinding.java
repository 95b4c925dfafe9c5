/*
 * Collects the ten required children of fragment_item_list_nav under a LinearLayout root. Among
 * them are a SwipeRefreshLayout, a LoadRecyclerView, a spinner, a TTMapView, two SeekBars and
 * several TextViews. Callers inflate through either inflate overload or pass an existing root to
 * bind, and both paths end in bind. bind looks up the children one by one in field order and stops
 * at the first absent one. A binding is returned only when all ten lookups succeed, so every
 * public field can be used without null checks.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.dralabex.sdk.TTMapView;
import com.zentafen.ui.fragment.navigation.LoadRecyclerView;

/**
 * Fields are final and set once in the private constructor, so a binding always reflects the tree
 * it was built from; binding another tree needs a new bind call.
 */
public final class FragmentItemListNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fragBtnStart;

  @NonNull
  public final SwipeRefreshLayout fragRefreshNav;

  @NonNull
  public final LoadRecyclerView fragRvNav;

  @NonNull
  public final AppCompatSpinner fragSpNavId;

  @NonNull
  public final TextView fragTvNavId;

  @NonNull
  public final TTMapView map;

  @NonNull
  public final SeekBar navSeekBarSpeed;

  @NonNull
  public final SeekBar navSeekBarStart;

  @NonNull
  public final TextView navTvSpeedPercent;

  @NonNull
  public final TextView navTvStartPercent;

  /**
   * Parameters arrive in the same order in which bind finds the views, which is their ids sorted
   * by name.
   */
  private FragmentItemListNavBinding(@NonNull LinearLayout rootView, @NonNull Button fragBtnStart,
      @NonNull SwipeRefreshLayout fragRefreshNav, @NonNull LoadRecyclerView fragRvNav,
      @NonNull AppCompatSpinner fragSpNavId, @NonNull TextView fragTvNavId, @NonNull TTMapView map,
      @NonNull SeekBar navSeekBarSpeed, @NonNull SeekBar navSeekBarStart,
      @NonNull TextView navTvSpeedPercent, @NonNull TextView navTvStartPercent) {
    this.rootView = rootView;
    this.fragBtnStart = fragBtnStart;
    this.fragRefreshNav = fragRefreshNav;
    this.fragRvNav = fragRvNav;
    this.fragSpNavId = fragSpNavId;
    this.fragTvNavId = fragTvNavId;
    this.map = map;
    this.navSeekBarSpeed = navSeekBarSpeed;
    this.navSeekBarStart = navSeekBarStart;
    this.navTvSpeedPercent = navTvSpeedPercent;
    this.navTvStartPercent = navTvStartPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and handled by addView below, so the root is never
    // added twice.
    View root = inflater.inflate(R.layout.fragment_item_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListNavBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Ten lookups share one id variable; if, say, frag_btn_start through map are found but
    // nav_seekBar_speed is not, the break leaves id at R.id.nav_seekBar_speed and later ids are
    // never tried.
    missingId: {
      id = R.id.frag_btn_start;
      // findChildViewById searches only the root's children and their descendants, never rootView
      // itself, and returns null if rootView is not a ViewGroup.
      Button fragBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (fragBtnStart == null) {
        break missingId;
      }

      id = R.id.frag_refresh_nav;
      SwipeRefreshLayout fragRefreshNav = ViewBindings.findChildViewById(rootView, id);
      if (fragRefreshNav == null) {
        break missingId;
      }

      id = R.id.frag_rv_nav;
      LoadRecyclerView fragRvNav = ViewBindings.findChildViewById(rootView, id);
      if (fragRvNav == null) {
        break missingId;
      }

      id = R.id.frag_sp_nav_id;
      AppCompatSpinner fragSpNavId = ViewBindings.findChildViewById(rootView, id);
      if (fragSpNavId == null) {
        break missingId;
      }

      id = R.id.frag_tv_nav_id;
      TextView fragTvNavId = ViewBindings.findChildViewById(rootView, id);
      if (fragTvNavId == null) {
        break missingId;
      }

      id = R.id.map;
      TTMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nav_seekBar_speed;
      SeekBar navSeekBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (navSeekBarSpeed == null) {
        break missingId;
      }

      id = R.id.nav_seekBar_start;
      SeekBar navSeekBarStart = ViewBindings.findChildViewById(rootView, id);
      if (navSeekBarStart == null) {
        break missingId;
      }

      id = R.id.nav_tv_speed_percent;
      TextView navTvSpeedPercent = ViewBindings.findChildViewById(rootView, id);
      if (navTvSpeedPercent == null) {
        break missingId;
      }

      id = R.id.nav_tv_start_percent;
      TextView navTvStartPercent = ViewBindings.findChildViewById(rootView, id);
      if (navTvStartPercent == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check; a root of another type fails with
      // ClassCastException even after all ten lookups succeeded.
      return new FragmentItemListNavBinding((LinearLayout) rootView, fragBtnStart, fragRefreshNav,
          fragRvNav, fragSpNavId, fragTvNavId, map, navSeekBarSpeed, navSeekBarStart,
          navTvSpeedPercent, navTvStartPercent);
    }
    // getResourceName gives the package:type/name form of the saved id, for example a name ending
    // in id/nav_seekBar_speed for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
