/*
 * Binds a TraceAlbumFragment's views: the constructor stores the required input_layout view in
 * mInputLayout and sends taps on the title and the save button to the fragment's click method.
 * unbind undoes all of it and may run only once, because it nulls target.
 */
package com.zentafen.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class TraceAlbumFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second unbind and throw.
     */
    private TraceAlbumFragment target;

    private View titleView;

    private View saveButtonView;

    public TraceAlbumFragment_ViewBinding(final TraceAlbumFragment target, View source) {
        this.target = target;

        View view;
        target.mInputLayout = Utils.findRequiredView(source, R.id.input_layout, "field 'mInputLayout'");
        view = Utils.findRequiredView(source, R.id.title, "method 'click'");
        titleView = view;
        // Both listeners pass the tapped view to target.click, so click has to tell the title and
        // the save button apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TraceAlbumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInputLayout = null;

        titleView.setOnClickListener(null);
        titleView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
