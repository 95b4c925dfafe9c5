/*
 * Reports foreground and background changes by following only the most recently resumed activity:
 * when it stops, onBackground fires, and when that same activity resumes again, onForeground
 * fires. Registration starts in the constructor and lasts until destroy is called.
 */
package com.elvator.library.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LifecycleDispatch implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleCallbacks {
        void onForeground();

        void onBackground();
    }


    private LifecycleCallbacks mLifecycleCallbacks;
    private Application mApplication;
    private Activity mCurrentActivity;

    public LifecycleDispatch(Application application, LifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(this);
        mApplication = application;
        mLifecycleCallbacks = callbacks;
    }

    public void destroy(){
        mApplication.unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    private boolean isBackground = false;

    @Override
    public void onActivityResumed(Activity activity) {
        // A different activity resuming clears the flag without an onForeground call.
        if (activity == mCurrentActivity){
            if (isBackground && mLifecycleCallbacks != null){
                mLifecycleCallbacks.onForeground();
            }

        }
        isBackground = false;
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == mCurrentActivity){
            if (mLifecycleCallbacks != null) {
                mLifecycleCallbacks.onBackground();
                // The flag is set only when callbacks exist, so a null listener never leads to a
                // later onForeground.
                isBackground = true;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Releases the destroyed activity so it is no longer held here.
        if (activity == mCurrentActivity){
            mCurrentActivity = null;
        }
    }
}
