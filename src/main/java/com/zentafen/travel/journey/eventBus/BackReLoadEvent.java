/*
 * Immutable event payload holding a single reload flag fixed at construction.
 */
package com.zentafen.travel.journey.eventBus;

public class BackReLoadEvent {
    private boolean isReload;

    public BackReLoadEvent(boolean mIsReload) {
        isReload = mIsReload;
    }

    public boolean isReload() {
        return isReload;
    }
}
