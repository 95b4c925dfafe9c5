/*
 * Connects the back, home, title and settings views of a WebViewRecommendFragment's layout to its
 * allOnlick handler through debouncing click listeners. Each view is kept so unbind can detach it,
 * and no fields of the fragment are assigned. The title id comes from Butter Knife's own resource
 * class, unlike the other three.
 */
package com.zentafen.feature.recommendRoute;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralabex.supermap.R;

public class WebViewRecommendFragment_ViewBinding implements Unbinder {
  private WebViewRecommendFragment target;

  private View view7f0b010d;

  private View view7f0b010f;

  private View view7f0b06eb;

  private View view7f0b042d;

  public WebViewRecommendFragment_ViewBinding(final WebViewRecommendFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, so all four views must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'allOnlick'");
    view7f0b010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOnlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home, "method 'allOnlick'");
    view7f0b010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOnlick(p0);
      }
    });
    view = Utils.findRequiredView(source, butterknife.R.id.title, "method 'allOnlick'");
    view7f0b06eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOnlick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mbrowser_setting, "method 'allOnlick'");
    view7f0b042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allOnlick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view7f0b010d.setOnClickListener(null);
    view7f0b010d = null;
    view7f0b010f.setOnClickListener(null);
    view7f0b010f = null;
    view7f0b06eb.setOnClickListener(null);
    view7f0b06eb = null;
    view7f0b042d.setOnClickListener(null);
    view7f0b042d = null;
  }
}
