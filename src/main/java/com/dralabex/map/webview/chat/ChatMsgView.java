package com.dralabex.map.webview.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One line of the latest-message ticker: the message and, after it, its time.
 */
public class ChatMsgView extends LinearLayout {
    private final TextView mChatMsgText;
    private final TextView mChatTimeText;

    public ChatMsgView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mChatMsgText = new TextView(context);
        mChatMsgText.setSingleLine(true);
        mChatMsgText.setEllipsize(TextUtils.TruncateAt.END);
        addView(mChatMsgText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mChatTimeText = new TextView(context);
        addView(mChatTimeText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatTimeText(String time) {
        mChatTimeText.setText(time);
    }

    public void setChatMsgText(String msg) {
        mChatMsgText.setText(msg);
    }
}
