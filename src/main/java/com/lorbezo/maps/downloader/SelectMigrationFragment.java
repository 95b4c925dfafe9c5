/*
 * Recycler fragment subclass whose createAdapter returns null instead of an adapter.
 */
package com.lorbezo.maps.downloader;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbezo.maps.base.BaseMwmRecyclerFragment;

public class SelectMigrationFragment extends BaseMwmRecyclerFragment {
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return null;
    }
}
