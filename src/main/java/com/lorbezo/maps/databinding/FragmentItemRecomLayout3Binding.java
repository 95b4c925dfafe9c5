/*
 * Wraps the view inflated from fragment_item_recom_layout3, whose root LinearLayout is also
 * published as recomLayout, so both references point at one view. The inflate overloads delegate
 * to bind, which null-checks and casts the root before constructing the binding.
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

public final class FragmentItemRecomLayout3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recomLayout;

  private FragmentItemRecomLayout3Binding(@NonNull LinearLayout rootView,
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
  public static FragmentItemRecomLayout3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemRecomLayout3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; attaching is done
    // afterwards, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_recom_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemRecomLayout3Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails this cast with ClassCastException.
    LinearLayout recomLayout = (LinearLayout) rootView;

    return new FragmentItemRecomLayout3Binding((LinearLayout) rootView, recomLayout);
  }
}
