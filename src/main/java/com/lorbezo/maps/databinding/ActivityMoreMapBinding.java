/*
 * Gives typed access to the activity_more_map layout: a RecyclerView, a progress bar, a search
 * TextView, a ViewStub and a TopBarView under a LinearLayout root. Either inflate overload
 * inflates the layout and passes the root to bind, which resolves the five views by ID in a fixed
 * order and either returns a fully populated instance or throws for the first missing ID.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public final class ActivityMoreMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreMapRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView search;

  /**
   * The stub is stored uninflated; views it later inflates are not reachable through this binding.
   */
  @NonNull
  public final ViewStub shareViewStub;

  @NonNull
  public final TopBarView topBarView;

  /**
   * Only bind calls this, after confirming all five views exist.
   */
  private ActivityMoreMapBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView moreMapRv,
      @NonNull ProgressBar progressBar, @NonNull TextView search, @NonNull ViewStub shareViewStub,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.moreMapRv = moreMapRv;
    this.progressBar = progressBar;
    this.search = search;
    this.shareViewStub = shareViewStub;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from a container and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreMapBinding bind(@NonNull View rootView) {
    int id;
    // For example, if more_map_rv and progress_bar are found but search is missing, id is
    // R.id.search when the break leaves this block, and that is the ID named in the exception.
    missingId: {
      id = R.id.more_map_rv;
      RecyclerView moreMapRv = ViewBindings.findChildViewById(rootView, id);
      if (moreMapRv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.share_view_stub;
      ViewStub shareViewStub = ViewBindings.findChildViewById(rootView, id);
      if (shareViewStub == null) {
        break missingId;
      }

      id = R.id.top_bar_view;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout for this cast to succeed.
      return new ActivityMoreMapBinding((LinearLayout) rootView, moreMapRv, progressBar, search,
          shareViewStub, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
