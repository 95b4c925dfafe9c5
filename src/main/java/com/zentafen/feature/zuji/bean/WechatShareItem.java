/*
 * Shares a bitmap to WeChat as an image message through the WeChat open SDK, and each subclass
 * picks the target scene through getScene. onClick checks that WeChat is installed, then shows a
 * loading dialog and posts the work to a background thread. There, bitmaps wider than 1080 pixels
 * are first written to a file and recompressed into bytes. share then builds the message with a
 * size-capped thumbnail and sends it, and the dialog is dismissed on the UI thread. The
 * constructor's context is cast to Activity, so it must be one.
 */
package com.zentafen.feature.zuji.bean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.util.Util;
import com.lorbezo.util.Constants;
import com.dralabex.account.login.widget.LoadingDialog;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.system.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elvator.library.R;
import com.elvator.library.thread.BackgroundThread;
import com.elvator.library.utils.ImageUtil;
import com.zentafen.util.ImageUtils.ImageTools;

import java.io.File;

public abstract class WechatShareItem extends ShareItem {

    private static final String TAG = "WechatShareItem";
    private Context            mContext;

    public WechatShareItem(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(final Bitmap bitmap) {
        // Stops with a toast before anything else when WeChat is missing; the null check on the
        // bitmap comes after, so a missing app is reported even without an image.
        if (!UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show(mContext, R.string.not_install_wechat, Toast.LENGTH_SHORT);
            return;
        }
        if (bitmap == null) {
            return;
        }
        // Dismissed from the background task once share returns, whichever branch ran.
        final LoadingDialog dialog = new LoadingDialog(mContext);
        dialog.show();
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                // Wide images are saved to a temp file and compressed before sharing
                if (bitmap.getWidth() > 1080) {
                    File sdRoot = new File(SDCardUtils.getDralabexSDCardDir(mContext));
                    File sdRootDralabexMap = new File(sdRoot, Constants.DIR_TANTUMAP);
                    File shareFile = new File(sdRootDralabexMap, "share");
                    if (!shareFile.exists()) {
                        shareFile.mkdirs();
                    }
                    File temp = new File(shareFile, "share_temp.png");
                    // A 1440-pixel-wide bitmap takes this path, while one exactly 1080 wide is
                    // sent unchanged; if saving fails, the original bitmap is sent instead of file
                    // bytes.
                    boolean saveSuccess = ImageTools.saveImage(bitmap, temp, Bitmap
                        .CompressFormat.JPEG, 90);
                    if (saveSuccess) {
                        byte[] decodeStream = ImageUtil.compressUploadBitmap(temp);
                        share(bitmap, decodeStream);
                    } else {
                        share(bitmap, null);
                    }
                } else {
                    share(bitmap, null);
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Uses the compressed bytes as the image payload when they are non-null and non-empty, and
     * falls back to the bitmap itself; the bitmap also always supplies the thumbnail.
     */
    private void share(Bitmap bitmap, byte[] imageData) {

        WXImageObject imageObject;
        if (imageData != null && imageData.length > 0) {
            imageObject = new WXImageObject(imageData);
        } else {
            imageObject = new WXImageObject(bitmap);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        // Thumbnails over 64 * 1024 = 65536 bytes are resized to that budget before encoding; the
        // reassignment changes only the local reference.
        if (Util.getBitmapByteSize(bitmap) > 64 * 1024) {
            bitmap = ImageTools.resize(bitmap, 64 * 1024);
            LogUtils.d(TAG, "thumbBmp size : " + Util.getBitmapByteSize(bitmap));
            LogUtils.d(TAG, "thumbBmp size : " + bitmap.getByteCount());
        }
        msg.thumbData = ImageTools.bitmapToBytes(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = getScene();
        // A fresh API instance is created, registered, used for this single request and
        // unregistered on every share.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext.getApplicationContext(), Constants.WECHAT_APP_ID);
        api.registerApp(Constants.WECHAT_APP_ID);
        api.sendReq(req);
        api.unregisterApp();
    }

    /**
     * Supplies req.scene, so each subclass decides where WeChat posts the image.
     */
    public abstract int getScene();
}
