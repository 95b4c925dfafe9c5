/*
 * Defines a no-argument callback, onFinish, for callers to implement.
 */
package com.zentafen.travel.assistor.browser;

public interface LoadingFinishInterface {
    void onFinish();
}
