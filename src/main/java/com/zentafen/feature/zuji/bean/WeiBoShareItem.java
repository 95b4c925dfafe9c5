/*
 * Shares a bitmap to Weibo. onClick ignores a null bitmap, shows a loading dialog and runs share
 * on a background thread, then dismisses the dialog on the UI thread once share returns. share
 * compresses the bitmap with BitmapUtils.compressUploadBitmap, hands the result to ShareWeibo for
 * the actual share, and logs the elapsed milliseconds. The item supplies its own icon and label
 * for the share row.
 */
package com.zentafen.feature.zuji.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.dralabex.account.login.widget.LoadingDialog;
import com.dralabex.map.R;
import com.dralabex.map.share.independent.ShareWeibo;
import com.dralabex.module.common.image.BitmapUtils;
import com.dralabex.module.common.log.LogUtils;
import com.elvator.library.thread.BackgroundThread;

public class WeiBoShareItem extends ShareItem {

    private static final String TAG = "WeiBoShareItem";

    /**
     * Needed to build the dialog and ShareWeibo, and to post the dismissal back to the UI thread.
     */
    private Activity mActivity;

    public WeiBoShareItem(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onClick(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        final Dialog dialog = new LoadingDialog(mActivity);
        dialog.show();
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                share(bitmap);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void share(Bitmap bitmap) {
        // Start time for the duration logged at the end of the method.
        long start = System.currentTimeMillis();
        ImageObject imageObject = new ImageObject();
        // ShareWeibo receives this compressed bitmap, not the original.
        Bitmap imageBitmap = BitmapUtils.compressUploadBitmap(bitmap);
        imageObject.setImageData(imageBitmap);
        WeiboMultiMessage messagemsg = new WeiboMultiMessage();
        messagemsg.imageObject = imageObject;
        ShareWeibo weibo = new ShareWeibo(mActivity);
        weibo.setBitmap(imageBitmap);
        weibo.share();
        LogUtils.d(TAG, "used time = " + (System.currentTimeMillis() - start));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int iconResId() {
        return R.drawable.umeng_socialize_sina_on_selector;
    }

    @Override
    public int nameTextId() {
        return com.lorbezo.maps.R.string.sina_weibo;
    }
}
