/*
 * Binds zzc_plugin_layout, a RelativeLayout root with one required FrameLayout, home_flutter_view.
 * Both inflate overloads route through bind. bind resolves the child and stores the root twice,
 * once as the private rootView and once as the public root.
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

public final class ZzcPluginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeFlutterView;

  /**
   * The same instance as rootView, available as a field as well as through getRoot().
   */
  @NonNull
  public final RelativeLayout root;

  private ZzcPluginLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ZzcPluginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZzcPluginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterward means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zzc_plugin_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZzcPluginLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // home_flutter_view is the single required child, so a failure here always reports that id.
    missingId: {
      id = R.id.home_flutter_view;
      FrameLayout homeFlutterView = ViewBindings.findChildViewById(rootView, id);
      if (homeFlutterView == null) {
        break missingId;
      }

      // Casting the root itself means any other root type throws ClassCastException before the
      // holder is built.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ZzcPluginLayoutBinding((RelativeLayout) rootView, homeFlutterView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
