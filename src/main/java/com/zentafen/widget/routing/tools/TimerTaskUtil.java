/*
 * Lazily built singleton that owns one background HandlerThread. Runnables posted through it run
 * on that thread. Each postDelayed first clears everything pending, so at most one scheduled task
 * waits at a time. unInit empties the queue and quits the thread.
 */
package com.zentafen.widget.routing.tools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class TimerTaskUtil {
    /**
     * 20 seconds in milliseconds.
     */
    public static final int DelayMillis = 20 * 1000;

    /**
     * The holder class is initialised on the first getInstance, so the thread starts only then,
     * and JVM class initialisation creates it once.
     */
    private static class SingletonHolder {
        public static final TimerTaskUtil INSTANCE = new TimerTaskUtil();
    }

    private TimerTaskUtil() {
        init();
    }

    public static TimerTaskUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    private void init() {
        mHandlerThread = new HandlerThread("TimerTaskUtil");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

            }
        };
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        // Passing null removes every pending callback and message, so a new post replaces whatever
        // was scheduled before.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacksAndMessages(Runnable runnable) {
        // The argument is not used; the whole queue is cleared.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    public void unInit() {
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
    }


}
