/*
 * Wires a RoutingSwitcherView to its layout in the Butter Knife style. The constructor looks up
 * each required child of source, stores it in the view's fields, and routes clicks on four of them
 * to the view's OnClick through debouncing listeners. Those four clickable views are also kept
 * here so unbind can detach their listeners and clear every field it set. Binding must happen
 * after the layout is inflated, and unbind may run only once.
 */
package com.zentafen.feature.recommendRoute;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.widget.routing.DispatchRelativeLayout;

public class RoutingSwitcherView_ViewBinding implements Unbinder {
  private RoutingSwitcherView target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View view7f0b0436;

  private View view7f0b0420;

  private View view7f0b03f7;

  private View view7f0b0417;

  /**
   * Uses the view itself as the root that is searched for children.
   */
  public RoutingSwitcherView_ViewBinding(RoutingSwitcherView target) {
    this(target, target);
  }

  public RoutingSwitcherView_ViewBinding(final RoutingSwitcherView target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, and the cast throws if the view has
    // another type, so a layout change surfaces here at bind time.
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tipsLayout, "field 'tipsLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_show_miss_map, "field 'mTvShowMissMap' and method 'OnClick'");
    target.mTvShowMissMap = Utils.castView(view, R.id.tv_show_miss_map, "field 'mTvShowMissMap'", TextView.class);
    view7f0b0436 = view;
    // The clicked view is forwarded, which lets OnClick tell the four sources apart by id. Butter
    // Knife's debounce gate is shared by all such listeners, so a second quick tap, even on
    // another bound view, is ignored until the gate reopens on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tipsImg, "field 'tipsImg' and method 'OnClick'");
    target.tipsImg = Utils.castView(view, R.id.tipsImg, "field 'tipsImg'", ImageButton.class);
    view7f0b0417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pedestrianImg, "field 'pedestrianImg' and method 'OnClick'");
    target.pedestrianImg = Utils.castView(view, R.id.pedestrianImg, "field 'pedestrianImg'", ImageButton.class);
    view7f0b03f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view and the radio buttons and routing labels after it are bound without click
    // listeners.
    target.recomLayout = Utils.findRequiredViewAsType(source, R.id.recomLayout, "field 'recomLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", DispatchRelativeLayout.class);
    target.checkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkbox1'", RadioButton.class);
    target.checkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkbox2'", RadioButton.class);
    target.checkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkbox3'", RadioButton.class);
    target.routingType1 = Utils.findRequiredViewAsType(source, R.id.routingType1, "field 'routingType1'", TextView.class);
    target.routingType2 = Utils.findRequiredViewAsType(source, R.id.routingType2, "field 'routingType2'", TextView.class);
    target.routingType3 = Utils.findRequiredViewAsType(source, R.id.routingType3, "field 'routingType3'", TextView.class);
    target.routingTypeT1 = Utils.findRequiredViewAsType(source, R.id.routingTypeT1, "field 'routingTypeT1'", TextView.class);
    target.routingTypeT2 = Utils.findRequiredViewAsType(source, R.id.routingTypeT2, "field 'routingTypeT2'", TextView.class);
    target.routingTypeT3 = Utils.findRequiredViewAsType(source, R.id.routingTypeT3, "field 'routingTypeT3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'OnClick'");
    target.navigation = Utils.castView(view, R.id.navigation, "field 'navigation'", ImageButton.class);
    view7f0b0420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This id comes from the library's resource class, so the inflated layout must contain a view
    // with that library id.
    target.progress = Utils.findRequiredViewAsType(source, com.elvator.library.R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RoutingSwitcherView target = this.target;
    // Clearing target first makes any second call throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsLayout = null;
    target.mTvShowMissMap = null;
    target.tipsImg = null;
    target.pedestrianImg = null;
    target.recomLayout = null;
    target.bottomLayout = null;
    target.checkbox1 = null;
    target.checkbox2 = null;
    target.checkbox3 = null;
    target.routingType1 = null;
    target.routingType2 = null;
    target.routingType3 = null;
    target.routingTypeT1 = null;
    target.routingTypeT2 = null;
    target.routingTypeT3 = null;
    target.navigation = null;
    target.progress = null;

    // Removing the listeners stops the views from holding references back to the target after
    // unbinding.
    view7f0b0436.setOnClickListener(null);
    view7f0b0436 = null;
    view7f0b0417.setOnClickListener(null);
    view7f0b0417 = null;
    view7f0b03f7.setOnClickListener(null);
    view7f0b03f7 = null;
    view7f0b0420.setOnClickListener(null);
    view7f0b0420 = null;
  }
}
