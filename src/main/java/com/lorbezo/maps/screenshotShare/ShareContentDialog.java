/*
 * Full-screen dialog that shows share text and shares a composed image with code 1002. Touching
 * outside contentView or pressing img_close dismisses it. pasteText clips the bitmap, copies the
 * text to the clipboard when composing, builds the image through ShareView after the QR image
 * loads, and passes both to mShareUtils.
 */
package com.lorbezo.maps.screenshotShare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbezo.maps.R;
import com.dralabex.module.common.image.BitmapUtils;
import com.dralabex.module.common.network.NetworkMonitor;
import com.dralabex.module.common.system.ClipboardUtil;

import java.util.Arrays;

/**
 * 微信环形传播分享弹框
 */

public class ShareContentDialog extends BaseDialog {
    @BindView(R.id.content)
    TextView mContentView;
    @BindView(R.id.rootview)
    View rootView;
    @BindView(R.id.content_view)
    View contentView;
    /**
     * Starts as the unclipped bitmap passed in; it is clipped, then replaced by the composed
     * image.
     */
    private Bitmap mBitmap;
    private String mPasteTextString;
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * The screen size and the base share text are read once at construction.
     */
    public ShareContentDialog(Context context, Bitmap bitmap) {
        super(context, R.style.DialogTransparentTwoShare);
        this.mBitmap = bitmap;
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mPasteTextString = context.getResources().getString(R.string.screen_share_global_text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizes the window to the full screen, so that touches around the content land on
        // rootView.
        lp.width = mScreenWidth;
        lp.height = mScreenHeight;
        dialogWindow.setAttributes(lp);
        // The text combines the base string with mID.
        mContentView.setText(ScreenShareDataManager.getInstance().getWeiXInShareText(mPasteTextString, mID));
        // Any touch that reaches rootView dismisses the dialog.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    dismiss();
                }
                return true;
            }
        });
        // Consuming touches here keeps presses inside the content from reaching rootView's
        // dismissing listener.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_sharecontent;
    }

    @OnClick(R.id.img_close)
    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    @OnClick(R.id.paste_text)
    public void pasteText() {
        // Nothing happens when isInstallWeChat() returns false.
        if(!isInstallWeChat()){
            return;
        }
        // Clipping happens only before composition; once composed, mBitmap is the rendered share
        // image.
        if (!mFinallyBitmapCreate) {
            mBitmap = BitmapUtils.getClipBitmap(mContext,mBitmap);
        }
        if (NetworkMonitor.isNetworkAvailable(mContext)) {
            ScreenShareDataManager.getInstance().sendEvent("screenshot.share.wxsession");
            if (dialog != null) {
                dialog.show();
            }
            if (!mFinallyBitmapCreate) {
                String shareText = ScreenShareDataManager.getInstance().getWeiXInShareText(mPasteTextString, mID);
                // The share text is copied only on the composing path with the network up.
                ClipboardUtil.getInstance().copyText("", shareText);
                final ShareView shareView = new ShareView(mContext);
                shareView.setBitmap(this.mBitmap);
                // Arrays.toString plus removing brackets turns [a, b] into "a, b".
                shareView.setTitle(ScreenShareDataManager.getInstance().getShareText(Arrays.toString(this.mRegions).replaceAll("[\\[\\]]", ""), mID));
                shareView.setQRPath(ScreenShareDataManager.getInstance().getWeiXinQRPath(mID), new ILoadImageCallback() {
                    @Override
                    public void onLoadImageSUccess() {
                        mBitmap = BitmapUtils.loadBitmapFromView(shareView.getRootView(), shareView.getTotalHeight());
                        // Setting the flag first means later taps send this image without
                        // composing again.
                        mFinallyBitmapCreate = true;
                        sendShareWeiXinCircle();
                    }
                });
            } else {
                sendShareWeiXinCircle();
            }
        } else {
            // Without a network, the clipped bitmap is shared without composition or a clipboard
            // copy.
            sendShareWeiXinCircle();
        }
    }

    // 分享到微信
    private void sendShareWeiXinCircle() {
        // The same text is passed as both title and description.
        mShareUtils.setAllShareMessage(ScreenShareDataManager.getInstance().getWeiXInShareText(mPasteTextString, mID), ScreenShareDataManager.getInstance().getWeiXInShareText(mPasteTextString, mID), this.mBitmap);
        mShareUtils.switchByShareMedia(1002, null);
    }
}
