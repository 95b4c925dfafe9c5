package com.zentafen.widget.travel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The travel page's tab host: androidx's FragmentTabHost under the name its layout gives.
 */
@SuppressWarnings("deprecation")
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
