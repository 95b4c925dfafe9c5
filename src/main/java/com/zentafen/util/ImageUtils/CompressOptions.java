/*
 * Holds the settings for one image compression: the source uri, output format, quality, a width
 * and height bound (480 by 640 by default) and a destination file. All fields are public and
 * mutable, and the constructors set only uri, format and quality.
 */
package com.zentafen.util.ImageUtils;

import android.graphics.Bitmap;

import java.io.File;

public class CompressOptions {

    public static final int DEFAULT_WIDTH = 480;
    public static final int DEFAULT_HEIGHT = 640;

    /**
     * - [目标宽]: 压缩时，会按照宽高比压缩。 不传默认480
     */
    public int maxWidth = DEFAULT_WIDTH;
    /**
     * - [目标高]: 压缩时，会按照宽高比压缩。 不传默认640
     */
    public int maxHeight = DEFAULT_HEIGHT;

    /**
     * - [压缩后图片格式：]: 默认jpeg
     */
    public Bitmap.CompressFormat imgFormat = Bitmap.CompressFormat.JPEG;
    /**
     * - [压缩质量]: 1-100
     */
    public int quality;

    /**
     * - [要压缩的图片地址]:
     */
    public String uri;

    public File destFile;

    public CompressOptions(String uri, Bitmap.CompressFormat imgFormat, int quality) {
        this.uri = uri;
        this.imgFormat = imgFormat;
        this.quality = quality;
    }

    /**
     * Shorthand that fixes the output format to JPEG.
     */
    public CompressOptions(String uri, int quality) {
        this(uri, Bitmap.CompressFormat.JPEG, quality);
    }
}
