/*
 * Wraps only_flutter_activity_layout, whose RelativeLayout root holds one required child,
 * home_flutter_view. inflate builds the tree and hands it to bind. bind finds the FrameLayout
 * child and returns a holder in which rootView and root refer to the same RelativeLayout.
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

public final class OnlyFlutterActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeFlutterView;

  /**
   * The same object as rootView, exposed as a public field.
   */
  @NonNull
  public final RelativeLayout root;

  private OnlyFlutterActivityLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static OnlyFlutterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlyFlutterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since the view is added with
    // parent.addView.
    View root = inflater.inflate(R.layout.only_flutter_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlyFlutterActivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // home_flutter_view is the only lookup, so the error path below can only report that id.
    missingId: {
      id = R.id.home_flutter_view;
      FrameLayout homeFlutterView = ViewBindings.findChildViewById(rootView, id);
      if (homeFlutterView == null) {
        break missingId;
      }

      // The root is not looked up by id; the rootView itself is cast, so a root of another type
      // throws ClassCastException instead of reaching the missing-id message.
      RelativeLayout root = (RelativeLayout) rootView;

      return new OnlyFlutterActivityLayoutBinding((RelativeLayout) rootView, homeFlutterView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
