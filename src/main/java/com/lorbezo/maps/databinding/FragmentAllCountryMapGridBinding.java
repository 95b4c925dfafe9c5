/*
 * Binds the fragment_all_country_map_grid layout: a RelativeLayout root containing a background
 * image, a RecyclerView and a search_map layout. bind resolves the two child lookups, takes the
 * root as recyclerLayout, then looks up search_map. It returns a binding only if every lookup
 * succeeds; otherwise it throws naming the first absent ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentAllCountryMapGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mapBackground;

  @NonNull
  public final RecyclerView mapDownloadGridrv;

  /**
   * Refers to the same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout recyclerLayout;

  @NonNull
  public final RelativeLayout searchMap;

  private FragmentAllCountryMapGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mapBackground, @NonNull RecyclerView mapDownloadGridrv,
      @NonNull RelativeLayout recyclerLayout, @NonNull RelativeLayout searchMap) {
    this.rootView = rootView;
    this.mapBackground = mapBackground;
    this.mapDownloadGridrv = mapDownloadGridrv;
    this.recyclerLayout = recyclerLayout;
    this.searchMap = searchMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCountryMapGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCountryMapGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_all_country_map_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCountryMapGridBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id equal to the ID that failed. For example, with map_background found but
    // map_download_gridrv absent, the exception names map_download_gridrv.
    missingId: {
      id = R.id.map_background;
      ImageView mapBackground = ViewBindings.findChildViewById(rootView, id);
      if (mapBackground == null) {
        break missingId;
      }

      id = R.id.map_download_gridrv;
      RecyclerView mapDownloadGridrv = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadGridrv == null) {
        break missingId;
      }

      // This view is the root itself rather than a descendant, so it is cast instead of looked up
      // and can never take the missing-view path.
      RelativeLayout recyclerLayout = (RelativeLayout) rootView;

      id = R.id.search_map;
      RelativeLayout searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      return new FragmentAllCountryMapGridBinding((RelativeLayout) rootView, mapBackground,
          mapDownloadGridrv, recyclerLayout, searchMap);
    }
    // Runs only after a break, so id names exactly one absent view even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
