/*
 * Connects SearchConfigFragment's annotated fields to views found by id in the inflated layout,
 * routes clicks on the generate button to its onClick, and undoes both in unbind. The constructor
 * needs top_bar_view, btn_generate_file and content_layout in the source tree, since the required
 * lookups throw otherwise. The button view is kept so that unbind can remove its listener.
 */
package com.zentafen.feature.config.search;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public class SearchConfigFragment_ViewBinding implements Unbinder {
    private SearchConfigFragment target;

    private View mBtnGenerateFileView;

    public SearchConfigFragment_ViewBinding(final SearchConfigFragment target, View source) {
        this.target = target;

        target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_generate_file, "field 'mBtnGenerateFile' and method 'onClick'");
        target.mBtnGenerateFile = Utils.castView(view, R.id.btn_generate_file, "field 'mBtnGenerateFile'", Button.class);
        mBtnGenerateFileView = view;
        // The debouncing listener ignores further clicks until a re-enable post has run, so a
        // quick double tap shares only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchConfigFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBarView = null;
        target.mBtnGenerateFile = null;
        target.mContentLayout = null;

        mBtnGenerateFileView.setOnClickListener(null);
        mBtnGenerateFileView = null;

    }
}
