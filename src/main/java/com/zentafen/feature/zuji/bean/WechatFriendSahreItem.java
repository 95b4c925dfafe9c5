/*
 * WeChat friend entry: supplies its icon and label resources and scene value 0, and hands the
 * context to WechatShareItem, which it builds on.
 */
package com.zentafen.feature.zuji.bean;

import android.content.Context;

import com.elvator.library.R;

/**
 * 微信好友
 */

public class WechatFriendSahreItem extends WechatShareItem {


    public WechatFriendSahreItem(Context context) {
        super(context);
    }

    @Override
    public int iconResId() {
        return R.drawable.selector_wechat;
    }

    @Override
    public int nameTextId() {
        return com.lorbezo.maps.R.string.wechat_friend;
    }

    @Override
    public int getScene() {
        return 0; // 好友会话
    }
}
