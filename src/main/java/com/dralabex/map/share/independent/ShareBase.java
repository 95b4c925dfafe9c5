package com.dralabex.map.share.independent;

import android.content.Context;

/**
 * A share to one platform without the share SDK: collects the content, then share() sends it.
 */
public abstract class ShareBase {
    protected Context mContext;
    protected String mTitle;
    protected String mShareContent;
    protected String mShareWebUrl;
    protected String mPhotoUrl;
    protected byte[] mPhotoByte;

    public ShareBase(Context context) {
        mContext = context;
    }

    public ShareBase setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareBase setShareContent(String shareContent) {
        mShareContent = shareContent;
        return this;
    }

    /**
     * @param photoUrl address of the image, used when no image bytes are given
     */
    public ShareBase setPhoto(String photoUrl) {
        mPhotoUrl = photoUrl;
        return this;
    }

    public ShareBase setPhoto(byte[] photoByte) {
        mPhotoByte = photoByte;
        return this;
    }

    public ShareBase setShareWebUrl(String shareWebUrl) {
        mShareWebUrl = shareWebUrl;
        return this;
    }

    public abstract void share();
}
