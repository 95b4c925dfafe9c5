package com.zentafen.widget.search;

import android.content.Context;

/**
 * The divider between list rows: androidx's DividerItemDecoration under the name its users import.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
