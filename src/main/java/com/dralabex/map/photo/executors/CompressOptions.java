/*
 * Holds the settings for compressing one image: the source uri, the output format (JPEG unless
 * given), the quality, an optional target file, and a maximum size of 480 by 640 unless those
 * fields are changed.
 */
package com.dralabex.map.photo.executors;

import android.graphics.Bitmap;

import java.io.File;

public class CompressOptions {
    public String uri;
    public Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_WIDTH = 480;
    public static final int DEFAULT_HEIGHT = 640;
    /**
     * Has no default; both constructors set it.
     */
    public int quality;
    public int maxWidth = DEFAULT_WIDTH;
    public int maxHeight = DEFAULT_HEIGHT;
    public File destFile;

    public CompressOptions(String uri, Bitmap.CompressFormat imgFormat, int quality) {
        this.uri = uri;
        this.imgFormat = imgFormat;
        this.quality = quality;
    }

    public CompressOptions(String uri, int quality) {
        this(uri, Bitmap.CompressFormat.JPEG, quality);
    }
}
