/*
 * WeChat moments entry: supplies its icon and label resources and scene value 1, and hands the
 * context to WechatShareItem, which it builds on.
 */
package com.zentafen.feature.zuji.bean;

import android.content.Context;

import com.elvator.library.R;

/**
 * 微信朋友圈
 */

public class WechatCircleShareItem extends WechatShareItem {

    public WechatCircleShareItem(Context context) {
        super(context);
    }

    @Override
    public int iconResId() {
        return R.drawable.selector_wechat_moment;
    }

    @Override
    public int nameTextId() {
        return com.lorbezo.maps.R.string.wechat_friend_circle;
    }

    @Override
    public int getScene() {
        return 1; // 朋友圈
    }
}
