/*
 * Queries the MediaStore external image table with several fixed filters and turns each result row
 * into an Image through pickFromCursor. The instance methods use the constructor's Context and
 * return null if the query throws. The static method takes its own Context and returns an empty
 * list instead. Every method closes its cursor in a finally block after the rows have been copied.
 */
package com.elvator.library.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elvator.library.react.bean.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePicker {
    private static final String TAG = "ImagePicker";

    /**
     * 512,000 bytes; a row must be strictly larger to pass the size filters.
     */
    public static final int MIN_SIZE = 500 * 1024;

    /**
     * pick(start, end) needs a height or width above 1500 pixels, while
     * getImagesForFootRecordFunction accepts exactly 1500. A 1500 by 1000 photo therefore passes
     * only the latter.
     */
    public static final int MIN_HEIGHT = 1500;

    public static final int MIN_WIDTH = 1500;

    private Context mContext;

    public ImagePicker(Context context) {
        mContext = context;
    }

    /**
     * Returns JPEGs whose DATE_TAKEN in milliseconds lies strictly between start and end and that
     * are large in both pixels and bytes, oldest first.
     */
    public List<Image> pick(long start, long end) {
        ContentResolver contentResolver = mContext.getContentResolver();

        Cursor cursor = null;
        List<Image> list = null;

        try {
            // The first placeholder is the upper bound, so the arguments go end first, then start.
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_TAKEN,
                            MediaStore.Images.Media.LATITUDE,
                            MediaStore.Images.Media.LONGITUDE,
                            MediaStore.Images.Media.HEIGHT,
                            MediaStore.Images.Media.WIDTH,
                            MediaStore.Images.Media.SIZE
                    },
                    MediaStore.Images.Media.DATE_TAKEN +" < ? and " + MediaStore.Images.Media.DATE_TAKEN + " > ? and " + MediaStore.Images.Media.MIME_TYPE + " = 'image/jpeg'"
                            + " and (" + MediaStore.Images.Media.HEIGHT + " > " + MIN_HEIGHT + " or " + MediaStore.Images.Media.WIDTH + " > " + MIN_WIDTH + ")"
                            + " and " + MediaStore.Images.Media.SIZE + " > " + MIN_SIZE,
                    new String[]{String.valueOf(end), String.valueOf(start)},
                    MediaStore.Images.Media.DATE_TAKEN + " ASC ");
            list = pickFromCursor(cursor);

        } catch (Exception e) {
            Log.error(TAG, "Exception : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Returns at most five JPEGs under the public DCIM directory taken before time, oldest first.
     * The LIMIT is appended to the sort order string.
     */
    public List<Image> pick(long time) {
        ContentResolver contentResolver = mContext.getContentResolver();

        Cursor cursor = null;
        List<Image> list = null;
        File dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        try {
            // The DCIM path is written into the LIKE pattern followed by %, so any DATA value that
            // starts with that path matches, including files in subfolders.
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_TAKEN,
                            MediaStore.Images.Media.LATITUDE,
                            MediaStore.Images.Media.LONGITUDE,
                            MediaStore.Images.Media.HEIGHT,
                            MediaStore.Images.Media.WIDTH,
                            MediaStore.Images.Media.SIZE
                    },
                    MediaStore.Images.Media.DATE_TAKEN + "< ? " + "and " + MediaStore.Images.Media.DATA + " LIKE '" + dcimPath + "%' and " + MediaStore.Images.Media.MIME_TYPE + " = 'image/jpeg'",
                    new String[]{String.valueOf(time)},
                    MediaStore.Images.Media.DATE_TAKEN + " ASC LIMIT 5 ");
            list = pickFromCursor(cursor);

        } catch (Exception e) {
            Log.error(TAG, "Exception : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    private static List<Image> pickFromCursor(Cursor cursor) {
        if (cursor == null) {
            return Collections.emptyList();
        }
        List<Image> list = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            Image image = new Image();
            image.setPath("file://" + path);
            image.setDate(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)));
            image.setLat(cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE)));
            image.setLng(cursor.getDouble(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE)));
            image.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
            image.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)));
            image.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)));
            list.add(image);
            cursor.moveToNext();
        }
        return list;
    }

    public List<Image> pickAll() {
        // Every JPEG and PNG, newest first; the empty path adds no folder filter.
        return pickAll("");
    }

    public List<Image> pickAll(String path) {
        ContentResolver contentResolver = mContext.getContentResolver();

        Cursor cursor = null;
        List<Image> list = null;

        // the path goes in as a selection argument so quotes in it cannot break the query
        String and = TextUtils.isEmpty(path)? "" : " and " + MediaStore.Images.Media.DATA + " LIKE ? ";
        // For a path such as /sdcard/DCIM the argument is /sdcard/DCIM%, which matches any DATA
        // value beginning with it. With no path the args stay null, matching a selection that has
        // no placeholder.
        String[] args = TextUtils.isEmpty(path)? null : new String[]{path + "%"};
        try {
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_TAKEN,
                            MediaStore.Images.Media.LATITUDE,
                            MediaStore.Images.Media.LONGITUDE,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.WIDTH,
                            MediaStore.Images.Media.HEIGHT
                    },
                    "(" + MediaStore.Images.Media.MIME_TYPE + " = 'image/jpeg'" + " or " + MediaStore.Images.Media.MIME_TYPE + " = 'image/png')" + and,
                    args,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC ");
            list = pickFromCursor(cursor);

        } catch (Exception e) {
            Log.error(TAG, "Exception : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * Photos for the foot record: JPEG or PNG with a latitude, at least 1500 pixels on one side,
     * over 512,000 bytes and taken before initialTime, newest first.
     */
    public static List<Image> getImagesForFootRecordFunction(Context context, long initialTime) {
        ContentResolver contentResolver = context.getContentResolver();

        Cursor cursor = null;

        try {
            cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DATE_TAKEN,
                            MediaStore.Images.Media.LATITUDE,
                            MediaStore.Images.Media.LONGITUDE,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.WIDTH,
                            MediaStore.Images.Media.HEIGHT
                    },
                            "(" + MediaStore.Images.Media.MIME_TYPE + " = 'image/jpeg'" + " or " + MediaStore.Images.Media.MIME_TYPE + " = 'image/png') "
                                    + "and (" + MediaStore.Images.Media.LATITUDE + " IS NOT NULL ) "
                                    + "and ( " + MediaStore.Images.Media.HEIGHT + " >= " + MIN_HEIGHT + " or " + MediaStore.Images.Media.WIDTH + " >= " + MIN_WIDTH + " ) "
                                    +  "and " + MediaStore.Images.Media.SIZE + " > " + MIN_SIZE + " and " + MediaStore.Images.Media.DATE_TAKEN + " < " + initialTime,
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC ");
            // The list is fully built before the finally block closes the cursor, so the returned
            // Images do not depend on the cursor.
            return pickFromCursor(cursor);

        } catch (Exception e) {
            Log.error(TAG, "Exception : ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached only when the query or the reading throws; a null cursor already yields an empty
        // list above.
        return Collections.emptyList();
    }
}
