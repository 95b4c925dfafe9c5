package com.dralabex.map.wx_bind;

/**
 * Reply to the question which WeChat account is bound to the user.
 */
public class UserWXInfoBean {
    public boolean status;
    public int code;
    public String msg;
    public WXInfoBean result;

    public static class WXInfoBean {
        public String unionid;
        public String name;
        public String headimgurl;
    }
}
