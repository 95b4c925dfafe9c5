/*
 * Immutable event carrying one auto-tracking flag, fixed at construction because the field is
 * final.
 */
package com.zentafen.common.EventBus;

public class NavigationFollowEvent {

    private final boolean isAutoTracking;

    public NavigationFollowEvent(boolean isAutoTracking) {
        this.isAutoTracking = isAutoTracking;
    }

    public boolean isAutoTracking() {
        return isAutoTracking;
    }
}
