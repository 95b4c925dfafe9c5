/*
 * Shows a captured screenshot as a preview dialog with two share actions. onCreate clips the
 * image, scales a preview by its aspect ratio and sizes the window. weixinShare composes an image
 * with ShareView when the network is up and passes it to mShareUtils with code 1001.
 * weixinFriendShare opens a ShareContentDialog with the unclipped bitmap. A "com.share.success"
 * broadcast, registered in onCreate and unregistered in dismiss, closes this dialog and the nested
 * one.
 */
package com.lorbezo.maps.screenshotShare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.maps.R;
import com.dralabex.module.common.image.BitmapUtils;
import com.dralabex.module.common.network.NetworkMonitor;

import java.util.Arrays;

public class ScreenShotShareDalog extends BaseDialog {
    @BindView(R.id.share_img)
    ImageView mShareImg;//分享的图片
    /**
     * Replaced in onCreate by the clipped image, and later by the composed share image.
     */
    private Bitmap mBitmap;//传进来的图片
    private int mScreenWidth;//屏幕宽度
    private IntentFilter mFilter;
    private ShareBroadCast mBroadCast;
    private ShareContentDialog mDialog;
    //专门针对微信环形传递
    private Bitmap mCircleBitmap;

    public ScreenShotShareDalog(Context context, Bitmap bitmap) {
        super(context, R.style.DialogTransparentBG);
        this.mBitmap = bitmap;
        // mCircleBitmap keeps the bitmap as passed in, because ShareContentDialog clips it itself.
        this.mCircleBitmap = bitmap;
        this.mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is stored so that dismiss can unregister it.
        mContext.registerReceiver(mBroadCast = new ShareBroadCast(), mFilter = new IntentFilter("com.share.success"));
        //裁剪截屏图片
        this.mBitmap = BitmapUtils.getClipBitmap(mContext,this.mBitmap);
        //根据图片长宽比来缩放图片
        int rate = mBitmap.getHeight()/mBitmap.getWidth() + 1;
        // The divisor is integer height/width plus 1. For example, 1080x2160 gives 3 and a 360x720
        // preview, 1080x1920 gives 2, and a landscape image gives 1 (no scaling).
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) 1) / rate;
        float scaleHeight = ((float) 1) / rate;
        matrix.setScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mShareImg.setImageBitmap(bitmap);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Leaves 92dp on each side; at density 3, a 1080 px screen gives 1080 - 552 = 528 px.
        lp.width = mScreenWidth - dp2px(getContext(), 92) * 2;
        float ratio = (float) mBitmap.getHeight() / (float) mBitmap.getWidth();//截屏图片的长宽显示
        dialogWindow.setAttributes(lp);

        RelativeLayout.LayoutParams layoutpara = (RelativeLayout.LayoutParams) mShareImg.getLayoutParams();
        layoutpara.width = lp.width;
        // The height keeps the clipped image's aspect ratio; a ratio of 2 at width 528 gives 1056.
        layoutpara.height = (int) (layoutpara.width * ratio);
        mShareImg.setLayoutParams(layoutpara);
    }

    /**
     * dp转px
     *
     * @param context
     * @param dpVal
     * @return
     */
    private int dp2px(Context context, float dpVal) {
        // Adding 0.5 rounds to the nearest pixel; 92 dp at density 2.75 gives 253.5, truncated to
        // 253.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @OnClick(R.id.weixin_share)
    public void weixinShare() {
        // Nothing happens when isInstallWeChat() returns false.
        if(!isInstallWeChat()){
            return;
        }
        //如果网络可用就实时拼接图片
        if (NetworkMonitor.isNetworkAvailable(mContext)) {
            if (dialog != null) {
                dialog.show();
            }
            ScreenShareDataManager.getInstance().sendEvent("screenshot.share.wxtimeline");
            // mFinallyBitmapCreate keeps a second tap from recomposing; mBitmap already holds the
            // composed image.
            if (!mFinallyBitmapCreate) {
                final ShareView shareView = new ShareView(mContext);
                shareView.setBitmap(mBitmap);
                // Arrays.toString plus removing brackets turns [a, b] into "a, b".
                shareView.setTitle(ScreenShareDataManager.getInstance().getShareText(Arrays.toString(mRegions).replaceAll("[\\[\\]]", ""), mID));
                shareView.setQRPath(ScreenShareDataManager.getInstance().getWeiXinQRPath(mID), new ILoadImageCallback() {
                    @Override
                    public void onLoadImageSUccess() {
                        // Runs only after the QR image loads; the rendered view then replaces
                        // mBitmap before sending.
                        mBitmap = BitmapUtils.loadBitmapFromView(shareView.getRootView(), shareView.getTotalHeight());
                        mFinallyBitmapCreate = true;
                        sendShareWeiXin();
                    }
                });
            } else {
                sendShareWeiXin();
            }
        } else {
            // Without a network, the clipped screenshot is sent as is, without composition.
            sendShareWeiXin();
        }

    }

    /**
     * 分享微信
     */

    private void sendShareWeiXin() {
        // The title and text are empty; only the bitmap is shared.
        mShareUtils.setAllShareMessage("", "", mBitmap);
        mShareUtils.switchByShareMedia(1001, null);
    }

    @OnClick(R.id.weixin_friend_share)
    public void weixinFriendShare() {
        // A new dialog is made on each tap; mDialog keeps the latest one so that _doDismiss can
        // close it.
        mDialog = new ShareContentDialog(mContext, mCircleBitmap);
        mDialog.show();
    }

    @Override
    public void dismiss() {
        // Nulling the receiver after unregistering keeps a second dismiss from unregistering it
        // twice, which the platform rejects.
        if (mBroadCast != null) {
            mContext.unregisterReceiver(mBroadCast);
            mBroadCast = null;
        }
        super.dismiss();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_sharescreen;
    }

    /**
     * 关闭Dialog
     */
    private void _doDismiss() {
        // Called on a share-success broadcast to close this dialog and any nested
        // ShareContentDialog.
        if (isShowing()) {
            dismiss();
        }
        if(mDialog != null&& mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    protected class ShareBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts to any intent matching mFilter, whatever its extras.
            ScreenShotShareDalog.this._doDismiss();
        }
    }
}
