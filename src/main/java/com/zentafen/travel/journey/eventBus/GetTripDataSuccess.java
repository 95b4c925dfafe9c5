/*
 * Immutable event payload whose single boolean, set at construction, reports whether fetching trip
 * data succeeded.
 */
package com.zentafen.travel.journey.eventBus;

public class GetTripDataSuccess {
    private boolean getTripDataSuccess;

    public GetTripDataSuccess(boolean getTripDataSuccess) {
        this.getTripDataSuccess = getTripDataSuccess;
    }

    public boolean isGetTripDataSuccess() {
        return getTripDataSuccess;
    }
}
