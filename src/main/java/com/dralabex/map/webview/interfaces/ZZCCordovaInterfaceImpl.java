package com.dralabex.map.webview.interfaces;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.apache.cordova.CordovaInterfaceImpl;

/**
 * Cordova's host interface for a web page shown in a fragment: plugins reach the fragment through it.
 */
public class ZZCCordovaInterfaceImpl extends CordovaInterfaceImpl {
    private final Fragment fragment;

    public ZZCCordovaInterfaceImpl(Activity activity, Fragment fragment) {
        super((AppCompatActivity) activity);
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
