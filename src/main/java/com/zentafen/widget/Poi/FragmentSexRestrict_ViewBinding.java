/*
 * Binds FragmentSexRestrict's views for ButterKnife and routes clicks on its five buttons to
 * onViewClicked. The constructor looks up each view by id and writes it into the fragment's
 * fields. For the five clickable views it also keeps the view and attaches a debouncing listener.
 * unbind sets the fragment's fields to null, removes the listeners and marks the binding as
 * cleared, so it works only once.
 */
package com.zentafen.widget.Poi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.widget.customView.FlexibleScrollView;

/**
 * <pre>
 * 禁忌页
 * </pre>
 */
public class FragmentSexRestrict_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private FragmentSexRestrict target;

    /**
     * These five clickable views are kept so unbind can remove their listeners after the
     * fragment's own fields are set to null.
     */
    private View ivGoHereView;
    private View tvGoHereView;
    private View tvAddTripView;
    private View tvStartHereView;
    private View tvGetAllInfoView;

    /**
     * Runs on the UI thread, inside the ButterKnife.bind call in onCreateView.
     */
    @UiThread
    public FragmentSexRestrict_ViewBinding(final FragmentSexRestrict target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not of the given class. The
        // quoted text names the field in that error message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", TopBarView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'mIvTop'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", TextView.class);
        target.mTvLatLon = Utils.findRequiredViewAsType(source, R.id.tvLatLon, "field 'mTvLatLon'", TextView.class);
        target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'mLlLocation'", LinearLayout.class);
        // Clickable views take two steps: the view is found first, then cast into the field, and
        // the found view is kept for its listener.
        view = Utils.findRequiredView(source, R.id.ivGoHere, "field 'mIvGoHere' and method 'onViewClicked'");
        target.mIvGoHere = Utils.castView(view, R.id.ivGoHere, "field 'mIvGoHere'", ImageView.class);
        ivGoHereView = view;
        // The debouncing listener ignores a second click that arrives right after the first, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoHere, "field 'mTvGoHere' and method 'onViewClicked'");
        target.mTvGoHere = Utils.castView(view, R.id.tvGoHere, "field 'mTvGoHere'", TextView.class);
        tvGoHereView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mVLine is a plain View, so no cast is needed.
        target.mVLine = Utils.findRequiredView(source, R.id.vLine, "field 'mVLine'");
        view = Utils.findRequiredView(source, R.id.tvAddTrip, "field 'mTvAddTrip' and method 'onViewClicked'");
        target.mTvAddTrip = Utils.castView(view, R.id.tvAddTrip, "field 'mTvAddTrip'", TextView.class);
        tvAddTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvStartHere, "field 'mTvStartHere' and method 'onViewClicked'");
        target.mTvStartHere = Utils.castView(view, R.id.tvStartHere, "field 'mTvStartHere'", TextView.class);
        tvStartHereView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlTrip = Utils.findRequiredViewAsType(source, R.id.llTrip, "field 'mLlTrip'", LinearLayout.class);
        target.mSlContent = Utils.findRequiredViewAsType(source, R.id.slContent, "field 'mSlContent'", FlexibleScrollView.class);
        view = Utils.findRequiredView(source, R.id.tvGetAllInfo, "field 'mTvGetAllInfo' and method 'onViewClicked'");
        target.mTvGetAllInfo = Utils.castView(view, R.id.tvGetAllInfo, "field 'mTvGetAllInfo'", TextView.class);
        tvGetAllInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSexRestrict target = this.target;
        // A second unbind call fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is set to null first, so any later unbind call hits the check above.
        this.target = null;

        target.mTopBar = null;
        target.mIvTop = null;
        target.mTvName = null;
        target.mTvAddress = null;
        target.mTvLatLon = null;
        target.mLlLocation = null;
        target.mIvGoHere = null;
        target.mTvGoHere = null;
        target.mVLine = null;
        target.mTvAddTrip = null;
        target.mTvStartHere = null;
        target.mLlTrip = null;
        target.mSlContent = null;
        target.mTvGetAllInfo = null;

        // Removing the listeners stops these views from calling back into the fragment after
        // unbind.
        ivGoHereView.setOnClickListener(null);
        ivGoHereView = null;
        tvGoHereView.setOnClickListener(null);
        tvGoHereView = null;
        tvAddTripView.setOnClickListener(null);
        tvAddTripView = null;
        tvStartHereView.setOnClickListener(null);
        tvStartHereView = null;
        tvGetAllInfoView.setOnClickListener(null);
        tvGetAllInfoView = null;
    }
}
