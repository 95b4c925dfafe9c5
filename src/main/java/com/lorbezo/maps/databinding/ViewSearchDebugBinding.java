/*
 * Wraps the view_search_debug layout, whose root is itself a ViewStub, in a ViewBinding. bind does
 * no child lookups: it checks for null and exposes the same stub through both getRoot and
 * searchDebugView.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class ViewSearchDebugBinding implements ViewBinding {
  @NonNull
  private final ViewStub rootView;

  /**
   * The same object as the root, kept under a field name for callers.
   */
  @NonNull
  public final ViewStub searchDebugView;

  private ViewSearchDebugBinding(@NonNull ViewStub rootView, @NonNull ViewStub searchDebugView) {
    this.rootView = rootView;
    this.searchDebugView = searchDebugView;
  }

  @Override
  @NonNull
  public ViewStub getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the stub itself. Nothing here calls inflate on the stub, so the layout the
    // stub refers to is not created by this class.
    View root = inflater.inflate(R.layout.view_search_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchDebugBinding bind(@NonNull View rootView) {
    // Checked explicitly because a cast of null succeeds; without this check, a null root would
    // produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ViewStub searchDebugView = (ViewStub) rootView;

    return new ViewSearchDebugBinding((ViewStub) rootView, searchDebugView);
  }
}
