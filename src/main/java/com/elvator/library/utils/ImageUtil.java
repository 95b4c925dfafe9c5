package com.elvator.library.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Image loading of the footprint screens through Fresco: views, bitmaps and upload copies.
 */
public class ImageUtil {

    private static final String TAG = "ImageUtil";

    public static final int ERROR_EMPTY_URL = 1;
    public static final int ERROR_LOAD = 2;

    /**
     * Longest side and JPEG quality of an uploaded photo.
     */
    private static final int UPLOAD_MAX_SIDE = 1280;
    private static final int UPLOAD_QUALITY = 80;

    public static void init(Application application) {
        if (!Fresco.hasBeenInitialized()) {
            // Java heap buffers and the platform's decoders: no native library is loaded.
            Fresco.initialize(application, ImagePipelineConfig.newBuilder(application)
                    .setDownsampleEnabled(true)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .experiment().setNativeCodeDisabled(true)
                    .build(), null, false);
        }
    }

    /**
     * A JPEG copy of the photo with its longest side at most 1280 px, or null when the file can't
     * be decoded.
     */
    public static byte[] compressUploadBitmap(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (longest / (sampleSize * 2) >= UPLOAD_MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > UPLOAD_MAX_SIDE) {
            float scale = (float) UPLOAD_MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    public static void getBitmapByUrl(Context context, String url, IBitmapListener listener) {
        getBitmapByUrl(context, url, 0, 0, listener);
    }

    /**
     * Loads the image at url (a web address, a content or file URI, or a file path), scaled down
     * towards width x height when both are given. The listener gets a mutable copy, on a pipeline
     * thread.
     */
    public static void getBitmapByUrl(Context context, String url, int width, int height, final IBitmapListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onFail(ERROR_EMPTY_URL);
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(toUri(url));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline recycles its bitmap once this returns, so the listener gets a copy
                // it may draw on.
                Bitmap copy = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (copy == null) {
                    listener.onFail(ERROR_LOAD);
                } else {
                    listener.onSuccess(copy);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Log.error(TAG, "getBitmapByUrl fail : " + url, dataSource.getFailureCause());
                listener.onFail(ERROR_LOAD);
            }
        }, CallerThreadExecutor.getInstance());
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        loadImage(view, url, null);
    }

    public static void loadImage(SimpleDraweeView view, String url, ControllerListener<? super ImageInfo> listener) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(toUri(url))
                .setOldController(view.getController())
                .setControllerListener(listener)
                .build();
        view.setController(controller);
    }

    private static Uri toUri(String url) {
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }

    public interface IBitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail(int errorCode);
    }
}
