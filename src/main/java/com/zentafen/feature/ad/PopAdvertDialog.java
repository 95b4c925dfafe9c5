/*
 * Shows the popup advert image saved at the path stored under AD_POP, either as a GIF or as a
 * compressed bitmap, and closes itself after the given timeout. The constructor binds the views,
 * loads the image, and calls show only when the file exists. show schedules a delayed close
 * through a handler that holds the dialog weakly. Taps on the image or close button go to the
 * OnClickListener along with the dialog, and each records an analytics event.
 */
package com.zentafen.feature.ad;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.R;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.dralabex.module.common.sharepreference.AppSp;
import com.zentafen.bean.AdvertInfo;
import com.zentafen.util.ImageUtils.CompressOptions;
import com.zentafen.util.ImageUtils.ImageTools;

import java.io.File;
import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifImageView;

public class PopAdvertDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "PopAdvertDialog";

    private static final int MSG_CLOSE_DIALOG = 100;

    private Activity context;

    @BindView(R.id.advert_img)
    ImageView advertImg;

    @BindView(R.id.advert_gif)
    GifImageView advertGif;

    @BindView(R.id.advert_close)
    ImageView advertClose;

    private PopAdvertDialog.OnClickListener onClickListener;

    /**
     * Holds the dialog weakly so a pending close message does not keep it alive; a message that
     * arrives after the dialog is collected is ignored.
     */
    private Handler mHandler = new WeakHandler(this);

    static class WeakHandler extends Handler {
        WeakReference<PopAdvertDialog> wdverDialog;

        WeakHandler(PopAdvertDialog wadverDialog) {
            wdverDialog = new WeakReference<>(wadverDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PopAdvertDialog advertDialog = wdverDialog.get();
            if (advertDialog != null) {
                switch (msg.what) {
                    case MSG_CLOSE_DIALOG:
                        advertDialog.dismiss();
                        break;
                }
            }
        }
    }

    private long time_out;
    private AdvertInfo advertInfo;

    public PopAdvertDialog(Activity context, AdvertInfo advertInfo, long time_out) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.advertInfo = advertInfo;
        // One extra second is added, so 5000 ms becomes 6000 ms and a timeout of 0 still stays up
        // for one second.
        this.time_out = time_out + 1000;
        setContentView(R.layout.dialog_popadvert);
        ButterKnife.bind(this);

        String url = AppSp.getString(AdvertModule.AD_POP, "");
        File file = new File(url);
        // When the file is missing, the dialog is built but never shown.
        if (file.exists()) {
            // The suffix check is case-sensitive, so only paths ending in lowercase "gif" go to
            // the GIF view.
            if (url.endsWith("gif")) {
                advertGif.setImageURI(Uri.fromFile(file));
            } else {
                CompressOptions options = new CompressOptions(url, 100);
                Bitmap bitmap = ImageTools.compressAdpicFromSDcard(options);
                // If decoding yields no bitmap, the dialog is still shown with an empty image
                // view.
                if(bitmap != null){
                    advertImg.setImageBitmap(bitmap);
                }
            }
            show();
        }

        advertImg.setOnClickListener(this);
        advertClose.setOnClickListener(this);
    }

    public void setOnClickListener(PopAdvertDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void show() {
        super.show();
        // Removing the earlier message first means a repeated show restarts the timer instead of
        // stacking closes.
        mHandler.removeMessages(MSG_CLOSE_DIALOG);
        mHandler.sendEmptyMessageDelayed(MSG_CLOSE_DIALOG, time_out);
        UploadTask.uploadMP("splashAd.dialog.show");
    }

    @Override
    public void dismiss() {
        // The pending close is removed before the Activity check, so no timer fires after any
        // dismiss call.
        mHandler.removeMessages(MSG_CLOSE_DIALOG);
        // Dismissal is skipped once the host Activity is destroyed, because its
        // window may already be gone.
        if (!context.isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.advert_img:
                // Without a listener, taps do nothing and record no event; the dialog never
                // dismisses itself here, which leaves closing to the listener.
                if (onClickListener != null) {
                    // advertInfo must hold rs and pop here, or this tap throws.
                    onClickListener.advertOnclick(this, advertInfo.getRs().getPop().getLink_url());
                    UploadTask.uploadMP("splashAd.dialog.clicked");
                }
                break;
            case R.id.advert_close:
                if (onClickListener != null) {
                    onClickListener.closeOnclick(this);
                    UploadTask.uploadMP("splashAd.dialog.cancel");
                }
                break;
        }
    }

    public interface OnClickListener {
        void advertOnclick(Dialog dialog, String url);

        void closeOnclick(Dialog dialog);
    }
}
