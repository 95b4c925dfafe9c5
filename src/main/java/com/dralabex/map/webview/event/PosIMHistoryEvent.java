package com.dralabex.map.webview.event;

/**
 * The chat history that was asked for, as JSON.
 */
public class PosIMHistoryEvent {
    private final String history;

    public PosIMHistoryEvent(String history) {
        this.history = history;
    }
}
