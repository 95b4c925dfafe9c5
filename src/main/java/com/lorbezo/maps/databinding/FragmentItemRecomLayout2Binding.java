/*
 * Wraps the view inflated from fragment_item_recom_layout2, a LinearLayout root that is also
 * exposed as recomLayout, so both fields hold the same object. inflate builds the tree and passes
 * it to bind, the only path that constructs an instance.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorbezo.maps.R;

public final class FragmentItemRecomLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recomLayout;

  private FragmentItemRecomLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recomLayout) {
    this.rootView = rootView;
    this.recomLayout = recomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemRecomLayout2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemRecomLayout2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent; the manual
    // addView below means attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.fragment_item_recom_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemRecomLayout2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view this layout exposes, so no child lookup is needed; a root of any
    // other type throws ClassCastException here.
    LinearLayout recomLayout = (LinearLayout) rootView;

    return new FragmentItemRecomLayout2Binding((LinearLayout) rootView, recomLayout);
  }
}
