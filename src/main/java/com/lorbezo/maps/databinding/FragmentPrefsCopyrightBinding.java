/*
 * Holds typed references to the ProgressBar and the ObservableWebView in the
 * fragment_prefs_copyright layout, whose root is a FrameLayout. inflate builds the tree and passes
 * it to bind, which resolves both ids once and returns a holder whose fields never change. If a
 * view is absent, bind throws a NullPointerException naming whichever id is missing first.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.lorbezo.maps.widget.ObservableWebView;

public final class FragmentPrefsCopyrightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ObservableWebView webview;

  private FragmentPrefsCopyrightBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull ObservableWebView webview) {
    this.rootView = rootView;
    this.progress = progress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrefsCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrefsCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only informs layout params, and addView attaches
    // when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prefs_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrefsCopyrightBinding bind(@NonNull View rootView) {
    int id;
    // progress is looked up before webview, so if both are absent the exception names progress.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webview;
      ObservableWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentPrefsCopyrightBinding((FrameLayout) rootView, progress, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
