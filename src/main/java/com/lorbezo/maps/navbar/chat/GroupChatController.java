/*
 * Finds the group-chat entry icon and the unread-count label in MwmActivity's layout at
 * construction and hides the icon right away.
 */
package com.lorbezo.maps.navbar.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;

public class GroupChatController {
    private ImageView mGroupChat;
    private TextView mChatUnRead;
    public GroupChatController(MwmActivity mMwmActivity) {
        initView(mMwmActivity);
        initListener();
    }

    private void initView(MwmActivity mMwmActivity) {
        // findViewById only finds these views once the activity's content view is set. Before that
        // it returns null, and the setVisibility call below would throw.
        mGroupChat = mMwmActivity.findViewById(R.id.iv_group_chat);
        mChatUnRead = mMwmActivity.findViewById(R.id.tv_chat_unread_num);

        /** 群聊入口暂不显示 **/
        mGroupChat.setVisibility(View.GONE);
    }

    private void initListener() {
    }

    public void setChatUnreadVisiable(final String unReadNum) {
    }
}
