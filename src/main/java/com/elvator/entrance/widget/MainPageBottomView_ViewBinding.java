/*
 * Connects MainPageBottomView's annotated fields and its onViewClicked handler to the views of its
 * inflated layout, and undoes that on unbind. The constructor looks up each required view by id
 * and assigns it to the target. The two clickable views also get a debouncing listener that
 * forwards to onViewClicked, and they are kept so unbind can detach those listeners.
 */
package com.elvator.entrance.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvator.library.R;

public class MainPageBottomView_ViewBinding implements Unbinder {
  private MainPageBottomView target;

  private View ownCountryAndRecordView;
  private View imgGoPermissionView;

  public MainPageBottomView_ViewBinding(MainPageBottomView target) {
    // Uses the target view both as the object to fill and as the view tree to search.
    this(target, target);
  }

  public MainPageBottomView_ViewBinding(final MainPageBottomView target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error reported when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_own_country_and_record, "field 'tvOwnCountryAndRecord' and method 'onViewClicked'");
    target.tvOwnCountryAndRecord = Utils.castView(view, R.id.tv_own_country_and_record, "field 'tvOwnCountryAndRecord'", TextView.class);
    ownCountryAndRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZujiRecordClose = Utils.findRequiredViewAsType(source, R.id.tv_zuji_record_close, "field 'tvZujiRecordClose'", TextView.class);
    target.tvAutoRecordTip = Utils.findRequiredViewAsType(source, R.id.tv_auto_record_tip, "field 'tvAutoRecordTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_go_permission, "field 'imgGoPermission' and method 'onViewClicked'");
    target.imgGoPermission = Utils.castView(view, R.id.img_go_permission, "field 'imgGoPermission'", ImageView.class);
    imgGoPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainPageBottomView target = this.target;
    // A second unbind fails here, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOwnCountryAndRecord = null;
    target.tvZujiRecordClose = null;
    target.tvAutoRecordTip = null;
    target.imgGoPermission = null;

    ownCountryAndRecordView.setOnClickListener(null);
    ownCountryAndRecordView = null;
    imgGoPermissionView.setOnClickListener(null);
    imgGoPermissionView = null;
  }
}
