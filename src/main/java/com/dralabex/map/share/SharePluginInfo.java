package com.dralabex.map.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One target of the share sheet: its icon and label, the flag the caller switches on, the platform (null for a local
 * action such as copying) and the value reported back to a web page.
 */
public class SharePluginInfo {
    private int drawableId;
    private String text;
    private int shareFlag;
    private SHARE_MEDIA share_media;
    private String returnValue;

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }
}
