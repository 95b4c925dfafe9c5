/*
 * Downloads one region's background image from RegionConfig.getBgImg. When the bytes decode as a
 * bitmap, it writes them to "<id>.png" under BOTTOM_NAV_BAR_DIR and then writes the RegionConfig
 * as JSON to "<id>.txt". The config's md5 goes into SharedPreferences under the region ID on any
 * successful response, whether or not the files were written. The request is enqueued, so run
 * returns before any of this happens.
 */
package com.lorbezo.maps.navbar.operation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbezo.maps.MwmApplication;
import com.lorbezo.maps.navbar.bean.NavBarConstants;
import com.dralabex.module.common.network.okhttp.OkHttp3Utils;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 下载具体图片以及配置文件
 * </pre>
 */
public class DownloadSpecificConfigRunnable implements Runnable {

    private final RegionConfig mRegionConfig;

    public DownloadSpecificConfigRunnable(RegionConfig regionConfig) {
        this.mRegionConfig = regionConfig;
    }

    @Override
    public void run() {
        String bgImg = mRegionConfig.getBgImg();
        // A null or empty image URL ends the task without any request, file or preference write.
        if (TextUtils.isEmpty(bgImg)) {
            return;
        }
        Request request = new Request.Builder()
                .url(bgImg)
                .build();
        OkHttp3Utils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    byte[] bytes = response.body().bytes();
                    // The decoded bitmap is only used to check that the bytes form an image. A
                    // null result stops both file writes.
                    Bitmap mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    String id = mRegionConfig.getId();
                    //保存背景图片，成功后再写入区域json配置文件
                    // The downloaded bytes are saved as they came, so the file's md5 is the one
                    // the server gave for them.
                    boolean saveImageResult = mBitmap != null && FileUtils.writeBytes(NavBarConstants.BOTTOM_NAV_BAR_DIR, id + ".png", bytes);
                    // The config is turned into JSON even when the image save fails, but it is
                    // only written in the branch below.
                    String content = new Gson().toJson(mRegionConfig);
                    if (saveImageResult) {
                        // The .txt is written only in a run whose .png write reported success.
                        FileUtils.writeBytes(NavBarConstants.BOTTOM_NAV_BAR_DIR, id + ".txt", content.getBytes());
                    }
                    String background_image_md5 = mRegionConfig.getBackground_image_md5();
                    if (background_image_md5 != null && background_image_md5.length() > 0) {
                        // commit() writes to disk right away and blocks. That is acceptable here
                        // because the callback runs on an OkHttp background thread.
                        MwmApplication.get().getSharedPreferences(NavBarConstants.SP_NAVBAR_IMAGE_MD5,Context.MODE_PRIVATE)
                                .edit()
                                .putString(id,background_image_md5)
                                .commit();
                    }
                } else {
                    // On success, body().bytes() reads the whole body and closes it. So only the
                    // failed response needs to be closed here.
                    response.close();
                }
            }
        });
    }
}
