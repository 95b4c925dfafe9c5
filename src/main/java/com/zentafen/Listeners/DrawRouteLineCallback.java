/*
 * Callback for finished route drawing, given the distance as a string.
 */
package com.zentafen.Listeners;

public interface DrawRouteLineCallback {
    void onFinish(String distance);
}
