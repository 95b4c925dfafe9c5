/*
 * Binds toolbar_with_search_dralabex by casting its root. inflate creates the tree from the layout
 * and passes it to bind. bind makes no child lookups, so the binding holds no view other than the
 * root. It can fail only on a null root or a root that is not a Toolbar.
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
 * The Toolbar is the root of toolbar_with_search_dralabex, so toolbar and getRoot() always return the
 * same instance.
 */
public final class ToolbarWithSearchDralabexBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarWithSearchDralabexBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithSearchDralabexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithSearchDralabexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the Toolbar itself comes back; attachToParent true adds
    // it through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_search_dralabex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithSearchDralabexBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView" before the cast is reached. A root
    // of another class throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarWithSearchDralabexBinding((Toolbar) rootView, toolbar);
  }
}
