/*
 * Shares a bitmap through the system share chooser. The image is written to a fixed temp file on a
 * background thread, then on the UI thread it is wrapped in a FileProvider content URI and sent
 * with ACTION_SEND. Each share overwrites the last temp file, the same share/share_temp.png path
 * that QQShareItem writes.
 */
package com.zentafen.feature.zuji.bean;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lorbezo.util.Constants;
import com.dralabex.module.common.file.SDCardUtils;
import com.elvator.library.R;
import com.elvator.library.thread.BackgroundThread;
import com.zentafen.util.ImageUtils.ImageTools;

import java.io.File;

/**
 * 通过系统分享选择器分享图片
 */

public class MoreShareItem extends ShareItem{

    private Activity mActivity;

    public MoreShareItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int iconResId() {
        return com.lorbezo.maps.R.drawable.more_icon_selector;
    }

    @Override
    public int nameTextId() {
        return R.string.more;
    }

    @Override
    public void onClick(final Bitmap bitmap) {
        if(bitmap == null ) return;
        BackgroundThread.post(new Runnable() {
            @Override
            public void run() {

                final File dralabexDir = new File(SDCardUtils.getDralabexSDCardDir(mActivity), Constants.DIR_TANTUMAP);
                final File shareDir = new File(dralabexDir, SAHRE_IMAGE_TEMP_PATH);
                // mkdirs also creates missing parent folders; if saving the image fails, the user
                // sees nothing.
                if (!shareDir.exists()) shareDir.mkdirs();
                final File tempFile = new File(shareDir, TEMP_FILE);
                if(ImageTools.saveImage(bitmap,tempFile)){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/*");
                            // Another app may read a file of this app only through a content URI.
                            Uri imageUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", tempFile);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            // Without the read grant, the chosen app could not open the URI; the
                            // authority must match a provider declared for this package.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            mActivity.startActivity(Intent.createChooser(shareIntent, mActivity.getString(R.string.share)));
                        }
                    });
                }
            }
        });


    }
}
