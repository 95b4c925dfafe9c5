package com.dralabex.map.webview.event;

/**
 * Asks the host to go back by the given number of pages.
 */
public class GoBackEvent {
    private final String step;

    public GoBackEvent(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }
}
