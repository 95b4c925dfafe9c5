package com.dralabex.map.webview.event;

/**
 * Asks the host to open a link of the chat in a web page.
 */
public class OpenChattingWebViewEvent {
    private final String url;

    public OpenChattingWebViewEvent(String url) {
        this.url = url;
    }
}
