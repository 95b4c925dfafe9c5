package com.dralabex.map.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scrolling picker wheel of the date and time dialogs; the dialogs' layouts only place it.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
