/*
 * Event with a permission flag that defaults to false; the setter returns the event itself, so
 * creating and setting can be chained.
 */
package com.elvator.entrance.eventbus;

public class MainPageBottomEvent {

    private boolean isPermission = false;

    public boolean isPermission() {
        return isPermission;
    }

    public MainPageBottomEvent setPermission(boolean permission) {
        isPermission = permission;
        return this;
    }
}
