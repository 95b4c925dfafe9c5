/*
 * Mutable event payload carrying one flag, isAddSuccess, which is set at construction and can be
 * changed later through its setter.
 */
package com.zentafen.travel.journey.eventBus;

public class AddPoiToJourney {

    private boolean isAddSuccess;

    public AddPoiToJourney(boolean addSuccess) {
        isAddSuccess = addSuccess;
    }

    public boolean isAddSuccess() {
        return isAddSuccess;
    }

    public void setAddSuccess(boolean addSuccess) {
        isAddSuccess = addSuccess;
    }
}
