/*
 * Tracks whether the app is in the foreground through activity lifecycle callbacks, once
 * bindApplication registers the singleton with an Application. A resume marks the app foreground
 * at once. A stop of the most recently resumed activity only schedules a check 800 ms later on the
 * main-thread handler, and any resume in between cancels it. Registered listeners hear about each
 * real toggle. The monitor also keeps a list of created, not yet destroyed activities and hooks
 * fragment lifecycle callbacks into each FragmentActivity.
 */
package com.zentafen.common.background;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 应用前后台状态监听器.
 */
public enum BackgroundMonitor implements Application.ActivityLifecycleCallbacks {
    INSTANCE;
    private static final String TAG = "BackgroundMonitor";
    /**
     * 顶部Activity stopped后800ms内未恢复，判断为切换到后台
     */
    private static final int CHECK_DELAY = 800;
    /**
     * Bound to the main looper, so the delayed check runs on the same thread as the lifecycle
     * callbacks that change foreground and paused.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts false, so the first resumed activity reports a switch to foreground.
     */
    private boolean foreground;
    private boolean paused;

    private List<Activity> activitiyLists;

    private WeakReference<Activity> topActivityRef = new WeakReference<>(null);

    /**
     * A HashSet, so a listener registered twice is still called only once per toggle.
     */
    private final Set<BackgroundCallback> callbacks = new HashSet<>();

    public static BackgroundMonitor getInstance() {
        return INSTANCE;
    }

    public void bindApplication(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 注册监听回调
     */
    public void registerCallback(BackgroundCallback callback) {
        callbacks.add(callback);
    }

    /**
     * 解除监听回调
     */
    public void unregisterCallback(BackgroundCallback callback) {
        callbacks.remove(callback);
    }

    public Activity getLastShownActivity() {
        return topActivityRef.get();
    }

    /**
     * 是否在后台运行
     */
    public boolean isBackground() {
        return !foreground;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            supportFragmentManager
                    .registerFragmentLifecycleCallbacks(new FragmentSubscriber(), true);
        }
        if (activitiyLists == null) {
            activitiyLists = new ArrayList<>();
        }
        // A re-created instance that is already listed moves to the end instead of being listed
        // twice.
        if (activitiyLists.contains(activity)) {
            activitiyLists.remove(activity);
        }
        activitiyLists.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Drops any pending background check, so stopping one activity and resuming another within
        // 800 ms never reports background.
        handler.removeCallbacksAndMessages(null);
        topActivityRef = new WeakReference<>(activity);
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;
        if (wasBackground) {
            Log.i(TAG, "went foreground");
            for (BackgroundCallback callback : this.callbacks) {
                callback.onBackgroundToggle(false);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Ignores stops of any activity other than the last resumed one, such as an older activity
        // stopping after a newer one has resumed on top of it.
        if (topActivityRef.get() != activity) {
            return;
        }
        paused = true;
        handler.removeCallbacksAndMessages(null);
        // Reports background only if no resume has cleared paused or removed this runnable since,
        // and only from the foreground state, so each switch is reported once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    Log.i(TAG, "went background");
                    for (BackgroundCallback callback : callbacks) {
                        callback.onBackgroundToggle(true);
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activitiyLists != null && activitiyLists.contains(activity)) {
            activitiyLists.remove(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * 前后台状态监听回调
     */
    public interface BackgroundCallback {
        /**
         * @param isBackground true:由前台切换到后台，false:由后台切换到前台
         */
        public void onBackgroundToggle(boolean isBackground);
    }

    public List<Activity> getActivitiyLists() {
        return activitiyLists;
    }
}
