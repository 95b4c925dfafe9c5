package com.lorbezo.maps.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A map fragment that shows one list, filled by the adapter that the subclass makes.
 */
public abstract class BaseMwmRecyclerFragment extends BaseMwmFragment {
    private RecyclerView mRecycler;

    protected abstract RecyclerView.Adapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRecycler = new RecyclerView(inflater.getContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return mRecycler;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler.setAdapter(createAdapter());
    }
}
