/*
 * Binds LoadingActivity's ad and permission-dialog views from a root view onto the activity's
 * fields. Clicks on the ad_img and ad_pass views are routed to the activity's onClick. The
 * one-argument constructor uses the window's decor view, so it must run after the content view is
 * set. unbind clears the fields and listeners and throws if called a second time.
 */
package com.zentafen.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  private View adImgView;

  private View adPassView;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the ID is absent from
    // the layout, so a layout change fails at bind time rather than later as a null.
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'adImg' and method 'onClick'");
    target.adImg = Utils.castView(view, R.id.ad_img, "field 'adImg'", ImageView.class);
    adImgView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, across all views that use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_pass, "field 'adPass' and method 'onClick'");
    target.adPass = view;
    adPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);
    target.permDialog = Utils.findRequiredViewAsType(source, R.id.perm_dlg, "field 'permDialog'", ViewGroup.class);
    target.permBtn = Utils.findRequiredViewAsType(source, R.id.perm_btn, "field 'permBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImg = null;
    target.adPass = null;
    target.adLayout = null;
    target.permDialog = null;
    target.permBtn = null;

    // The views are held separately so their listeners can still be removed after the activity's
    // fields are nulled.
    adImgView.setOnClickListener(null);
    adImgView = null;
    adPassView.setOnClickListener(null);
    adPassView = null;
  }
}
