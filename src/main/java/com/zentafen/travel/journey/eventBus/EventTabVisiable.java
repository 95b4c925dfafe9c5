/*
 * Immutable event payload carrying one visibility flag, isVisiable, fixed at construction.
 */
package com.zentafen.travel.journey.eventBus;

public class EventTabVisiable {
    private boolean isVisiable;

    public EventTabVisiable(boolean mIsVisiable) {
        isVisiable = mIsVisiable;
    }

    public boolean isVisiable() {
        return isVisiable;
    }
}
