/*
 * Wraps the fragment_dialog_flutter_wrapper layout, whose root is a TouchDispatchLayout exposed
 * both as the root and as fragmentContainer. bind needs no child lookups, only the root itself.
 */
package com.dralabex.supermap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralabex.supermap.R;
import com.dralabex.supermap.framework.TouchDispatchLayout;

public final class FragmentDialogFlutterWrapperBinding implements ViewBinding {
  @NonNull
  private final TouchDispatchLayout rootView;

  @NonNull
  public final TouchDispatchLayout fragmentContainer;

  private FragmentDialogFlutterWrapperBinding(@NonNull TouchDispatchLayout rootView,
      @NonNull TouchDispatchLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public TouchDispatchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFlutterWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFlutterWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_flutter_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFlutterWrapperBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the casts, and casting null succeeds. Without this check,
    // a null root would produce a binding with null fields instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fragmentContainer and rootView end up as the same object.
    TouchDispatchLayout fragmentContainer = (TouchDispatchLayout) rootView;

    return new FragmentDialogFlutterWrapperBinding((TouchDispatchLayout) rootView,
        fragmentContainer);
  }
}
