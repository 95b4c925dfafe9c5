/*
 * Connects WayPointDialog's four button fields to views in its window and routes their clicks to
 * onViewClicked. The constructor looks up each view by id, casts it to TextView and stores it on
 * the dialog. It also keeps its own reference to each view, so that unbind can later remove the
 * listener and clear both sides. Binding works only after the dialog's content view is set, and
 * unbind may run only once.
 */
package com.zentafen.widget.routing.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class WayPointDialog_ViewBinding implements Unbinder {
  private WayPointDialog target;

  private View view2131296492;
  private View view2131296471;
  private View view2131296497;
  private View view2131296477;

  public WayPointDialog_ViewBinding(WayPointDialog target) {
    // The one-argument form searches the dialog's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public WayPointDialog_ViewBinding(final WayPointDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a layout missing any
    // button fails here rather than on a later click.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onViewClicked'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", TextView.class);
    view2131296492 = view;
    // Each of the four debouncing listeners passes the clicked view to the same onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'mBtnEnd' and method 'onViewClicked'");
    target.mBtnEnd = Utils.castView(view, R.id.btn_end, "field 'mBtnEnd'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_via_point, "field 'mBtnViaPoint' and method 'onViewClicked'");
    target.mBtnViaPoint = Utils.castView(view, R.id.btn_via_point, "field 'mBtnViaPoint'", TextView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WayPointDialog target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled and the listeners removed, so the views no longer call into the
    // dialog.
    target.mBtnStart = null;
    target.mBtnEnd = null;
    target.mBtnCancel = null;
    target.mBtnViaPoint = null;

    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
