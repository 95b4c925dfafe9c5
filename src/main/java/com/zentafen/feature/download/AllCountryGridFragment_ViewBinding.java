/*
 * Binds AllCountryGridFragment's two view fields and wires the search area's click to allOnClick;
 * unbind clears both and may run only once.
 */
package com.zentafen.feature.download;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbezo.maps.R;

public class AllCountryGridFragment_ViewBinding implements Unbinder {
    private AllCountryGridFragment target;

    /**
     * Holds the clickable search view so that unbind can detach its click listener.
     */
    private View view2131297591;

    @UiThread
    public AllCountryGridFragment_ViewBinding(final AllCountryGridFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.mapGridView = Utils.findRequiredViewAsType(source, R.id.map_download_gridrv, "field 'mapGridView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_map, "field 'searchMap' and method 'allOnClick'");
        target.searchMap = Utils.castView(view, R.id.search_map, "field 'searchMap'", RelativeLayout.class);
        view2131297591 = view;
        // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so
        // a rapid double tap reaches allOnClick once.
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
        AllCountryGridFragment target = this.target;
        // A second unbind throws, which is why the fragment nulls its Unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapGridView = null;
        target.searchMap = null;

        view2131297591.setOnClickListener(null);
        view2131297591 = null;
    }
}
