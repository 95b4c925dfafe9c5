package com.zentafen.feature.travelTracking;

/**
 * Posted on the EventBus when navigation starts (status 0) or stops (status 1).
 */
public class RoutingStatusChangeEvent {

    private final int status;

    public RoutingStatusChangeEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
