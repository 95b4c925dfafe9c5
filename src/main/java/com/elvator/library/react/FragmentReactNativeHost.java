/*
 * Abstract React Native host that passes the Application to ReactNativeHost and leaves
 * getUseDeveloperSupport to subclasses.
 */
package com.elvator.library.react;

import android.app.Application;

import com.facebook.react.ReactNativeHost;

public abstract class FragmentReactNativeHost extends ReactNativeHost {

    public FragmentReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public abstract boolean getUseDeveloperSupport();
}
