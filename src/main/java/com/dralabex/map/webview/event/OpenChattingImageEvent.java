package com.dralabex.map.webview.event;

/**
 * Asks the host to show an image of the chat.
 */
public class OpenChattingImageEvent {
    private final String imgUrl;

    public OpenChattingImageEvent(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
