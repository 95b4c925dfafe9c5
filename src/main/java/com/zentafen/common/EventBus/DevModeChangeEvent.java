/*
 * Mutable event holding a dev-mode flag, which stays false until setDev is called.
 */
package com.zentafen.common.EventBus;

public class DevModeChangeEvent {

    private boolean mIsDev = false;

    public boolean isDev() {
        return mIsDev;
    }

    public void setDev(boolean dev) {
        mIsDev = dev;
    }
}
