/*
 * Wraps the view inflated from fragment_item_recom_layout1, whose root is itself a LinearLayout,
 * so the root and the single exposed view are the same object. Both inflate overloads end in bind,
 * which is where every instance is built. Callers holding an already inflated view can call bind
 * directly.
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

public final class FragmentItemRecomLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recomLayout;

  private FragmentItemRecomLayout1Binding(@NonNull LinearLayout rootView,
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
  public static FragmentItemRecomLayout1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemRecomLayout1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params and the inflated root is
    // returned; attaching happens by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_item_recom_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemRecomLayout1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout recomLayout = (LinearLayout) rootView;

    return new FragmentItemRecomLayout1Binding((LinearLayout) rootView, recomLayout);
  }
}
