/*
 * Binds the position picker layout: a LinearLayout root with back, send, my-location and
 * pick-location views, a progress bar, a search RelativeLayout, a RecyclerView of results and a
 * shadow image. Both inflate overloads end in bind, which resolves the ids in the order the fields
 * are declared and builds the binding only if none is missing. The first absent id stops the walk
 * and is reported by resource name in a NullPointerException.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentPickPositionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final ImageView pickLocation;

  /**
   * The ids progress and shadow are also looked up by other bindings in this package. Each lookup
   * is scoped to its own binding's root, so the views found here belong to this layout.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Only the RecyclerView instance is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final ImageView shadow;

  /**
   * Reached only from bind, once all eight children have been checked non-null.
   */
  private FragmentPickPositionBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnSend, @NonNull ImageView myLocation, @NonNull ImageView pickLocation,
      @NonNull ProgressBar progress, @NonNull RelativeLayout searchLayout,
      @NonNull RecyclerView searchResultList, @NonNull ImageView shadow) {
    this.rootView = rootView;
    this.back = back;
    this.btnSend = btnSend;
    this.myLocation = myLocation;
    this.pickLocation = pickLocation;
    this.progress = progress;
    this.searchLayout = searchLayout;
    this.searchResultList = searchResultList;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root comes back detached for the caller to add later; with
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pick_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickPositionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported after the block.
    int id;
    missingId: {
      id = R.id.back;
      // A view found under this id but of a class other than ImageView throws ClassCastException
      // at this assignment instead of taking the missing-id path.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.pick_location;
      ImageView pickLocation = ViewBindings.findChildViewById(rootView, id);
      if (pickLocation == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new FragmentPickPositionBinding((LinearLayout) rootView, back, btnSend, myLocation,
          pickLocation, progress, searchLayout, searchResultList, shadow);
    }
    // For example, if back, btn_send and my_location resolve but pick_location does not, id was
    // last set to R.id.pick_location and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
