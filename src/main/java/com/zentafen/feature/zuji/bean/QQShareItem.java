/*
 * Shares a bitmap to a QQ friend as an image-only message. onClick checks that QQ can take the
 * request, shows a loading dialog and saves the bitmap to share/share_temp.png on a background
 * thread. Back on the UI thread it calls share() and dismisses the dialog; share() passes the file
 * path to the Tencent SDK and shows a result toast. The context must be an Activity, because it is
 * cast for runOnUiThread and the SDK calls.
 */
package com.zentafen.feature.zuji.bean;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.lorbezo.util.Constants;
import com.dralabex.account.login.widget.LoadingDialog;
import com.dralabex.module.common.file.SDCardUtils;
import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.system.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.elvator.library.R;
import com.elvator.library.thread.BackgroundThread;
import com.zentafen.util.ImageUtils.ImageTools;

import java.io.File;

/**
 * qq好友
 */

public class QQShareItem extends ShareItem{

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private Context mContext;

    public QQShareItem(Context context) {
        mContext = context;
    }

    @Override
    public int iconResId() {
        return R.drawable.selector_qq;
    }

    @Override
    public int nameTextId() {
        return com.lorbezo.maps.R.string.qq_friend;
    }

    @Override
    public void onClick(final Bitmap bitmap) {
        if(bitmap == null ) return;
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, mContext);
        // isSupportSSOLogin serves as the installed check; when it is false, or no instance was
        // created, only the not-installed toast appears.
        if(tencent != null && tencent.isSupportSSOLogin((Activity) mContext)){
            final LoadingDialog dialog = new LoadingDialog(mContext);
            dialog.show();
            BackgroundThread.post(new Runnable() {
                @Override
                public void run() {
                    final File dralabexDir = new File(SDCardUtils.getDralabexSDCardDir(mContext), Constants.DIR_TANTUMAP);
                    final File shareDir = new File(dralabexDir, SAHRE_IMAGE_TEMP_PATH);
                    if (!shareDir.exists()) shareDir.mkdirs();
                    final File tempFile = new File(shareDir, TEMP_FILE);
                    if(ImageTools.saveImage(bitmap,tempFile)){
                        ((Activity)mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                share(tempFile);
                            }
                        });
                    }
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted after the share runnable, so the dialog closes once share()
                            // has started; it also closes when saving failed and nothing was
                            // shared.
                            dialog.dismiss();
                        }
                    });
                }
            });
        }else{
            ToastUtil.show(mContext,R.string.not_install_qq,Toast.LENGTH_SHORT);
        }
    }
    /**
     * 分享图片到QQ好友
     */
    private void share(File imageFile) {
        // share() runs on the UI thread, so this Handler posts to the main looper, and each result
        // toast appears one second after its callback.
        final Handler mHandler = new Handler();
        Bundle params = new Bundle();
        // 分享类型：纯图片
        params.putInt("req_type", 5);
        // Uri.fromFile followed by getPath returns the file's absolute path.
        params.putString("imageLocalUrl", Uri.fromFile(imageFile).getPath());
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, mContext);
        tencent.shareToQQ((Activity) mContext, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                mHandler.postDelayed(() -> ToastUtil.show(mContext, mContext.getResources().getString(R.string.sharing_success), Toast.LENGTH_LONG), 1000);

            }

            @Override
            public void onError(UiError uiError) {
                mHandler.postDelayed(() -> ToastUtil.show(mContext, mContext.getResources().getString(R.string.sharing_failed), Toast.LENGTH_LONG), 1000);
            }

            @Override
            public void onCancel() {
                mHandler.postDelayed(() -> ToastUtil.show(mContext, mContext.getResources().getString(R.string.stop_sharing), Toast.LENGTH_LONG), 1000);
            }

            @Override
            public void onWarning(int code) {
                // A warning only reaches the log; the user sees no toast.
                LogUtils.w("QQ share","warn " + code);
            }
        });
    }
}
