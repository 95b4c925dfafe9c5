package com.dralabex.map.webview.event;

/**
 * The chat page scrolled to its end, or was refreshed.
 */
public class RefreshEvent {
    private final boolean toBottom;
    private final boolean refresh;

    public RefreshEvent(boolean toBottom, boolean refresh) {
        this.toBottom = toBottom;
        this.refresh = refresh;
    }

    public boolean isToBottom() {
        return toBottom;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
