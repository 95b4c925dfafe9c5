/*
 * Binds the item_config_searchfazhi layout: a LinearLayout root with one SeekBar, searchBar, and
 * three TextViews. Callers inflate it through either overload, which both finish in bind, or bind
 * an existing view. bind finds the four children in the order searchBar, searchFazhiDis,
 * searchFazhiSort, searchType, and stops at the first one missing. The fields are final, so the
 * binding always points at the views it was created with.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class ItemConfigSearchfazhiBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same LinearLayout that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar searchBar;

  @NonNull
  public final TextView searchFazhiDis;

  @NonNull
  public final TextView searchFazhiSort;

  @NonNull
  public final TextView searchType;

  /**
   * Private; bind passes it only views it has already found.
   */
  private ItemConfigSearchfazhiBinding(@NonNull LinearLayout rootView, @NonNull SeekBar searchBar,
      @NonNull TextView searchFazhiDis, @NonNull TextView searchFazhiSort,
      @NonNull TextView searchType) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.searchFazhiDis = searchFazhiDis;
    this.searchFazhiSort = searchFazhiSort;
    this.searchType = searchType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigSearchfazhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfigSearchfazhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and bind still receives
    // the inflated root.
    View root = inflater.inflate(R.layout.item_config_searchfazhi, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that contains all four ids; otherwise it throws and
   * returns nothing.
   */
  @NonNull
  public static ItemConfigSearchfazhiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so it names the first missing view. If searchBar and
    // searchFazhiDis are found but searchFazhiSort is not, the break leaves id at
    // R.id.searchFazhiSort.
    missingId: {
      id = R.id.searchBar;
      // A view under searchBar that is not a SeekBar fails with ClassCastException, not with the
      // missing-view error.
      SeekBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchFazhiDis;
      TextView searchFazhiDis = ViewBindings.findChildViewById(rootView, id);
      if (searchFazhiDis == null) {
        break missingId;
      }

      id = R.id.searchFazhiSort;
      TextView searchFazhiSort = ViewBindings.findChildViewById(rootView, id);
      if (searchFazhiSort == null) {
        break missingId;
      }

      id = R.id.searchType;
      TextView searchType = ViewBindings.findChildViewById(rootView, id);
      if (searchType == null) {
        break missingId;
      }

      // Runs only when every lookup returned a view; the cast throws if the root is not a
      // LinearLayout.
      return new ItemConfigSearchfazhiBinding((LinearLayout) rootView, searchBar, searchFazhiDis,
          searchFazhiSort, searchType);
    }
    // Turns the leftover id, R.id.searchFazhiSort in the example above, into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
