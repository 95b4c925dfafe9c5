package com.dralabex.module.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public class UiThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    public static void runLater(Runnable task) {
        HANDLER.post(task);
    }

    public static void runLater(Runnable task, long delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }

    /**
     * Drops the task's pending runs; null does nothing.
     */
    public static void cancelDelayedTasks(Runnable task) {
        if (task != null) {
            HANDLER.removeCallbacks(task);
        }
    }

    /**
     * A Runnable whose work, runUi, happens on the main thread wherever it is run.
     */
    public abstract static class UiRunnable implements Runnable {

        protected abstract void runUi();

        @Override
        public final void run() {
            UiThread.run(this::runUi);
        }
    }
}
