/*
 * Gives typed access to the activity_search_location_poi layout: a cancel TextView, a RecyclerView
 * and an EditText under a LinearLayout root. Inflation through either inflate overload ends in
 * bind, which looks up the three views by ID and returns an instance only when all exist.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ActivitySearchLocationPoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView poiList;

  @NonNull
  public final EditText searchContent;

  /**
   * Private, so references reach callers only through bind, which checks each one first.
   */
  private ActivitySearchLocationPoiBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull RecyclerView poiList, @NonNull EditText searchContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.poiList = poiList;
    this.searchContent = searchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchLocationPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchLocationPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_search_location_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchLocationPoiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, poi_list, search_content; the first one returning null breaks out with
    // id set to its ID, so later views are not checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.poi_list;
      RecyclerView poiList = ViewBindings.findChildViewById(rootView, id);
      if (poiList == null) {
        break missingId;
      }

      id = R.id.search_content;
      EditText searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      return new ActivitySearchLocationPoiBinding((LinearLayout) rootView, cancel, poiList,
          searchContent);
    }
    // Builds the message from the resource name of whichever ID was last assigned before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
