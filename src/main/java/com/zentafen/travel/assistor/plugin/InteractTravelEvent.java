/*
 * Carries one string, js, set at construction and read back.
 */
package com.zentafen.travel.assistor.plugin;

public class InteractTravelEvent {

    private String js;

    public InteractTravelEvent(String js) {
        this.js = js;
    }

    public String getJs() {
        return js;
    }
}
