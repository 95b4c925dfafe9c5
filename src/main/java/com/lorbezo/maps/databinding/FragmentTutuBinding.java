/*
 * Binds the fragment_tutu layout, a RelativeLayout root with three required children: a
 * CustomViewPager, a Material TabLayout and a FrameLayout. Both inflate overloads end in bind,
 * which looks up the children by id in that order and throws a NullPointerException naming the
 * first one missing.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.lorbezo.maps.R;
import com.dralabex.account.login.customView.CustomViewPager;

public final class FragmentTutuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind only stores the pager and tablayoutTutu next to each other; nothing here links them.
   */
  @NonNull
  public final CustomViewPager commonViewpager;

  @NonNull
  public final TabLayout tablayoutTutu;

  @NonNull
  public final FrameLayout tutuHeaderShadowLayout;

  private FragmentTutuBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager commonViewpager, @NonNull TabLayout tablayoutTutu,
      @NonNull FrameLayout tutuHeaderShadowLayout) {
    this.rootView = rootView;
    this.commonViewpager = commonViewpager;
    this.tablayoutTutu = tablayoutTutu;
    this.tutuHeaderShadowLayout = tutuHeaderShadowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and uses parent only for layout params; attaching requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tutu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so if only tablayout_tutu is absent, the error names
      // R.id.tablayout_tutu.
      id = R.id.common_viewpager;
      CustomViewPager commonViewpager = ViewBindings.findChildViewById(rootView, id);
      if (commonViewpager == null) {
        break missingId;
      }

      id = R.id.tablayout_tutu;
      TabLayout tablayoutTutu = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutTutu == null) {
        break missingId;
      }

      id = R.id.tutu_header_shadow_layout;
      FrameLayout tutuHeaderShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutuHeaderShadowLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new FragmentTutuBinding((RelativeLayout) rootView, commonViewpager, tablayoutTutu,
          tutuHeaderShadowLayout);
    }
    // Turns the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
