package com.dralabex.map.webview.event;

/**
 * The time of the latest chat message.
 */
public class UpdateChatMsgTimeEvent {
    private final String time;

    public UpdateChatMsgTimeEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
