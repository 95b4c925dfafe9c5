package com.zentafen.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide threads: a pool for one-off work, and posting (at once or delayed) to a chosen thread:
 * {@link #THREAD_BACKGROUND} (0), {@link #THREAD_UI} (2, the main thread) or {@link #THREAD_WORK}
 * (3); any other number posts to the background thread.
 */
public class ThreadManager {

    public static final int THREAD_BACKGROUND = 0;
    public static final int THREAD_UI = 2;
    public static final int THREAD_WORK = 3;

    public interface ExecuteRunnable<A, R> {
        R runExecute(A arg);
    }

    public interface ResultRunnable<R> {
        void onResult(R result);
    }

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static Handler sUiHandler;
    private static Handler sBackgroundHandler;
    private static Handler sWorkHandler;

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    /**
     * Runs the task in the pool at the given thread priority (see {@link Process}).
     */
    public static void execute(final Runnable task, final int priority) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(priority);
                try {
                    task.run();
                } finally {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                }
            }
        });
    }

    /**
     * Runs background in the pool, then afterOnUi on the main thread.
     */
    public static void execute(final Runnable background, final Runnable afterOnUi) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                background.run();
                if (afterOnUi != null) {
                    post(THREAD_UI, afterOnUi);
                }
            }
        });
    }

    /**
     * Computes runExecute(arg) in the pool and hands its result to onResult on the main thread.
     */
    public static <A, R> void execute(final A arg, final ExecuteRunnable<A, R> execute, final ResultRunnable<R> result) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final R value = execute.runExecute(arg);
                if (result != null) {
                    post(THREAD_UI, new Runnable() {
                        @Override
                        public void run() {
                            result.onResult(value);
                        }
                    });
                }
            }
        });
    }

    public static void post(int thread, Runnable task) {
        handler(thread).post(task);
    }

    public static void postDelayed(int thread, Runnable task, long delayMillis) {
        handler(thread).postDelayed(task, delayMillis);
    }

    /**
     * Drops the task's pending runs on every thread.
     */
    public static void removeRunnable(Runnable task) {
        if (task == null) {
            return;
        }
        for (int thread : new int[]{THREAD_BACKGROUND, THREAD_UI, THREAD_WORK}) {
            handler(thread).removeCallbacks(task);
        }
    }

    private static synchronized Handler handler(int thread) {
        if (thread == THREAD_UI) {
            if (sUiHandler == null) {
                sUiHandler = new Handler(Looper.getMainLooper());
            }
            return sUiHandler;
        }
        if (thread == THREAD_WORK) {
            if (sWorkHandler == null) {
                sWorkHandler = startThread("ThreadManager-work");
            }
            return sWorkHandler;
        }
        if (sBackgroundHandler == null) {
            sBackgroundHandler = startThread("ThreadManager-background");
        }
        return sBackgroundHandler;
    }

    private static Handler startThread(String name) {
        HandlerThread thread = new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return new Handler(thread.getLooper());
    }
}
