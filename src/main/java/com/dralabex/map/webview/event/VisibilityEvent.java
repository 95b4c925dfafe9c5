package com.dralabex.map.webview.event;

/**
 * Whether the chat input should be shown.
 */
public class VisibilityEvent {
    private final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
