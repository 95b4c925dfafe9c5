/*
 * Runs tasks on one shared background looper thread. The single instance starts when the class
 * loads and creates its Handler once its looper is ready; post and postDelay then hand work to
 * that Handler.
 */
package com.dralabex.module.common.thread;

import android.os.Handler;
import android.os.HandlerThread;

import com.dralabex.module.common.log.LogUtils;

public class IOThread extends HandlerThread {

    private static final IOThread instance = new IOThread();

    static {
        instance.start();
    }

    public static void post(Runnable task) {
        postDelay(task, 0L);
    }

    /**
     * Polls every 100 ms until onLooperPrepared has set the handler. Called from the IO thread
     * itself, the task runs at once, without the delay and outside the catch below.
     */
    public static void postDelay(final Runnable task, long delay) {
        // wait until the looper is prepared and the handler exists
        while (instance.mHandler == null) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (Thread.currentThread() == instance) {
            task.run();
        } else {
            instance.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Exceptions from posted tasks are logged here instead of escaping, so the
                    // looper keeps running for later tasks.
                    try {
                        task.run();
                    } catch (Exception e) {
                        LogUtils.wtf("IOThread", e);
                    }
                }
            }, delay);
        }
    }

    /**
     * Volatile because it is written on the IO thread and read by the posting threads.
     */
    private volatile Handler mHandler;

    private IOThread() {
        super("IOThread");
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        this.mHandler = new Handler(getLooper());
    }

}
