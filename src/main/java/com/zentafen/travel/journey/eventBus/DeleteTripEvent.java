/*
 * Immutable event payload that reports, through one boolean, whether a trip deletion succeeded.
 */
package com.zentafen.travel.journey.eventBus;

public class DeleteTripEvent {
    private boolean deleteSuccess;

    public DeleteTripEvent(boolean deleteSuccess) {
        this.deleteSuccess = deleteSuccess;
    }

    public boolean isDeleteSuccess() {
        return deleteSuccess;
    }
}
