/*
 * Binds the search_recycler_layout tree: a LinearLayout root holding a RecyclerView and a
 * RelativeLayout, both found by id. The inflate overloads funnel into bind, which resolves
 * map_download_gridrv and then search_map in that order. It stops at the first one missing and
 * throws, naming it. Otherwise it returns a binding whose recyclerLayout field is the root itself.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class SearchRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mapDownloadGridrv;

  /**
   * Same instance as the value getRoot() returns.
   */
  @NonNull
  public final LinearLayout recyclerLayout;

  @NonNull
  public final RelativeLayout searchMap;

  private SearchRecyclerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mapDownloadGridrv, @NonNull LinearLayout recyclerLayout,
      @NonNull RelativeLayout searchMap) {
    this.rootView = rootView;
    this.mapDownloadGridrv = mapDownloadGridrv;
    this.recyclerLayout = recyclerLayout;
    this.searchMap = searchMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view itself;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.search_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecyclerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.map_download_gridrv;
      RecyclerView mapDownloadGridrv = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadGridrv == null) {
        break missingId;
      }

      // The root doubles as recyclerLayout; a root of any type other than LinearLayout raises
      // ClassCastException here.
      LinearLayout recyclerLayout = (LinearLayout) rootView;

      id = R.id.search_map;
      RelativeLayout searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      return new SearchRecyclerLayoutBinding((LinearLayout) rootView, mapDownloadGridrv,
          recyclerLayout, searchMap);
    }
    // id is whichever lookup failed before the break, for example R.id.search_map when the
    // RecyclerView was found but the RelativeLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
