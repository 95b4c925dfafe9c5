/*
 * Immutable event payload holding one start flag, set once in the constructor.
 */
package com.zentafen.travel.journey.eventBus;

public class StartSyncVisitorTrip {
    private boolean isStart;

    public StartSyncVisitorTrip(boolean isStart) {
        this.isStart = isStart;
    }

    public boolean isStart() {
        return isStart;
    }
}
