package com.dralabex.map.wx_bind;

/**
 * Reply to binding a WeChat account to the user.
 */
public class BindUserIdBean {
    public boolean status;
    public int code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public WxUserInfo wx_user_info;

        public static class WxUserInfo {
            public String unionid;
            public String nickname;
            public String headimgurl;
        }
    }
}
