/*
 * Binds the views of the fragment_down_load_manage layout to typed fields so callers skip repeated
 * id lookups. Callers either inflate the layout through one of the inflate methods, which both end
 * in bind, or pass an already inflated root straight to bind. bind checks that every required
 * child exists and casts the root to RelativeLayout, so a returned binding always holds non-null
 * references.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentDownLoadManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView downloadManage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewStub shareViewStub;

  private FragmentDownLoadManageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView downloadManage, @NonNull ProgressBar progressBar,
      @NonNull ViewStub shareViewStub) {
    this.rootView = rootView;
    this.downloadManage = downloadManage;
    this.progressBar = progressBar;
    this.shareViewStub = shareViewStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownLoadManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownLoadManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when the caller asks to attach, so
    // parent only supplies layout params and addView below does the attaching; with attachToParent
    // true, a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_down_load_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownLoadManageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup stores its id before searching, so on a break id names the view that was
    // missing; for example, if progress_bar is absent, id holds R.id.progress_bar and the message
    // ends with that id's resource name.
    missingId: {
      id = R.id.download_manage;
      RecyclerView downloadManage = ViewBindings.findChildViewById(rootView, id);
      if (downloadManage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_view_stub;
      ViewStub shareViewStub = ViewBindings.findChildViewById(rootView, id);
      if (shareViewStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root isn't a RelativeLayout.
      return new FragmentDownLoadManageBinding((RelativeLayout) rootView, downloadManage,
          progressBar, shareViewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
