/*
 * Shares a text and image message to Weibo. share first prepares a bitmap: one set through
 * setBitmap is used as is, photo bytes are decoded on the spot, and otherwise the photo URL is
 * downloaded on the IO thread. Authorization then starts, either directly or once the download
 * completes. Its listener builds the message from the title, content, web URL and bitmap and hands
 * it to the Weibo API. When the context is a BaseActivity, activity results are forwarded to the
 * API's authorize and share result handlers.
 */
package com.dralabex.map.share.independent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.dralabex.map.R;
import com.dralabex.map.ShareManager;
import com.dralabex.module.common.activity.BaseActivity;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.module.common.thread.IOThread;
import com.dralabex.module.common.thread.UiThread;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 微博分享
 */
public class ShareWeibo extends ShareBase {

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Volatile because the IO thread writes it after the download and the UI thread reads it when
     * building the image object.
     */
    private volatile Bitmap mBitmap;

    public ShareWeibo(Context context) {
        super(context);
    }

    @Override
    public void share() {
        // The URL branch downloads asynchronously and starts authorization once the download has
        // finished.
        if (converImage()) {
            startAuthorize();
        }
    }

    private void startAuthorize() {
        // Authorization results come back through onActivityResult, so a BaseActivity host
        // forwards them to authorizeCallback before authorize is called.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).addOnActivityResultListener((requestCode, resultCode, data) ->
                    ShareManager.getWbApi().authorizeCallback((Activity) mContext, requestCode, resultCode, data));
        }
        ShareManager.getWbApi().authorize(((Activity) mContext), new SelfWbAuthListener());
    }

    /**
     * 准备分享图片：优先使用字节数据，否则在 IO 线程下载
     * Returns false while the download runs; it starts authorization itself when done.
     */
    private boolean converImage() {
        if (mBitmap != null) {
            return true;
        }
        // Bytes take priority over the URL; an empty array counts as absent.
        if (mPhotoByte != null && mPhotoByte.length > 0) {
            mBitmap = BitmapFactory.decodeByteArray(mPhotoByte, 0, mPhotoByte.length);
            return true;
        } else {
            IOThread.post(() -> {
                try {
                    Request request = new Request.Builder()
                            .url(mPhotoUrl)
                            .build();
                    try (Response response = OkHttp3Utils.getClient().newCall(request).execute()) {
                        InputStream is = response.body().byteStream();
                        mBitmap = BitmapFactory.decodeStream(is);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally so authorization starts whether the download succeeded or
                    // failed; on failure mBitmap stays null and the message goes out without image
                    // data.
                    UiThread.run(() -> startAuthorize());
                }
            });
            return false;
        }
    }

    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            UiThread.run(() -> {
                // The token is stored only when valid, but the share below proceeds either way.
                if (oauth2AccessToken.isSessionValid()) {
                    AccessTokenHelper.writeAccessToken(mContext, oauth2AccessToken);
                }
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                weiboMessage.textObject = getTextObj();
                weiboMessage.imageObject = getImageObj();

                // Share results are forwarded only when the host can both receive activity results
                // and take the Weibo share callback.
                if (mContext instanceof BaseActivity && mContext instanceof WbShareCallback) {
                    ((BaseActivity) mContext).addOnActivityResultListener(((requestCode, resultCode, data) -> {
                        ShareManager.getWbApi().doResultIntent(data, (WbShareCallback) mContext);
                    }));
                }
                ShareManager.getWbApi().shareMessage((Activity) mContext, weiboMessage, false);
            });

        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.show(mContext, mContext.getString(R.string.auth_failed), Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel() {
            ToastUtil.show(mContext, mContext.getString(R.string.auth_cancel), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj() {
        // Returns null only when all three parts are null; otherwise any null part is concatenated
        // as the text null. Example: title A, content B and URL C give #A#BC.
        if (mTitle == null && mShareContent == null && mShareWebUrl == null) return null;
        TextObject textObject = new TextObject();
        textObject.text = "#" + mTitle + "#" + mShareContent + mShareWebUrl;
        return textObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        // Always returns an object; without a bitmap it carries no image data.
        if (mBitmap != null) {
            imageObject.setImageData(mBitmap);
        }
        return imageObject;
    }
}
