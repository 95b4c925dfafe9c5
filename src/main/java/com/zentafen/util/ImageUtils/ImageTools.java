package com.zentafen.util.ImageUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.dralabex.map.photo.bean.ImageInfo;
import com.dralabex.module.common.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image helpers: decoding a picture file scaled down to the size the options allow, saving,
 * shrinking and converting bitmaps.
 */
public class ImageTools {

    private static final String TAG = "ImageTools";

    /**
     * Decodes the picture at options.uri so that it fits maxWidth x maxHeight (keeping its ratio);
     * null when it cannot be decoded.
     */
    public static Bitmap compressFromUri(Context context, CompressOptions options) {
        return decodeScaled(options.uri, options.maxWidth, options.maxHeight);
    }

    /**
     * As {@link #compressFromUri}, and fills the item with the compressed picture: its width,
     * height, size in bytes and Base64 text.
     */
    public static Bitmap compressFromUris(Context context, CompressOptions options, ImageInfo item) {
        Bitmap bitmap = compressFromUri(context, options);
        if (bitmap != null && item != null) {
            byte[] bytes = compress(bitmap, options.imgFormat, options.quality);
            item.setWidth(bitmap.getWidth());
            item.setHeight(bitmap.getHeight());
            item.setSize(bytes.length);
            item.setByteString(Base64.encodeToString(bytes, Base64.NO_WRAP));
        }
        return bitmap;
    }

    /**
     * Saves the bitmap as dir/name with the extension of the options' format; the file name, or
     * null when nothing was saved.
     */
    public static String saveCompressPhotoToSDCard(Bitmap bitmap, String dir, String name, CompressOptions options) {
        if (bitmap == null) {
            return null;
        }
        String fileName = name + (options.imgFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg");
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return saveImage(bitmap, new File(folder, fileName), options.imgFormat, options.quality) ? fileName : null;
    }

    /**
     * Decodes an advert picture at options.uri, at most as large as the screen.
     */
    public static Bitmap compressAdpicFromSDcard(CompressOptions options) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return decodeScaled(options.uri, metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean saveImage(Bitmap bitmap, File file) {
        return saveImage(bitmap, file, Bitmap.CompressFormat.JPEG, 100);
    }

    public static boolean saveImage(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogUtils.e(TAG, "save " + file + " failed", e);
            return false;
        }
    }

    /**
     * The bitmap scaled down (keeping its ratio) so that its pixels take at most maxBytes; the
     * bitmap itself when it is small enough.
     */
    public static Bitmap resize(Bitmap bitmap, int maxBytes) {
        int bytes = bitmap.getByteCount();
        if (bytes <= maxBytes) {
            return bitmap;
        }
        double scale = Math.sqrt((double) maxBytes / bytes);
        int width = Math.max(1, (int) (bitmap.getWidth() * scale));
        int height = Math.max(1, (int) (bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The bitmap as JPEG bytes.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return compress(bitmap, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * The bytes of Base64 text, also of a data URL ("data:image/png;base64,..."). Invalid Base64
     * throws IllegalArgumentException.
     */
    public static byte[] base64ToBytes(String base64) {
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        return Base64.decode(base64, Base64.DEFAULT);
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    private static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        double scale = Math.min(1.0, Math.min((double) maxWidth / bitmap.getWidth(), (double) maxHeight / bitmap.getHeight()));
        if (scale < 1.0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }
}
