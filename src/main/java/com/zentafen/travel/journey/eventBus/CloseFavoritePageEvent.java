/*
 * Immutable event payload with one boolean, closePage, fixed when the event is built.
 */
package com.zentafen.travel.journey.eventBus;

public class CloseFavoritePageEvent {
    private boolean closePage;

    public CloseFavoritePageEvent(boolean mClosePage) {
        closePage = mClosePage;
    }

    public boolean isClosePage() {
        return closePage;
    }
}
