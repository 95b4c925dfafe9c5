/*
 * Carries one country id string, fixed at construction and read back through its getter.
 */
package com.zentafen.feature.download;

public class DeleteMapEvent {
    private String countryID;

    public DeleteMapEvent(String mCountryID) {
        this.countryID = mCountryID;
    }

    public String getCountryID() {
        return countryID;
    }
}
