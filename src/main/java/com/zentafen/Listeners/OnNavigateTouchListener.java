/*
 * Listener receiving raw touch events, a navigate-touch distance and a restore-normal signal.
 */
package com.zentafen.Listeners;

import android.view.MotionEvent;

/**
 * 导航监听
 *
 */
public interface OnNavigateTouchListener {
    void onTouch(MotionEvent event);

    void onNavigateTouch(int distance);

    void onRestoreNormal();
}
