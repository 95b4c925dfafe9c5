package com.lorbezo.maps.routing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the start and end point slots of the route planning panel.
 */
public class SlotFrame extends LinearLayout {
    public SlotFrame(Context context) {
        super(context);
    }

    public SlotFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlotFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
