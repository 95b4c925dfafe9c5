/*
 * Immutable event payload with one flag, startNotice, fixed when the event is created.
 */
package com.zentafen.travel.journey.eventBus;

public class ShareEvent {
    private boolean startNotice;

    public ShareEvent(boolean mStartNotice) {
        this.startNotice = mStartNotice;
    }

    public boolean isStartNotice() {
        return startNotice;
    }
}
