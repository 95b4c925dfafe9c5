package com.dralabex.map.webview.chat;

/**
 * The latest chat message as the chat page reports it: when it was sent (as shown) and its text.
 */
public class ChatMsgInfo {
    private String timeText;
    private String content;

    public String getTimeText() {
        return timeText;
    }

    public String getContent() {
        return content;
    }
}
