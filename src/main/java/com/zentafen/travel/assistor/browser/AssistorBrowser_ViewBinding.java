/*
 * Fills the two view fields of AssistorBrowser from a layout root and clears them again. The
 * constructor looks up both views by id and required type, and unbind nulls them and drops the
 * target, so unbind may run only once.
 */
package com.zentafen.travel.assistor.browser;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class AssistorBrowser_ViewBinding implements Unbinder {
    private AssistorBrowser target;

    public AssistorBrowser_ViewBinding(AssistorBrowser target, View source) {
        this.target = target;

        target.tv_add_plan = Utils.findRequiredViewAsType(source, R.id.tv_add_plan, "field 'tv_add_plan'", ImageView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.browser_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AssistorBrowser target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add_plan = null;
        target.mSwipeRefreshLayout = null;
    }
}
