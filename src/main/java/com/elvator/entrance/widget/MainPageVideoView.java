package com.elvator.entrance.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video behind the footprint main page.
 */
public class MainPageVideoView extends VideoView {

    public MainPageVideoView(Context context) {
        super(context);
    }

    public MainPageVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainPageVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void stopPlay() {
        stopPlayback();
    }
}
