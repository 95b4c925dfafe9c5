/*
 * ButterKnife binding for PlanController: the constructor looks up four views by id in source and
 * assigns them to the target's fields, and findRequiredViewAsType throws if a view is missing or
 * has another type. unbind sets those fields to null and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.zentafen.widget.routing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jmedeisis.draglinearlayout.DragLinearLayout;
import com.lorbezo.maps.R;

public class PlanController_ViewBinding implements Unbinder {
  private PlanController target;

  public PlanController_ViewBinding(PlanController target, View source) {
    this.target = target;

    target.dragLinearLayout = Utils.findRequiredViewAsType(source, R.id.dragLinearLayout, "field 'dragLinearLayout'", DragLinearLayout.class);
    target.poiSearchHeader = Utils.findRequiredViewAsType(source, R.id.poi_search_header, "field 'poiSearchHeader'", RelativeLayout.class);
    target.addThrough = Utils.findRequiredViewAsType(source, R.id.addThrough, "field 'addThrough'", TextView.class);
    target.exchange = Utils.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlanController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragLinearLayout = null;
    target.poiSearchHeader = null;
    target.addThrough = null;
    target.exchange = null;
  }
}
