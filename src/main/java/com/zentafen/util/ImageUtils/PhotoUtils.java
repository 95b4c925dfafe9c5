/*
 * Asks the user to confirm saving an ImageView's bitmap, then saves it in two steps. The first
 * task writes the bitmap to a file with FileUtils.saveTempImage. The second task reports the
 * result: on success it shows a toast with the path and sends a media-scan broadcast, otherwise it
 * shows a failure toast. The two tasks share the saved path through a one-element array.
 */
package com.zentafen.util.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

import androidx.appcompat.app.AlertDialog;

import com.lorbezo.maps.MwmActivity;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.system.ToastUtil;
import com.dralabex.supermap.R;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.ThreadManager;

public class PhotoUtils {

    public static void SaveImageToSysAlbum(final Context c, final ImageView image) {
        // The try covers only building and showing the dialog; the positive-button lambda runs
        // later, on click, outside this catch.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(c);
            builder.setMessage(R.string.dialog_save_photo);
            builder.setTitle(R.string.dialog_save_tips);
            builder.setCancelable(true);
            builder.setPositiveButton(com.elvator.library.R.string.save, (di, i) -> {
                di.dismiss();
                // The drawable is read when the button is pressed, so the saved bitmap is whatever
                // the view shows at that moment, not when the dialog was built.
                Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
                if (bitmap != null) {
                    saveToAlbum(bitmap);
                }
            });
            builder.setNegativeButton(com.dralabex.map.R.string.cancel, null);
            builder.create();
            builder.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private static void saveToAlbum(final Bitmap bitmap) {
            // A one-element array is used because locals captured by anonymous classes must be
            // effectively final. The second runnable reads what the first wrote, so ThreadManager
            // must run it after the first.
            final String[] path = new String[1];
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    path[0] = FileUtils.saveTempImage(bitmap);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    // A null or empty path is treated as a failed save.
                    if (!TextUtils.isEmpty(path[0])) {
                        ToastUtil.show(MwmActivity.getInstance(), String.format(StrUtil.str(R.string.save_with_path), path[0]), Toast.LENGTH_SHORT);
                        // The scan request is sent only after a successful save, and covers the
                        // saved file.
                        MwmActivity.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path[0]))));
                    } else {
                        ToastUtil.show(MwmActivity.getInstance(), R.string.save_failed, Toast.LENGTH_SHORT);
                    }
                }
            });
    }

}
