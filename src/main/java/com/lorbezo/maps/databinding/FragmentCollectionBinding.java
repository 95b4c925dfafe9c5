/*
 * Binds the collection screen layout: a LinearLayout root holding a top bar, a list of collected
 * items and a separate empty-state panel. bind resolves all three children by id before it
 * constructs the holder, so a caller either gets every reference non-null or a
 * NullPointerException naming the first one missing. The two inflate overloads differ only in
 * whether a parent supplies layout params and receives the view.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public final class FragmentCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNoCollection;

  @NonNull
  public final RecyclerView recyclerCollection;

  @NonNull
  public final TopBarView topBarView;

  private FragmentCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNoCollection, @NonNull RecyclerView recyclerCollection,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.llNoCollection = llNoCollection;
    this.recyclerCollection = recyclerCollection;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run ll_no_collection, recycler_collection, then top_bar_view, and each sets id before
    // its lookup so the failure path below reports exactly the view that broke the chain.
    missingId: {
      id = R.id.ll_no_collection;
      LinearLayout llNoCollection = ViewBindings.findChildViewById(rootView, id);
      if (llNoCollection == null) {
        break missingId;
      }

      id = R.id.recycler_collection;
      RecyclerView recyclerCollection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCollection == null) {
        break missingId;
      }

      id = R.id.top_bar_view;
      // The result is typed by assignment, so a view with this id that is not a TopBarView would
      // fail here with ClassCastException.
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentCollectionBinding((LinearLayout) rootView, llNoCollection,
          recyclerCollection, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
