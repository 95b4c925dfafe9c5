/*
 * Carries one public, mutable flag for choosing online search, set at construction.
 */
package com.zentafen.common.EventBus;

public class SearchChannelEvent {

    public  boolean isOnlineSearch;

    public SearchChannelEvent(boolean isOnlineSearch) {
        this.isOnlineSearch = isOnlineSearch;
    }
}
