/*
 * Base for share targets handled by the Umeng SDK. Subclasses name the platform, and onClick
 * builds the image with a thumbnail and starts the share. The class is its own callback, and each
 * callback only logs.
 */
package com.zentafen.feature.zuji.bean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;
import com.dralabex.module.common.log.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zentafen.util.ImageUtils.ImageTools;

/**
 * 友盟分享
 */

public abstract class UmengShareItem extends ShareItem implements UMShareListener {

    private static final String TAG = "UmengShareItem";

    private Context mContext;

    public UmengShareItem(Context context) {
        mContext = context;
    }

    public abstract SHARE_MEDIA getShareMedia();

    @Override
    public void onClick(Bitmap bitmap) {
        if(bitmap == null ) return;
        // Built before the bitmap variable is reassigned, so the full image keeps the original
        // bitmap while only the thumbnail uses the resized one.
        UMImage umImage = new UMImage(mContext,bitmap);
        int size = Util.getBitmapByteSize(bitmap);
        // The thumbnail limit is 32 * 1024 = 32,768 bytes; e.g. a 100×100 ARGB_8888 bitmap of
        // 40,000 bytes is passed to ImageTools.resize.
        if(size > 32 * 1024) {
            bitmap = ImageTools.resize(bitmap, 32 * 1024);
        }
        UMImage thumb = new UMImage(mContext, bitmap);
        umImage.setThumb(thumb);
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;
        umImage.isLoadImgByCompress = false;
        new ShareAction((Activity) mContext).setPlatform(getShareMedia()).withMedia(umImage).setCallback(this).share();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtils.d(TAG, share_media + "share onStart");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        LogUtils.d(TAG, share_media + "share onResult");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        LogUtils.e(TAG, share_media + "share onError", throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        LogUtils.d(TAG, share_media + "share onCancel");
    }


}
