package com.dralabex.map.webview.event;

/**
 * Asks for the chat history of a region's channel.
 */
public class GetIMHistoryEvent {
    private final String regionId;

    public GetIMHistoryEvent(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }
}
