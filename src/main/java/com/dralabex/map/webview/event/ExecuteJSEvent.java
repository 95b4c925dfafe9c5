package com.dralabex.map.webview.event;

/**
 * A script for the shown web page to run.
 */
public class ExecuteJSEvent {
    private final String js;

    public ExecuteJSEvent(String js) {
        this.js = js;
    }

    public String getJs() {
        return js;
    }
}
