package com.dralabex.map.photo.picker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid of gallery photos of the picker page, three a row.
 */
public class PhotoPickerPage extends RecyclerView {
    private static final int SPAN_COUNT = 3;

    public PhotoPickerPage(@NonNull Context context) {
        this(context, null);
    }

    public PhotoPickerPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoPickerPage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
    }
}
