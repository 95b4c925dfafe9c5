/*
 * Saves the bitmap as a PNG in DCIM/Dralabex on a background thread and asks the media scanner to
 * index it. Then, on the UI thread, it closes the progress dialog and shows a success or failure
 * toast. The context must be an Activity for the runOnUiThread cast.
 */
package com.zentafen.feature.zuji.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.lorbezo.maps.R;
import com.elvator.library.thread.BackgroundThread;
import com.zentafen.feature.zuji.widget.SaveLoadingDialog;
import com.zentafen.feature.zuji.widget.SaveToast;
import com.zentafen.util.ImageUtils.ImageTools;

import java.io.File;

/**
 * 保存到手机
 */

public class SaveShareItem extends ShareItem{

    private static final String TAG = "SaveShareItem";

    private static final String DRALABEX_DIR = "Dralabex";

    private Context mContext;

    public SaveShareItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int iconResId() {
        return R.drawable.share_save_to_picture;
    }

    @Override
    public int nameTextId() {
        return R.string.save_to_phone;
    }

    @Override
    public void onClick(final Bitmap bitmap) {
        if(bitmap == null ) return;
        final SaveLoadingDialog dialog = new SaveLoadingDialog(mContext);
        dialog.setContent(R.string.is_create_pic);
        dialog.show();
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File dir = new File(externalStoragePublicDirectory, DRALABEX_DIR);
                // mkdir creates only the Dralabex folder, so DCIM must already exist.
                if(!dir.exists()) dir.mkdir();
                // The millisecond timestamp name gives each save a new file instead of overwriting
                // the last one.
                String fileName = System.currentTimeMillis() + ".png";
                File imageFile = new File(dir, fileName);
                boolean isSave = ImageTools.saveImage(bitmap,imageFile);
                if(isSave){
                    Uri uri = Uri.fromFile(imageFile);
                    // The scan broadcast lets gallery apps see the new file; any exception from
                    // sending it is swallowed, so the success toast still shows.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    try {
                        mContext.sendBroadcast(intent);
                    }catch (Exception e){
                        // 通知媒体库失败时忽略
                    }
                }
                // Chosen before posting because the UI runnable can only read a final local; the
                // dialog is dismissed in both outcomes.
                final int tip = isSave ? R.string.save_image_success : R.string.save_image_fail;
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        SaveToast.makeText(mContext, tip, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
