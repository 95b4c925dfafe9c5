/*
 * Gives typed access to the views of the activity_map_download_list layout: a RecyclerView, a
 * progress bar, a search TextView, a ViewStub and a TopBarView. Either inflate overload ends in
 * bind, which resolves the five views by ID and returns an instance only when every one is
 * present, throwing with the first missing ID otherwise.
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

public final class ActivityMapDownloadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mapDownloadListv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView search;

  /**
   * Held as the stub itself; the binding does not inflate it, so views it later inflates are not
   * covered by these fields.
   */
  @NonNull
  public final ViewStub shareViewStub;

  @NonNull
  public final TopBarView topBarView;

  /**
   * Private; bind is the only caller, so the fields are set once from views already checked to be
   * present.
   */
  private ActivityMapDownloadListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mapDownloadListv, @NonNull ProgressBar progressBar,
      @NonNull TextView search, @NonNull ViewStub shareViewStub, @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.mapDownloadListv = mapDownloadListv;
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
  public static ActivityMapDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so attachment happens only through the explicit addView below; a
    // true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_map_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapDownloadListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found, so only the first missing view, in this lookup order, is
    // reported.
    missingId: {
      id = R.id.map_download_listv;
      RecyclerView mapDownloadListv = ViewBindings.findChildViewById(rootView, id);
      if (mapDownloadListv == null) {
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

      return new ActivityMapDownloadListBinding((LinearLayout) rootView, mapDownloadListv,
          progressBar, search, shareViewStub, topBarView);
    }
    // Resource name of the missing ID, used for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
