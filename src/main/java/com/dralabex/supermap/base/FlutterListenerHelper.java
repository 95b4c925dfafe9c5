/*
 * Interface for getting a FlutterViewController.SuperMapEventListener for a given
 * FragmentActivity; implementers decide how it is built.
 */
package com.dralabex.supermap.base;

import androidx.fragment.app.FragmentActivity;

import com.dralabex.supermap.framework.FlutterViewController;

public interface FlutterListenerHelper {
    FlutterViewController.SuperMapEventListener getFlutterEventListener(FragmentActivity activity);
}
