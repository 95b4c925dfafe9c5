/*
 * Wraps one ChatMsgInfo reference, set at construction and replaceable by the setter; the getter
 * returns that same field, not a copy.
 */
package com.zentafen.common.EventBus;

import com.dralabex.map.webview.chat.ChatMsgInfo;

public class GetLastChatMsgEvent {
    private ChatMsgInfo mChatMsgInfo;

    public GetLastChatMsgEvent(ChatMsgInfo chatMsgInfo) {
        mChatMsgInfo = chatMsgInfo;
    }

    public ChatMsgInfo getChatMsgInfo() {
        return mChatMsgInfo;
    }

    public void setChatMsgInfo(ChatMsgInfo chatMsgInfo) {
        mChatMsgInfo = chatMsgInfo;
    }
}
