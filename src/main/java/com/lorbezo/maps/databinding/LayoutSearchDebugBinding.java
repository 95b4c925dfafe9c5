/*
 * Binds the layout R.layout.layout_search_debug: inflate loads it and hands the root to bind. bind
 * finds three text views by ID and wraps them together with the root LinearLayout. bind is the
 * only caller of the private constructor and throws on any missing view, so every field of a
 * returned instance is non-null.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

/**
 * 搜索相关信息
 */
public final class LayoutSearchDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchDebugViewDis;

  @NonNull
  public final TextView searchDebugViewSort;

  @NonNull
  public final TextView searchDebugViewTotalScore;

  private LayoutSearchDebugBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchDebugViewDis, @NonNull TextView searchDebugViewSort,
      @NonNull TextView searchDebugViewTotalScore) {
    this.rootView = rootView;
    this.searchDebugViewDis = searchDebugViewDis;
    this.searchDebugViewSort = searchDebugViewSort;
    this.searchDebugViewTotalScore = searchDebugViewTotalScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a true value needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.layout_search_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchDebugBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is set before each lookup, so the exception after the block names the first missing view.
    // If only search_debug_view_sort is absent, the dis view is found, the sort lookup returns
    // null, and the message reports search_debug_view_sort.
    missingId: {
      id = R.id.search_debug_view_dis;
      TextView searchDebugViewDis = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugViewDis == null) {
        break missingId;
      }

      id = R.id.search_debug_view_sort;
      TextView searchDebugViewSort = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugViewSort == null) {
        break missingId;
      }

      id = R.id.search_debug_view_total_score;
      TextView searchDebugViewTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (searchDebugViewTotalScore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all three text
      // views were found.
      return new LayoutSearchDebugBinding((LinearLayout) rootView, searchDebugViewDis,
          searchDebugViewSort, searchDebugViewTotalScore);
    }
    // getResourceName gives the package:type/name form of the ID, so the message names the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
