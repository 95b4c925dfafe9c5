/*
 * Binds MyShortcutPoi's four annotated views and routes their clicks to its onClick, following
 * ButterKnife's Unbinder contract. The constructor finds each view by id in the source, stores it
 * on the target and keeps its own reference so unbind can detach the listener later. unbind clears
 * the target's fields and the listeners, and it may run only once.
 */
package com.zentafen.widget.Poi;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class MyShortcutPoi_ViewBinding implements Unbinder {
  private MyShortcutPoi target;

  private View bestPlaceView;

  private View tourismView;

  private View shopView;

  private View foodView;

  public MyShortcutPoi_ViewBinding(MyShortcutPoi target) {
    // The target itself is the root to search, since MyShortcutPoi inflates its layout into
    // itself.
    this(target, target);
  }

  public MyShortcutPoi_ViewBinding(final MyShortcutPoi target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBestPlace, "field 'mBestPlace' and method 'onClick'");
    target.mBestPlace = Utils.castView(view, R.id.ivBestPlace, "field 'mBestPlace'", ImageButton.class);
    bestPlaceView = view;
    // The debouncing listener ignores a click arriving in quick succession after another bound
    // click, then forwards to the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_shortcut_tourism, "field 'poi_shortcut_tourism' and method 'onClick'");
    target.poi_shortcut_tourism = view;
    tourismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_shortcut_shop, "field 'poi_shortcut_shop' and method 'onClick'");
    target.poi_shortcut_shop = view;
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_shortcut_food, "field 'poi_shortcut_food' and method 'onClick'");
    target.poi_shortcut_food = view;
    foodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShortcutPoi target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBestPlace = null;
    target.poi_shortcut_tourism = null;
    target.poi_shortcut_shop = null;
    target.poi_shortcut_food = null;

    // Removing each listener drops the views' reference to the target through the anonymous
    // listeners.
    bestPlaceView.setOnClickListener(null);
    bestPlaceView = null;
    tourismView.setOnClickListener(null);
    tourismView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    foodView.setOnClickListener(null);
    foodView = null;
  }
}
