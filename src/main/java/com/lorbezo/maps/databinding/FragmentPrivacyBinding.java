/*
 * Holds typed references to the agree TextView, the LollipopFixedWebView and the TopBarView of the
 * fragment_privacy layout, rooted in a RelativeLayout. Callers get an instance from inflate, which
 * inflates the layout and forwards the tree to bind, or by calling bind on a tree they already
 * have. bind checks all three children in a fixed order and throws NullPointerException with the
 * resource name of the first one absent.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

import org.apache.cordova.engine.LollipopFixedWebView;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacyAgreeBtn;

  @NonNull
  public final LollipopFixedWebView privacyWebview;

  @NonNull
  public final TopBarView topBarView;

  private FragmentPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView privacyAgreeBtn, @NonNull LollipopFixedWebView privacyWebview,
      @NonNull TopBarView topBarView) {
    this.rootView = rootView;
    this.privacyAgreeBtn = privacyAgreeBtn;
    this.privacyWebview = privacyWebview;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView, so parent only shapes layout
    // params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is privacyAgreeBtn, privacyWebview, topBarView; id tracks the current one, so
    // the message reflects where the search stopped.
    missingId: {
      id = R.id.privacyAgreeBtn;
      TextView privacyAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyAgreeBtn == null) {
        break missingId;
      }

      id = R.id.privacyWebview;
      LollipopFixedWebView privacyWebview = ViewBindings.findChildViewById(rootView, id);
      if (privacyWebview == null) {
        break missingId;
      }

      id = R.id.topBarView;
      TopBarView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new FragmentPrivacyBinding((RelativeLayout) rootView, privacyAgreeBtn, privacyWebview,
          topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
