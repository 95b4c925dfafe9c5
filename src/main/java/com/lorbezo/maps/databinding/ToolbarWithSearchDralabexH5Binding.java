/*
 * Binds toolbar_with_search_dralabex_h5 with the same steps as the binding for
 * toolbar_with_search_dralabex, but against its own layout resource. inflate builds the tree, and
 * bind checks that the root is non-null and casts it to Toolbar. The binding exposes no view
 * beyond that root, so a change to this layout does not affect the other binding.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

/**
 * The Toolbar is the root of toolbar_with_search_dralabex_h5, so the toolbar field and getRoot() are
 * one object.
 */
public final class ToolbarWithSearchDralabexH5Binding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarWithSearchDralabexH5Binding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithSearchDralabexH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithSearchDralabexH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the Toolbar and not the parent; a requested
    // attach goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_search_dralabex_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithSearchDralabexH5Binding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a root that is not a Toolbar fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarWithSearchDralabexH5Binding((Toolbar) rootView, toolbar);
  }
}
