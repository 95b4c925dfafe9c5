/*
 * Wraps a header layout whose root is a RelativeLayout and gives typed, non-null references to two
 * Buttons and an inner RelativeLayout inside it. Callers either use inflate, which inflates
 * R.layout.fragment_tutu_header and passes the new root to bind, or call bind on a view they
 * already have. bind finds every child before the constructor runs, so an instance exists only
 * when all four views are present; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class FragmentTutuHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnVideoUpload;

  @NonNull
  public final RelativeLayout fakeStatusBar;

  private FragmentTutuHeaderBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSearch,
      @NonNull Button btnVideoUpload, @NonNull RelativeLayout fakeStatusBar) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnVideoUpload = btnVideoUpload;
    this.fakeStatusBar = fakeStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentTutuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to that parent.
   * Attaching is done by the explicit addView, so parent must be non-null whenever attachToParent
   * is true.
   */
  @NonNull
  public static FragmentTutuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutuHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_video_upload;
      Button btnVideoUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoUpload == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      RelativeLayout fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentTutuHeaderBinding((RelativeLayout) rootView, btnSearch, btnVideoUpload,
          fakeStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
