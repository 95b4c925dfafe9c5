/*
 * Binds zzc_home_page_activity_layout: a RelativeLayout root with one required FrameLayout,
 * home_flutter_view. inflate creates the tree and passes it to bind. bind resolves the child and
 * returns a holder whose private rootView and public root are the same RelativeLayout instance.
 */
package com.dralabex.supermap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralabex.supermap.R;

public final class ZzcHomePageActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeFlutterView;

  /**
   * Refers to the same view as rootView and getRoot(), set from the same cast in bind.
   */
  @NonNull
  public final RelativeLayout root;

  private ZzcHomePageActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout homeFlutterView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.homeFlutterView = homeFlutterView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZzcHomePageActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZzcHomePageActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.zzc_home_page_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZzcHomePageActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // With a single lookup, the only way to reach the exception is a missing home_flutter_view.
    missingId: {
      id = R.id.home_flutter_view;
      FrameLayout homeFlutterView = ViewBindings.findChildViewById(rootView, id);
      if (homeFlutterView == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a non-RelativeLayout root throws
      // ClassCastException instead of the missing-id NullPointerException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ZzcHomePageActivityLayoutBinding((RelativeLayout) rootView, homeFlutterView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
