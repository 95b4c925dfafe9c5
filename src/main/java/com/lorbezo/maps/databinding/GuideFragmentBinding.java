/*
 * Binds the guide_fragment layout: a RelativeLayout root holding an ImageView, a ViewPager and a
 * LinearLayout, each exposed as a non-null field. inflate inflates the layout and passes it to
 * bind. bind looks up the three children in field order and either constructs the binding from
 * them or throws a NullPointerException that names the first missing id.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorbezo.maps.R;

public final class GuideFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnStartApp;

  /**
   * Found through R.id.guidePager. The lookup's generic result is assigned straight to ViewPager,
   * so the layout element with this id must be a ViewPager or subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ViewPager guidePager;

  @NonNull
  public final LinearLayout llGuideIndicator;

  private GuideFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnStartApp,
      @NonNull ViewPager guidePager, @NonNull LinearLayout llGuideIndicator) {
    this.rootView = rootView;
    this.btnStartApp = btnStartApp;
    this.guidePager = guidePager;
    this.llGuideIndicator = llGuideIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent fixed to false and then calling addView attaches the root
   * exactly once. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static GuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // The three checks run in the order btn_start_app, guidePager, ll_guide_indicator. If both
    // guidePager and ll_guide_indicator are absent, only guidePager is reported, because the first
    // break stops the search.
    missingId: {
      id = R.id.btn_start_app;
      ImageView btnStartApp = ViewBindings.findChildViewById(rootView, id);
      if (btnStartApp == null) {
        break missingId;
      }

      id = R.id.guidePager;
      ViewPager guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      id = R.id.ll_guide_indicator;
      LinearLayout llGuideIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llGuideIndicator == null) {
        break missingId;
      }

      // Built only after every lookup succeeds, so no field of the new binding can be null.
      return new GuideFragmentBinding((RelativeLayout) rootView, btnStartApp, guidePager,
          llGuideIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
