/*
 * Binds the views of MapDownloadListFragment's layout into its fields and sends clicks on the
 * search view to allOnClick through a debouncing listener. unbind clears everything again and can
 * run only once per binding.
 */
package com.zentafen.feature.download;

import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;
import com.zentafen.ui.view.topbar.TopBarView;

public class MapDownloadListFragment_ViewBinding implements Unbinder {
    private MapDownloadListFragment target;

    /**
     * Kept so that unbind can detach the click listener from the search view.
     */
    private View view7f09051f;

    @UiThread
    public MapDownloadListFragment_ViewBinding(final MapDownloadListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted text names the field in the error.
        target.mapDownloadListv = Utils.findRequiredViewAsType(source, R.id.map_download_listv, "field 'mapDownloadListv'", RecyclerView.class);
        target.shareViewStub = Utils.findRequiredViewAsType(source, R.id.share_view_stub, "field 'shareViewStub'", ViewStub.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'mTopBarView'", TopBarView.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'allOnClick'");
        view7f09051f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapDownloadListFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapDownloadListv = null;
        target.shareViewStub = null;
        target.mProgressBar = null;
        target.mTopBarView = null;

        view7f09051f.setOnClickListener(null);
        view7f09051f = null;
    }
}
