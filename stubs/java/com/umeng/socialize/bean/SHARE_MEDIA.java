// Stand-in for UMeng's share SDK (SHARE_MEDIA): the share platforms that the code names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"), WEIXIN_CIRCLE("wxtimeline"), QQ("qq"), QZONE("qzone"), SINA("sina"), FACEBOOK("facebook");

    private final String style;

    SHARE_MEDIA(String style) {
        this.style = style;
    }

    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The platform's share-style name; the argument is kept for the SDK's signature. */
    public String getsharestyle(boolean isShare) {
        return style;
    }
}
