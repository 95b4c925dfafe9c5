/*
 * Carries a public, mutable isNeedShow flag copied from the constructor argument.
 */
package com.zentafen.common.EventBus;

public class StreetViewShowEven {
    public boolean isNeedShow;

    public StreetViewShowEven(boolean mIsStreetViewShow) {
        this.isNeedShow = mIsStreetViewShow;
    }
}
