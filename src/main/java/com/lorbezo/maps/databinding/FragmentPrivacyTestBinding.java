/*
 * Holds typed references to the WebView and the TopBarView of the fragment_privacy_test layout,
 * rooted in a RelativeLayout. It looks up the same ids as FragmentPrivacyBinding, privacyWebview
 * and topBarView, but types the web view as a plain WebView and has no agree button. inflate
 * forwards the inflated tree to bind, which either returns a complete holder or throws naming the
 * first missing id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public final class FragmentPrivacyTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView privacyWebview;

  @NonNull
  public final TopBarView topBarView;

  private FragmentPrivacyTestBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView privacyWebview, @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.privacyWebview = privacyWebview;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches, and it needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_privacy_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyTestBinding bind(@NonNull View rootView) {
    int id;
    // privacyWebview is checked first, so it is the id reported when both views are absent.
    missingId: {
      id = R.id.privacyWebview;
      WebView privacyWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebview == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      return new FragmentPrivacyTestBinding((RelativeLayout) rootView, privacyWebview, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
