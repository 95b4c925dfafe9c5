/*
 * Binds IndicatorViewPager's two views for ButterKnife: the constructor finds ll_points and
 * tipsPager in the source view, failing if either is missing or the wrong type, and assigns them
 * to the target's fields. unbind nulls those fields and the stored target.
 */
package com.zentafen.widget.customView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class IndicatorViewPager_ViewBinding implements Unbinder {
  private IndicatorViewPager target;

  public IndicatorViewPager_ViewBinding(IndicatorViewPager target) {
    this(target, target);
  }

  public IndicatorViewPager_ViewBinding(IndicatorViewPager target, View source) {
    this.target = target;

    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.tipsPager = Utils.findRequiredViewAsType(source, R.id.tipsPager, "field 'tipsPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    IndicatorViewPager target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPoints = null;
    target.tipsPager = null;
  }
}
