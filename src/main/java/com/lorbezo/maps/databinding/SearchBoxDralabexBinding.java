/*
 * Binds a search box rooted at a LinearLayout, with a clear ImageView, a query EditText and a
 * nested LinearLayout named cumSearch. bind fills containerSearch from the root itself and the
 * other three fields by id. It stops at the first id not found below the root.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class SearchBoxDralabexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final LinearLayout containerSearch;

  @NonNull
  public final LinearLayout cumSearch;

  @NonNull
  public final EditText query;

  private SearchBoxDralabexBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull LinearLayout containerSearch, @NonNull LinearLayout cumSearch,
      @NonNull EditText query) {
    this.rootView = rootView;
    this.clear = clear;
    this.containerSearch = containerSearch;
    this.cumSearch = cumSearch;
    this.query = query;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxDralabexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxDralabexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater, so bind receives the LinearLayout root. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.search_box_dralabex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxDralabexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // containerSearch is cast from rootView because the id search skips the root. The cast runs
      // after clear is found, so a root of another ViewGroup type fails here with
      // ClassCastException.
      LinearLayout containerSearch = (LinearLayout) rootView;

      id = R.id.cumSearch;
      LinearLayout cumSearch = ViewBindings.findChildViewById(rootView, id);
      if (cumSearch == null) {
        break missingId;
      }

      // query is checked last, so a layout missing both cumSearch and query reports cumSearch.
      id = R.id.query;
      EditText query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      return new SearchBoxDralabexBinding((LinearLayout) rootView, clear, containerSearch, cumSearch,
          query);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
