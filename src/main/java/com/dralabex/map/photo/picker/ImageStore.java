/*
 * Reads images and videos from the MediaStore into a static list sorted newest first, groups them
 * by folder name, and serves filtered views, lookups, selection state and thumbnails from that
 * shared state. getImages(Context) fills sImgs, sFolders and sThumbs; the filtering overloads, the
 * lookups and the selection helpers read those statics, and several of them start a load
 * themselves if none has happened yet. A thumbnail is taken from bytes already held on the
 * ImageInfo, then a thumb file under CACHE_PATH, then an EXIF thumbnail, a system thumbnail or a
 * sampled decode of the full file. New thumbnails are cropped to a square and compressed to JPEG
 * into ImageInfo.bytes under a memory budget, and a background thread writes them to disk. Each
 * full load also starts a thread that deletes thumb files no longer matching any loaded image.
 */
package com.dralabex.map.photo.picker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.provider.MediaStore.Video;
import android.text.TextUtils;

import com.dralabex.map.photo.PhotoUtils;
import com.dralabex.map.photo.bean.Album;
import com.dralabex.module.common.file.FileUtils;
import com.dralabex.module.common.image.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static, so every caller in the process shares one image list, one folder list and
 * one thumbnail cache; the public constructor is never needed to use it.
 */
public class ImageStore {


    /**
     * Images whose bytes are counted in sCacheUsedMemory, in insertion order, so index 0 is the
     * oldest and is evicted first; the list also serves as the lock for that accounting.
     */
    private static ArrayList<ImageInfo> sCachedImgs;
    /**
     * Folder groups built by a load, with the "Camera" folder moved to the front; existFolder and
     * addFolder use it directly and expect a load to have run first.
     */
    private static ArrayList<FolderInfo> sFolders;
    /**
     * Full list of images and videos from the last successful full load, newest first; volatile so
     * a reader thread sees the list once it is published.
     */
    private static volatile ArrayList<ImageInfo> sImgs;
    /**
     * Rows from the MediaStore thumbnail table (path and image id); each load appends to it, and
     * getThumbFile(int) returns the first entry with a matching id.
     */
    private static ArrayList<ThumbInfo> sThumbs;
    /**
     * Target side of a thumbnail in pixels, default 150; it is also the divisor for inSampleSize
     * and the minimum accepted EXIF thumbnail side.
     */
    private static int sThumbSize;
    /**
     * Byte budget for cached thumbnail bytes, default a quarter of the maximum heap; eviction runs
     * only while this is above zero.
     */
    private static long sMemoryLimit;
    /**
     * Running sum of bytes.length for the entries in sCachedImgs; updated only while holding the
     * sCachedImgs lock.
     */
    private static long sCacheUsedMemory;
    /**
     * Directory holding thumbnail files written by saveThumb and read by loadThumb and
     * makeCacheBitmap.
     */
    private static final String CACHE_PATH;
    /**
     * JPEG quality (0 to 100) used when compressing thumbnails in cacheBitmap; default 85.
     */
    private static int sQuality;
    /**
     * Set by decodeThumb once it has compared a system thumbnail against a rotated original that
     * is not near square.
     */
    private static boolean sCheckedRotate;
    /**
     * Result of that comparison: true when system thumbnails keep the unrotated orientation and
     * must be rotated by the image's rotation.
     */
    private static boolean sNeedRotateThumb;
    /**
     * True once a full load has published sImgs; while set, getImages(Context) returns the cached
     * list without querying. clearCache resets it.
     */
    private static volatile boolean sUpdated;
    /**
     * Images whose thumbnail bytes wait to be written to disk; it also serves as the lock for the
     * queue and the worker's exit.
     */
    private static ArrayList<ImageInfo> sSaveQueue;
    /**
     * Whether the save worker thread is running; cleared by the worker when the queue empties or
     * the thread is interrupted.
     */
    private static boolean sSaveStarted;
    /**
     * Worker that drains sSaveQueue one entry at a time; defined in the static initializer.
     */
    private static Runnable sSaveThumbRunnable;

    public ImageStore() {
    }

    /**
     * Returns the cached list while sUpdated is set; otherwise it queries images, then videos,
     * sorts and groups them, publishes sImgs and sFolders, and reloads the system thumbnail table.
     * If the image query fails or yields nothing, the previous sImgs (possibly null) is returned
     * and sUpdated stays as it was.
     */
    public static ArrayList<ImageInfo> getImages(Context context) {
        if (sImgs != null && sUpdated) {
            return sImgs;
        } else {
            // The order of these columns fixes the positions read from the indexes array below: 0
            // path, 1 folder, 2 modified time, 3 orientation, 4 latitude, 5 longitude, 6 size, 7
            // id.
            String[] columns = new String[]{"_data", "bucket_display_name", "date_modified", "orientation", "latitude", "longitude", "_size", "_id"};
            Cursor cursor = null;
            ContentResolver resolver = null;

            try {
                resolver = context.getContentResolver();
                // No selection and no sort order are given; the whole table is read and sorted in
                // memory afterwards. A SQLiteException is swallowed and leaves the cursor null.
                cursor = resolver != null ? resolver.query(Media.EXTERNAL_CONTENT_URI, columns, null, null, null) : null;
            } catch (SQLiteException e) {
            }

            if (cursor != null) {
                ArrayList images = new ArrayList();
                if (cursor.moveToFirst()) {
                    int[] indexes = new int[8];

                    int i;
                    for (i = 0; i < indexes.length; ++i) {
                        indexes[i] = cursor.getColumnIndex(columns[i]);
                    }

                    // The loop variable i is reused to hold the path column index for the row
                    // loop.
                    i = indexes[0];
                    int indexFolder = indexes[1];
                    int indexLastModified = indexes[2];
                    int indexOrientation = indexes[3];
                    int indexLat = indexes[4];
                    int indexLong = indexes[5];
                    int indexSize = indexes[6];
                    int indexId = indexes[7];
                    int prevIndexOfSlash;
                    // Both slash positions start at -1; prevIndexOfSlash is only recomputed when a
                    // last slash exists, and the check below requires both to be set.
                    int lastIndexOfSlash = prevIndexOfSlash = -1;

                    do {
                        ImageInfo info = new ImageInfo();
                        info.image = cursor.getString(i);
                        info.folder = cursor.getString(indexFolder);
                        info.lastModified = cursor.getLong(indexLastModified);
                        info.rotation = cursor.getInt(indexOrientation);
                        info.latitude = cursor.getDouble(indexLat);
                        info.longitude = cursor.getDouble(indexLong);
                        info.fileSize = cursor.getLong(indexSize);
                        info.id = cursor.getInt(indexId);
                        // When the MediaStore gives no folder name, the name of the file's parent
                        // directory is used: for a path like /a/b/c.jpg the last slash precedes
                        // c.jpg, the one before it precedes b, so the folder becomes "b". A path
                        // with a single slash at the start yields no folder.
                        if (info.folder == null && info.image != null) {
                            lastIndexOfSlash = info.image.lastIndexOf('/');
                            if (lastIndexOfSlash != -1) {
                                prevIndexOfSlash = info.image.lastIndexOf('/', lastIndexOfSlash - 1);
                            }

                            if (prevIndexOfSlash != -1 && lastIndexOfSlash != -1 && prevIndexOfSlash < lastIndexOfSlash) {
                                info.folder = info.image.substring(prevIndexOfSlash + 1, lastIndexOfSlash);
                            }
                        }

                        // Rows still lacking a folder, rows without a path, and .webp files are
                        // dropped.
                        if (info.folder != null) {
                            if (info.image != null && !info.image.endsWith(".webp")) {
                                images.add(info);
                            }
                        }
                    } while (cursor.moveToNext());

                    cursor.close();
                    // Videos use the same layout, but position 3 is the album column and is never
                    // read, so a video's rotation stays 0.
                    String[] videoColumns = new String[]{"_data", "bucket_display_name", "date_modified", Video.Media.ALBUM, "latitude", "longitude", "_size", "_id"};
                    cursor = null;

                    try {
                        if (resolver != null) {
                            cursor = resolver.query(Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, null);
                        }
                    } catch (SQLiteException e) {
                    }

                    // The video query runs only inside the branch where the image cursor had at
                    // least one row, so with no images no videos are read either.
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            indexes = new int[8];

                            for (int v = 0; v < indexes.length; ++v) {
                                indexes[v] = cursor.getColumnIndex(videoColumns[v]);
                            }

                            do {
                                ImageInfo info = new ImageInfo();
                                info.isVideo = true;
                                info.image = cursor.getString(indexes[0]);
                                info.folder = cursor.getString(indexes[1]);
                                info.lastModified = cursor.getLong(indexes[2]);
                                info.latitude = cursor.getDouble(indexes[4]);
                                info.longitude = cursor.getDouble(indexes[5]);
                                info.fileSize = cursor.getLong(indexes[6]);
                                info.id = cursor.getInt(indexes[7]);
                                if (info.folder == null && info.image != null) {
                                    lastIndexOfSlash = info.image.lastIndexOf('/');
                                    if (lastIndexOfSlash != -1) {
                                        prevIndexOfSlash = info.image.lastIndexOf('/', lastIndexOfSlash - 1);
                                    }

                                    if (prevIndexOfSlash != -1 && lastIndexOfSlash != -1 && prevIndexOfSlash < lastIndexOfSlash) {
                                        info.folder = info.image.substring(prevIndexOfSlash + 1, lastIndexOfSlash);
                                    }
                                }

                                // Unlike images, videos are not filtered by extension.
                                if (info.folder != null && info.image != null) {
                                    images.add(info);
                                }
                            } while (cursor.moveToNext());
                        }

                        cursor.close();
                    }

                    // The comparator returns 1 when lhs is older, so the array ends up sorted by
                    // lastModified descending; equal times keep their relative order.
                    ImageInfo[] infos = (ImageInfo[]) images.toArray(new ImageInfo[images.size()]);
                    int len = infos.length;
                    Arrays.sort(infos, new Comparator<ImageInfo>() {
                        public int compare(ImageInfo lhs, ImageInfo rhs) {
                            return lhs.lastModified == rhs.lastModified ? 0 : (lhs.lastModified < rhs.lastModified ? 1 : -1);
                        }
                    });
                    // The list is refilled from the sorted array so that sImgs itself is in
                    // newest-first order.
                    images.clear();

                    int cameraIndex;
                    for (cameraIndex = 0; cameraIndex < infos.length; ++cameraIndex) {
                        images.add(infos[cameraIndex]);
                    }

                    ArrayList<FolderInfo> folders = new ArrayList();
                    HashMap<String, FolderInfo> dict = new HashMap();
                    cameraIndex = 0;
                    String folder = null;
                    FolderInfo info = null;

                    // Groups by folder name, not by directory, so two directories with the same
                    // name, e.g. two "Screenshots" folders, merge into one FolderInfo.
                    for (int v = 0; v < len; ++v) {
                        ImageInfo imageInfo = infos[v];
                        // Consecutive images from the same folder reuse the current FolderInfo
                        // without a map lookup; a change of name goes through dict so non-adjacent
                        // images still join their existing group.
                        if (folder == null || !folder.equals(imageInfo.folder)) {
                            info = dict.get(imageInfo.folder);
                            if (info == null) {
                                info = new FolderInfo();
                                info.folder = imageInfo.folder;
                                info.totalEnc = 0;
                                info.totalImg = 0;
                                // Because the input is sorted newest first, a folder's
                                // lastModified is that of its newest image.
                                info.lastModified = imageInfo.lastModified;
                                dict.put(imageInfo.folder, info);
                                folders.add(info);
                                // Only one FolderInfo exists per name, so at most one position is
                                // recorded; 0 means either "Camera" is already first or there is
                                // no such folder.
                                if (info.folder.equals("Camera")) {
                                    cameraIndex = folders.size() - 1;
                                }
                            }

                            folder = imageInfo.folder;
                        }

                        // The loader leaves isEncrypted at its default false, so here every entry
                        // counts toward totalImg.
                        if (!imageInfo.isEncrypted) {
                            ++info.totalImg;
                        } else {
                            ++info.totalEnc;
                        }

                        info.imgs.add(imageInfo);
                    }

                    // The camera folder is listed first
                    if (cameraIndex > 0) {
                        info = folders.get(cameraIndex);
                        folders.remove(cameraIndex);
                        folders.add(0, info);
                    }

                    // Published only after sorting and grouping are complete, so readers of the
                    // volatile field see a finished list.
                    sImgs = images;
                    sFolders = folders;
                    // Orphaned thumb files are removed on a separate thread so the caller is not
                    // held up by file deletion.
                    new Thread(new Runnable() {
                        public void run() {
                            ImageStore.clearUnavaliableThumbs();
                        }
                    }).start();
                } else {
                    cursor.close();
                }
            }

            // System thumbnails are queried on every call that gets past the cached check, whether
            // or not the image query succeeded, and appended to sThumbs.
            String[] thumbColumns = new String[]{"_data", "image_id"};
            cursor = null;

            try {
                resolver = context.getContentResolver();
                if (resolver != null) {
                    cursor = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, null, null, null);
                }
            } catch (SQLiteException e) {
            }

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int[] thumbIndexes = new int[thumbColumns.length];

                    for (int v = 0; v < thumbIndexes.length; ++v) {
                        thumbIndexes[v] = cursor.getColumnIndex(thumbColumns[v]);
                    }

                    do {
                        ThumbInfo info = new ThumbInfo();
                        info.thumb = cursor.getString(thumbIndexes[0]);
                        info.id = cursor.getInt(thumbIndexes[1]);
                        sThumbs.add(info);
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }

            // sUpdated is set only when some load has published a list, so a failed first load is
            // retried on the next call.
            if (sImgs != null) {
                sUpdated = true;
            }

            return sImgs;
        }
    }

    /**
     * Returns one Album per distinct bucket id, in order of first appearance in a query sorted by
     * date_modified ascending, so albums come out ordered by their oldest image. Each album name
     * and cover is read once; the cover costs one extra query per album.
     */
    public static List<Album> getAlbum(Context context) {
        List<String> idALbums = new ArrayList();
        List<Album> albums = new ArrayList<>();
        String[] columns = new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        ContentResolver resolver = null;
        try {
            resolver = context.getContentResolver();
            if (resolver != null) {
                cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_MODIFIED);
            }
        } catch (SQLiteException e) {
        }

        if (cursor != null) {


            if (cursor.moveToFirst()) {

                do {
                    Album album = new Album();
                    String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));

                    // contains on a List is a linear scan, so the check costs grow with the number
                    // of albums already found.
                    if (!idALbums.contains(id)) {

                        idALbums.add(id);
                        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        String cover = getFrontCoverData(resolver, id);
                        album.setId(id);
                        album.setName(name);
                        album.setCoverPath(cover);
                        albums.add(album);
                    }

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return albums;
    }


    /**
     * Returns the path of the first row of the bucket sorted by date_modified ascending, which is
     * the bucket's oldest image; it returns "empty" when the bucket has no rows or the query
     * throws a SQLiteException.
     */
    public static String getFrontCoverData(ContentResolver resolver, String bucketId) {
        String coverData = "empty";

        try {
            String[] projection = new String[]{"_data"};
            Cursor cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, projection, "bucket_id=?", new String[]{bucketId}, "date_modified");
            if (cursor != null && cursor.moveToFirst()) {
                int dataColum = cursor.getColumnIndex("_data");
                coverData = cursor.getString(dataColum);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (SQLiteException e) {
        }

        return coverData;
    }

    /**
     * Queries images of one bucket (folder is matched against bucket_id) or of all buckets when
     * folder is empty, and returns a new list sorted newest first. Unlike getImages(Context) it
     * does not touch sImgs or sUpdated, but it replaces sFolders with groups built from only these
     * rows, so after a bucket-filtered call sFolders holds that bucket's folder alone. It returns
     * null when the query fails or yields no rows.
     */
    public static ArrayList<ImageInfo> getImages(Context context, String folder) {
        String[] columns = new String[]{"_data", "bucket_display_name", "date_modified", "orientation", "latitude", "longitude", "_size", "_id"};

        Cursor cursor;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = null;
            if (resolver != null) {
                if (TextUtils.isEmpty(folder)) {
                    cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
                } else {
                    // The date_modified ordering here is ascending; the in-memory sort below
                    // reverses it to newest first.
                    cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, columns, "bucket_id=?", new String[]{folder}, "date_modified");
                }
            }
        } catch (SQLiteException e) {
            cursor = null;
        }

        ArrayList<ImageInfo> images = null;
        ArrayList<FolderInfo> folders;
        FolderInfo curFolder;
        int indexOfSlash;
        int prevIndexOfSlash;
        if (cursor != null) {
            images = new ArrayList();
            if (cursor.moveToFirst()) {
                int[] indexes = new int[8];

                int i;
                for (i = 0; i < indexes.length; ++i) {
                    indexes[i] = cursor.getColumnIndex(columns[i]);
                }

                i = indexes[0];
                int indexFolder = indexes[1];
                int indexLastModified = indexes[2];
                int indexOrientation = indexes[3];
                int indexLat = indexes[4];
                int indexLong = indexes[5];
                int indexSize = indexes[6];
                int indexId = indexes[7];
                prevIndexOfSlash = indexOfSlash = -1;

                do {
                    ImageInfo info = new ImageInfo();
                    info.image = cursor.getString(i);
                    info.folder = cursor.getString(indexFolder);
                    info.lastModified = cursor.getLong(indexLastModified);
                    info.rotation = cursor.getInt(indexOrientation);
                    info.latitude = cursor.getDouble(indexLat);
                    info.longitude = cursor.getDouble(indexLong);
                    info.fileSize = cursor.getLong(indexSize);
                    info.id = cursor.getInt(indexId);
                    // Fresh entries start unselected; selection flags on entries from an earlier
                    // load are not carried over.
                    info.selected = false;
                    if (info.folder == null && info.image != null) {
                        indexOfSlash = info.image.lastIndexOf('/');
                        if (indexOfSlash != -1) {
                            prevIndexOfSlash = info.image.lastIndexOf('/', indexOfSlash - 1);
                        }

                        if (prevIndexOfSlash != -1 && indexOfSlash != -1 && prevIndexOfSlash < indexOfSlash) {
                            info.folder = info.image.substring(prevIndexOfSlash + 1, indexOfSlash);
                        }
                    }

                    if (info.folder != null) {
                        // Same rules as the full load: rows need a folder and a path, and .webp
                        // files are left out.
                        if (info.image != null && !info.image.endsWith(".webp")) {
                            images.add(info);
                        }
                    }
                } while (cursor.moveToNext());

                cursor.close();
                ImageInfo[] infos = images.toArray(new ImageInfo[images.size()]);
                int len = infos.length;
                // Same descending comparator as in getImages(Context): an older lhs returns 1, so
                // newer images come first.
                Arrays.sort(infos, new Comparator<ImageInfo>() {
                    public int compare(ImageInfo lhs, ImageInfo rhs) {
                        return lhs.lastModified == rhs.lastModified ? 0 : (lhs.lastModified < rhs.lastModified ? 1 : -1);
                    }
                });
                images.clear();

                for (int v = 0; v < infos.length; ++v) {
                    images.add(infos[v]);
                }

                folders = new ArrayList();
                HashMap<String, FolderInfo> dict = new HashMap();
                // prevIndexOfSlash is reused here to hold the Camera folder's position, and later as a
                // loop counter.
                prevIndexOfSlash = 0;
                String folderName = null;
                curFolder = null;

                // Grouping is by folder name, so with a bucket filter this normally produces a
                // single FolderInfo.
                for (int v = 0; v < len; ++v) {
                    ImageInfo info = infos[v];
                    if (folderName == null || !folderName.equals(info.folder)) {
                        curFolder = dict.get(info.folder);
                        if (curFolder == null) {
                            curFolder = new FolderInfo();
                            curFolder.folder = info.folder;
                            curFolder.totalEnc = 0;
                            curFolder.totalImg = 0;
                            curFolder.lastModified = info.lastModified;
                            dict.put(info.folder, curFolder);
                            folders.add(curFolder);
                            if (curFolder.folder.equals("Camera")) {
                                prevIndexOfSlash = folders.size() - 1;
                            }
                        }

                        folderName = info.folder;
                    }

                    if (!info.isEncrypted) {
                        ++curFolder.totalImg;
                    } else {
                        ++curFolder.totalEnc;
                    }

                    curFolder.imgs.add(info);
                }

                // The camera folder is listed first
                if (prevIndexOfSlash > 0) {
                    curFolder = folders.get(prevIndexOfSlash);
                    folders.remove(prevIndexOfSlash);
                    folders.add(0, curFolder);
                }

                sFolders = folders;
                // Cleanup compares thumb files against sImgs, not against the list built here, so
                // it only acts once a full load has published sImgs.
                new Thread(new Runnable() {
                    public void run() {
                        ImageStore.clearUnavaliableThumbs();
                    }
                }).start();
            } else {
                // A cursor with no rows gives null rather than an empty list.
                images = null;
                cursor.close();
            }
        }

        // As in getImages(Context), system thumbnails are appended to sThumbs on every call.
        String[] thumbColumns = new String[]{"_data", "image_id"};
        cursor = null;

        try {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                cursor = resolver.query(Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, null, null, null);
            }
        } catch (SQLiteException e) {
            cursor = null;
        }

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int[] thumbIndexes = new int[thumbColumns.length];

                for (prevIndexOfSlash = 0; prevIndexOfSlash < thumbIndexes.length; ++prevIndexOfSlash) {
                    thumbIndexes[prevIndexOfSlash] = cursor.getColumnIndex(thumbColumns[prevIndexOfSlash]);
                }

                do {
                    ThumbInfo info = new ThumbInfo();
                    info.thumb = cursor.getString(thumbIndexes[0]);
                    info.id = cursor.getInt(thumbIndexes[1]);
                    sThumbs.add(info);
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        return images;
    }

    /**
     * Delegates with a minimum file size of 0, which keeps every image with a known size above 0
     * bytes and every image with unknown size.
     */
    public static ArrayList<ImageInfo> getImages(Context context, String folder, boolean encrypted) {
        return getImages(context, folder, encrypted, 0);
    }

    /**
     * Filters the cached list by encrypted flag and size: an image passes when fileSize >
     * minFileSize or fileSize is 0 (unknown). With minFileSize 10240, a 5000-byte image is left
     * out while a 0-byte entry is kept. A null folder filters the whole list; otherwise the first
     * FolderInfo whose name equals folder is filtered, and null is returned when none matches or
     * no load succeeded.
     */
    public static ArrayList<ImageInfo> getImages(Context context, String folder, boolean encrypted, int minFileSize) {
        // Triggers a full load if none is cached, which also fills sFolders for the lookup below.
        ArrayList<ImageInfo> images = getImages(context);
        if (images != null && folder == null) {
            if (!encrypted) {
                ArrayList<ImageInfo> result = new ArrayList();
                int len = images.size();

                for (int i = 0; i < len; ++i) {
                    ImageInfo info = images.get(i);
                    if (info != null && !info.isEncrypted && (info.fileSize > minFileSize || info.fileSize == 0L)) {
                        result.add(info);
                    }
                }

                return result;
            }

            ArrayList<ImageInfo> result = new ArrayList();
            int len = images.size();

            for (int i = 0; i < len; ++i) {
                ImageInfo info = images.get(i);
                if (info != null && info.isEncrypted && (info.fileSize > minFileSize || info.fileSize == 0L)) {
                    result.add(info);
                }
            }

            return result;
        }

        if (images != null && sFolders != null) {
            int size = sFolders.size();

            for (int i = 0; i < size; ++i) {
                FolderInfo info = sFolders.get(i);
                // Matching is by folder display name, the same key used when grouping.
                if (info != null && info.folder.equals(folder)) {
                    int len;
                    ImageInfo img;
                    if (!encrypted) {
                        images = new ArrayList();
                        len = info.imgs.size();

                        for (int j = 0; j < len; ++j) {
                            img = info.imgs.get(j);
                            if (img != null && !img.isEncrypted && (img.fileSize > minFileSize || img.fileSize == 0L)) {
                                images.add(img);
                            }
                        }

                        return images;
                    }

                    images = new ArrayList();
                    len = info.imgs.size();

                    for (int j = 0; j < len; ++j) {
                        img = info.imgs.get(j);
                        if (img != null && img.isEncrypted && (img.fileSize > minFileSize || img.fileSize == 0L)) {
                            images.add(img);
                        }
                    }

                    return images;
                }
            }
        }

        return null;
    }

    /**
     * Delegates with a minimum file size of 0.
     */
    public static ArrayList<ImageInfo> getImages(Context context, String[] folder, boolean encrypted) {
        return getImages(context, folder, encrypted, 0);
    }

    /**
     * Same filters as the single-folder version, over several folder names. A one-element array
     * delegates to that version; a null array filters the whole list; otherwise images are
     * collected folder by folder in sFolders order, and an empty array gives an empty list.
     */
    public static ArrayList<ImageInfo> getImages(Context context, String[] folder, boolean encrypted, int minFileSize) {
        if (folder != null && folder.length == 1) {
            return getImages(context, folder[0], encrypted, minFileSize);
        } else {
            ArrayList<ImageInfo> images = getImages(context);
            int size;
            int i;
            ImageInfo info;
            if (images != null && folder == null) {
                ArrayList<ImageInfo> result = new ArrayList();
                size = images.size();
                if (encrypted) {
                    for (i = 0; i < size; ++i) {
                        info = images.get(i);
                        if (info.isEncrypted && (info.fileSize > minFileSize || info.fileSize == 0L)) {
                            result.add(info);
                        }
                    }
                } else {
                    for (i = 0; i < size; ++i) {
                        info = images.get(i);
                        if (!info.isEncrypted && (info.fileSize > minFileSize || info.fileSize == 0L)) {
                            result.add(info);
                        }
                    }
                }

                return result;
            } else if (images != null && sFolders != null) {
                images = new ArrayList();
                size = sFolders.size();

                for (i = 0; i < size; ++i) {
                    FolderInfo fo = sFolders.get(i);
                    if (fo != null) {
                        // Each folder is compared against every requested name, so a name given
                        // twice adds that folder's images twice.
                        for (String name : folder) {
                            if (fo.folder.equals(name)) {
                                if (!encrypted) {
                                    int len = fo.imgs.size();

                                    for (int y = 0; y < len; ++y) {
                                        info = fo.imgs.get(y);
                                        if (info != null && !info.isEncrypted && (info.fileSize > minFileSize || info.fileSize == 0L)) {
                                            images.add(info);
                                        }
                                    }
                                } else {
                                    int len = fo.imgs.size();

                                    for (int y = 0; y < len; ++y) {
                                        info = fo.imgs.get(y);
                                        if (info != null && info.isEncrypted && (info.fileSize > minFileSize || info.fileSize == 0L)) {
                                            images.add(info);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return images;
            } else {
                return null;
            }
        }
    }

    /**
     * True once any full load has published sImgs, even after clearCache reset sUpdated.
     */
    public static boolean isCached() {
        return sImgs != null;
    }

    /**
     * Linear scan for an exact path match; returns the first hit in newest-first order, or null
     * before any load.
     */
    public static ImageInfo getImage(String img) {
        if (sImgs != null) {
            int len = sImgs.size();

            for (int i = 0; i < len; ++i) {
                ImageInfo info = sImgs.get(i);
                if (info.image.equals(img)) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Linear scan by MediaStore _id; returns the first hit in newest-first order, or null before
     * any load.
     */
    public static ImageInfo getImage(int id) {
        if (sImgs != null) {
            int len = sImgs.size();

            for (int i = 0; i < len; ++i) {
                ImageInfo info = sImgs.get(i);
                if (info.id == id) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Counts entries whose selected flag is set; 0 when nothing is loaded.
     */
    public static int getSelCount() {
        if (sImgs == null) {
            return 0;
        } else {
            int count = 0;
            int len = sImgs.size();

            for (int i = 0; i < len; ++i) {
                ImageInfo info = sImgs.get(i);
                if (info.selected) {
                    ++count;
                }
            }

            return count;
        }
    }

    /**
     * Scans a snapshot array of the current list so a concurrent reload that swaps sImgs does not
     * affect the loop. It returns null, not an empty array, when nothing is selected.
     */
    public static ImageInfo[] getSelImgs() {
        ArrayList<ImageInfo> sels = new ArrayList();
        ArrayList<ImageInfo> imgs = sImgs;
        if (imgs != null) {
            ImageInfo[] cimgs = imgs.toArray(new ImageInfo[imgs.size()]);

            for (int i = 0; i < cimgs.length; ++i) {
                ImageInfo img = cimgs[i];
                if (img.selected) {
                    sels.add(img);
                }
            }
        }

        if (sels.size() > 0) {
            return sels.toArray(new ImageInfo[sels.size()]);
        } else {
            return null;
        }
    }

    /**
     * Linear search of sFolders by name; it reads sFolders without a null check, so it expects a
     * load to have run first.
     */
    public static boolean existFolder(String folder) {
        int len = sFolders.size();

        for (int i = 0; i < len; ++i) {
            FolderInfo info = sFolders.get(i);
            if (info.folder.equals(folder)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds an empty FolderInfo (zero counts, lastModified 0, no images) when no folder of that
     * name exists yet.
     */
    public static void addFolder(String folder) {
        if (!existFolder(folder)) {
            FolderInfo info = new FolderInfo();
            info.folder = folder;
            sFolders.add(info);
        }
    }

    /**
     * Discards every cached form of an image's thumbnail so the next request decodes it anew: its
     * bytes leave the memory cache, its thumb file is deleted, and its system thumbnail entry is
     * dropped.
     */
    public static void updateImage(ImageInfo info) {
        if (info != null) {
            // The bytes are read before being cleared so the memory total can be reduced by the
            // length that was counted when they were added.
            byte[] bytes = info.bytes;
            info.bytes = null;
            synchronized (sCachedImgs) {
                if (sCachedImgs.remove(info) && bytes != null) {
                    sCacheUsedMemory -= bytes.length;
                }
            }

            info.bytes = null;
            String thumb = getThumbFile(info);
            File file;
            if (thumb != null) {
                file = new File(thumb);
                if (file.exists()) {
                    file.delete();
                }
            }

            // Only the first sThumbs entry with this id is removed; the loop breaks right after
            // removal so the shifted indexes are not used.
            int len = sThumbs.size();

            for (int i = 0; i < len; ++i) {
                ThumbInfo tinfo = sThumbs.get(i);
                if (tinfo.id == info.id) {
                    sThumbs.remove(i);
                    break;
                }
            }

        }
    }

    /**
     * Copies 17 columns of the MediaStore row whose path equals info.image into ContentValues,
     * every value read as a string. It returns null when there is no resolver, the query fails or
     * no row matches.
     */
    public static ContentValues getContentValues(Context context, ImageInfo info) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        String selection = "_data=?";
        Cursor cursor = null;
        if (resolver != null) {
            // The position of each name here fixes which indexes slot is read for it below.
            String[] columns = new String[]{"bucket_display_name", "orientation", "_size", "title", "bucket_id", "isprivate", "latitude", "longitude", "mime_type", "mini_thumb_magic", "picasa_id", "_data", "date_modified", "date_added", "datetaken", "description", "_display_name"};
            if (resolver != null) {
                try {
                    cursor = resolver.query(Media.EXTERNAL_CONTENT_URI, columns, selection, new String[]{info.image}, null);
                } catch (Exception e) {
                }
            }

            if (cursor != null && cursor.moveToFirst()) {
                int[] indexes = new int[17];

                for (int i = 0; i < indexes.length; ++i) {
                    indexes[i] = cursor.getColumnIndex(columns[i]);
                }

                values.put("bucket_display_name", cursor.getString(indexes[0]));
                values.put("orientation", cursor.getString(indexes[1]));
                values.put("_size", cursor.getString(indexes[2]));
                values.put("title", cursor.getString(indexes[3]));
                values.put("bucket_id", cursor.getString(indexes[4]));
                values.put("isprivate", cursor.getString(indexes[5]));
                values.put("latitude", cursor.getString(indexes[6]));
                values.put("longitude", cursor.getString(indexes[7]));
                values.put("mime_type", cursor.getString(indexes[8]));
                values.put("mini_thumb_magic", cursor.getString(indexes[9]));
                values.put("picasa_id", cursor.getString(indexes[10]));
                values.put("_data", cursor.getString(indexes[11]));
                values.put("date_modified", cursor.getString(indexes[12]));
                values.put("date_added", cursor.getString(indexes[13]));
                values.put("datetaken", cursor.getString(indexes[14]));
                values.put("description", cursor.getString(indexes[15]));
                values.put("_display_name", cursor.getString(indexes[16]));
                cursor.close();
                return values;
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Triggers a load if needed and returns the shared folder list itself, not a copy, or null
     * when no load succeeded.
     */
    public static ArrayList<FolderInfo> getFolders(Context context) {
        return getImages(context) != null && sFolders != null ? sFolders : null;
    }

    /**
     * Affects only thumbnails made afterwards; thumb file names do not include this size, so files
     * written at an earlier size are still read back.
     */
    public static void setThumbSize(int size) {
        sThumbSize = size;
    }

    /**
     * Used by cacheBitmap for thumbnails compressed afterwards; bytes already cached keep their
     * old quality.
     */
    public static void setQuality(int quality) {
        sQuality = quality;
    }

    /**
     * Matches by path suffix, so a name like "a.jpg" also matches a path ending in "ba.jpg"; the
     * newest such image wins.
     */
    public static ImageInfo getImageByName(Context context, String name) {
        ArrayList<ImageInfo> images = getImages(context);
        if (images != null) {
            for (int i = 0; i < images.size(); ++i) {
                ImageInfo info = images.get(i);
                if (info.image != null && info.image.endsWith(name)) {
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Returns the thumb file path for the image with exactly this path only if that file already
     * exists; null when the image is unknown, the file is missing or nothing is loaded.
     */
    public static String getThumbFile(Context context, String img) {
        ArrayList<ImageInfo> images = getImages(context);
        if (images != null) {
            for (int i = 0; i < images.size(); ++i) {
                ImageInfo info = images.get(i);
                if (info.image != null && info.image.equals(img)) {
                    String thumb = getThumbFile(info);
                    File file = new File(thumb);
                    if (file.exists()) {
                        return thumb;
                    }

                    return null;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Builds the thumb path from the image's base file name and its file size: a base name N with
     * size 204800 gives CACHE_PATH + "/N_thumb_204800.thumb". A changed file size therefore points
     * to a different file, and an empty base name yields null.
     */
    public static String getThumbFile(ImageInfo info) {
        if (info == null) {
            return null;
        } else {
            String file = getFileName(info.image);
            return file != null && file.length() > 0 ? CACHE_PATH + "/" + file + "_thumb_" + info.fileSize + ".thumb" : null;
        }
    }

    /**
     * Returns a thumbnail from the cheapest source first: bytes already on the ImageInfo, then the
     * thumb file (skipped for encrypted images), then a fresh decode. A fresh decode needs a
     * non-null context, is cropped to a square, cached as JPEG bytes and queued for saving to
     * disk. It returns null when every source fails.
     */
    public static Bitmap getThumbnail(Context context, ImageInfo info) {
        Bitmap thumb = null;
        Options options;
        if (info.bytes != null) {
            // Byte arrays above 30720 bytes are first measured and decoded with subsampling;
            // smaller ones are decoded as they are.
            if (info.bytes.length > 30720) {
                options = new Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(info.bytes, 0, info.bytes.length, options);
                options.inJustDecodeBounds = false;
                if (options.outWidth > 0 && options.outHeight > 0 && sThumbSize > 0) {
                    // The sample size is the longer side divided by sThumbSize: 600x400 with size
                    // 150 gives 4. BitmapFactory rounds this down to a power of two, and a value
                    // below 1 decodes at full size.
                    options.inSampleSize = (options.outWidth > options.outHeight ? options.outWidth : options.outHeight) / sThumbSize;
                }

                thumb = BitmapFactory.decodeByteArray(info.bytes, 0, info.bytes.length, options);
            } else {
                thumb = BitmapFactory.decodeByteArray(info.bytes, 0, info.bytes.length);
            }

            return thumb;
        } else {
            if (!info.isEncrypted) {
                thumb = loadThumb(info);
            }

            if (thumb != null) {
                return thumb;
            } else if (context != null) {
                thumb = decodeThumb(info);
                // Center-crops to a square: for 400x300 the offset is (400-300)/2 = 50 and bounds
                // are (50,0,350,300). The output side is sThumbSize unless the crop is smaller, so
                // a 300-pixel square becomes 150x150.
                if (sThumbSize > 0 && thumb != null) {
                    int w = thumb.getWidth();
                    int h = thumb.getHeight();
                    Rect bounds = new Rect();
                    int x;
                    if (w < h) {
                        x = (h - w) / 2;
                        bounds.set(0, x, w, x + w);
                    } else {
                        x = (w - h) / 2;
                        bounds.set(x, 0, x + h, h);
                    }

                    int side = sThumbSize;
                    if (side > bounds.width()) {
                        side = bounds.width();
                    }

                    // RGB_565 uses less memory per pixel and has no alpha channel; the JPEG
                    // compression that follows has none either.
                    Bitmap result = Bitmap.createBitmap(side, side, Config.RGB_565);
                    Canvas canvas = new Canvas(result);
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                    canvas.drawBitmap(thumb, bounds, new Rect(0, 0, side, side), null);
                    thumb = result;
                }

                if (thumb != null) {
                    // cacheBitmap keeps any bytes already set on info; the entry is queued even
                    // so, and the worker writes whatever bytes it then holds.
                    cacheBitmap(thumb, info);
                    synchronized (sSaveQueue) {
                        sSaveQueue.add(info);
                    }

                    startSaveThumb();
                }

                return thumb;
            } else {
                return null;
            }
        }
    }

    /**
     * Starts a worker only when none is running; the worker clears sSaveStarted itself when the
     * queue runs empty, so the next caller starts a new one.
     */
    private static void startSaveThumb() {
        if (!sSaveStarted) {
            sSaveStarted = true;
            new Thread(sSaveThumbRunnable).start();
        }

    }

    /**
     * Prepares in-memory thumbnail bytes for an image without returning a bitmap. If a non-empty
     * thumb file exists, its bytes are read into info.bytes and counted in the cache; an existing
     * but empty file makes it return with nothing cached. Otherwise it decodes, crops, caches and
     * queues the thumbnail for saving just as getThumbnail does. Encrypted images and entries
     * without a path are ignored.
     */
    public static void makeCacheBitmap(Context context, ImageInfo info) {
        if (CACHE_PATH != null && info != null && info.image != null && !info.isEncrypted) {
            Bitmap thumb = null;
            String file = getThumbFile(info);
            File cfile = null;
            if (file != null) {
                cfile = new File(file);
                if (cfile.exists()) {
                    int len = (int) cfile.length();
                    if (len > 0) {
                        // Oldest entries are evicted from index 0 until the total is within
                        // budget, before the new bytes are added, so the total can exceed the
                        // limit by the size of the newest entry: with a limit of 1000 and 990
                        // used, adding 50 leaves 1040.
                        if (sMemoryLimit > 0L) {
                            synchronized (sCachedImgs) {
                                while (sCacheUsedMemory > sMemoryLimit) {
                                    ImageInfo img = sCachedImgs.get(0);
                                    if (img.bytes != null) {
                                        sCacheUsedMemory -= img.bytes.length;
                                        img.bytes = null;
                                    }

                                    sCachedImgs.remove(0);
                                }
                            }
                        }

                        try {
                            byte[] data = new byte[len];
                            FileInputStream fis = new FileInputStream(cfile);
                            fis.read(data);
                            fis.close();
                            info.bytes = data;
                            synchronized (sCachedImgs) {
                                sCacheUsedMemory += data.length;
                                sCachedImgs.add(info);
                            }
                        } catch (Exception e) {
                        }
                    }

                    return;
                }
            }

            if (context != null && context.getContentResolver() != null) {
                thumb = decodeThumb(info);
                if (sThumbSize > 0) {
                    if (thumb != null) {
                        int w = thumb.getWidth();
                        int h = thumb.getHeight();
                        Rect bounds = new Rect();
                        int x;
                        if (w < h) {
                            x = (h - w) / 2;
                            bounds.set(0, x, w, x + w);
                        } else {
                            x = (w - h) / 2;
                            bounds.set(x, 0, x + h, h);
                        }

                        int side = sThumbSize;
                        if (side > bounds.width()) {
                            side = bounds.width();
                        }

                        Bitmap result = Bitmap.createBitmap(side, side, Config.RGB_565);
                        Canvas canvas = new Canvas(result);
                        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                        canvas.drawBitmap(thumb, bounds, new Rect(0, 0, side, side), null);
                        thumb = result;
                    }
                }

                if (thumb != null) {
                    cacheBitmap(thumb, info);
                    synchronized (sSaveQueue) {
                        sSaveQueue.add(info);
                    }

                    // The worker is started through the main thread's Handler rather than on the
                    // calling thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            ImageStore.startSaveThumb();
                        }
                    });
                    // Only the compressed bytes are kept, so the square bitmap is recycled here;
                    // getThumbnail instead returns its bitmap to the caller.
                    thumb.recycle();
                }

            }
        }
    }

    /**
     * Values below 512000 bytes are raised to it: 100000 becomes 512000. Existing cache contents
     * are trimmed only on the next addition.
     */
    public static void setMemoryLimit(long memoryLimit) {
        if (memoryLimit < 512000L) {
            memoryLimit = 512000L;
        }

        sMemoryLimit = memoryLimit;
    }

    /**
     * Forces the next getImages(Context) to query the MediaStore again and resets the memory
     * accounting. Bytes already attached to ImageInfo objects stay attached.
     */
    public static void clearCache() {
        sUpdated = false;
        sCacheUsedMemory = 0L;
        synchronized (sCachedImgs) {
            sCachedImgs.clear();
        }
    }

    /**
     * True until a full load succeeds and again after clearCache.
     */
    public static boolean needUpdate() {
        return !sUpdated;
    }

    /**
     * Drops the thumbnail bytes from every loaded image and resets the cache accounting; with
     * selection set it also clears every selected flag.
     */
    public static void clear(boolean selection) {
        if (sImgs != null) {
            int len = sImgs.size();

            ImageInfo info;
            int i;
            if (selection) {
                for (i = 0; i < len; ++i) {
                    info = sImgs.get(i);
                    if (info != null) {
                        info.bytes = null;
                        info.selected = false;
                    }
                }
            } else {
                for (i = 0; i < len; ++i) {
                    info = sImgs.get(i);
                    if (info != null) {
                        info.bytes = null;
                    }
                }
            }
        }

        sCacheUsedMemory = 0L;
        synchronized (sCachedImgs) {
            sCachedImgs.clear();
        }
    }

    /**
     * Clears selection flags only; cached bytes stay.
     */
    public static void clearSel() {
        if (sImgs != null) {
            int len = sImgs.size();

            for (int i = 0; i < len; ++i) {
                ImageInfo info = sImgs.get(i);
                if (info != null) {
                    info.selected = false;
                }
            }
        }

    }

    /**
     * Produces an uncropped thumbnail. Videos use the platform's micro-size video thumbnail;
     * images try the EXIF thumbnail, then the system thumbnail from sThumbs, then a sampled decode
     * of the full file. Each image source is already rotated to match the image's orientation.
     */
    private static Bitmap decodeThumb(ImageInfo info) {
        if (info.isVideo) {
            return ThumbnailUtils.createVideoThumbnail(info.image, Thumbnails.MICRO_KIND);
        } else {
            Bitmap result = getExifThumb(info);
            if (result != null) {
                return result;
            } else {
                String thumb = getThumbFile(info.id);
                // The rotation comes from the file itself via BitmapUtils, not from the MediaStore
                // orientation stored in info.rotation.
                int rotate = BitmapUtils.getJpgRotation(info.image);
                BitmapFactory.Options options2;
                // Checks once whether the system thumbnails need to be rotated like the original image
                if (thumb != null && !sCheckedRotate && rotate % 360 != 0) {
                    Options options = new Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(thumb, options);
                    options2 = new Options();
                    options2.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(info.image, options2);
                    // ratio1 is the thumbnail's width over height and ratio2 the original's raw
                    // height over width. For a 4000x3000 original, ratio2 is 0.75; a 320x240
                    // thumbnail gives ratio1 1.333, which differs by more than 0.05, so thumbnails
                    // are unrotated and sNeedRotateThumb is set. A 240x320 thumbnail gives 0.75
                    // and means thumbnails are already rotated.
                    if (options.outWidth > 0 && options.outHeight > 0 && options2.outHeight > 0 && options2.outWidth > 0) {
                        float ratio1 = (float) options.outWidth / (float) options.outHeight;
                        float ratio2 = (float) options2.outHeight / (float) options2.outWidth;
                        float test = Math.abs(ratio2 - 1.0F);
                        // Originals within 0.05 of square cannot show which way a thumbnail is
                        // turned, so sCheckedRotate stays false and the check runs again on a
                        // later rotated image.
                        if (test > 0.05F) {
                            test = Math.abs(ratio1 - ratio2);
                            if (test > 0.05F) {
                                sNeedRotateThumb = true;
                            }

                            sCheckedRotate = true;
                        }
                    }
                }

                // The system thumbnail is trusted only when no rotation is needed or the one-time
                // check has run; otherwise the full file is decoded, and a failed thumbnail decode
                // also falls back to it.
                if (thumb != null && (sCheckedRotate || rotate % 360 == 0)) {
                    // BitmapUtils.decodeFile is given twice the thumbnail size as its size
                    // argument.
                    result = BitmapUtils.decodeFile(thumb, sThumbSize * 2);
                    if (result != null && sNeedRotateThumb && rotate % 360 != 0) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(rotate);
                        result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, false);
                    }

                    if (result == null) {
                        result = decodeFile(info, rotate);
                    }
                } else {
                    result = decodeFile(info, rotate);
                }

                return result;
            }
        }
    }

    /**
     * Returns the EXIF-embedded thumbnail rotated to the EXIF orientation, or null when there is
     * none, it cannot be read, or its shorter side is below sThumbSize: a 160x120 thumbnail with
     * size 150 is rejected. Orientation values other than the three rotations are left unrotated.
     */
    private static Bitmap getExifThumb(ImageInfo info) {
        if (info == null) {
            return null;
        } else {
            try {
                ExifInterface ef = new ExifInterface(info.image);
                byte[] bytes = ef.getThumbnail();
                if (bytes != null) {
                    Bitmap result = null;
                    Options options = new Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                    options.inJustDecodeBounds = false;
                    // Only bounds were decoded above, so this size test costs no pixel decoding.
                    int min = options.outWidth < options.outHeight ? options.outWidth : options.outHeight;
                    if (min < sThumbSize) {
                        return null;
                    } else {
                        result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (result != null) {
                            int rotate = 0;
                            int orientation = ef.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
                            switch (orientation) {
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotate = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    rotate = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotate = 270;
                            }

                            if (rotate != 0) {
                                Matrix matrix = new Matrix();
                                matrix.setRotate(rotate);
                                result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, false);

                            }

                            return result;
                        } else {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Decodes the full image subsampled to roughly thumbnail size and rotates it by rotate
     * degrees. The sample size is normally the shorter side over sThumbSize: 4000x3000 with size
     * 150 gives 3000/150 = 20. Returns null when the file's bounds cannot be read.
     */
    private static Bitmap decodeFile(ImageInfo info, int rotate) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(info.image, options);
        options.inJustDecodeBounds = false;
        Bitmap result = null;
        if (options.outWidth > 0 && options.outHeight > 0) {
            int size = options.outWidth < options.outHeight ? options.outWidth : options.outHeight;
            float ratio = (float) options.outWidth / (float) options.outHeight;
            if (ratio > 1.0F) {
                ratio = 1.0F / ratio;
            }

            // For a 3000x600 image, sz is 3000 and ratio 0.2, so size becomes 3000/(20*0.2) = 750
            // and inSampleSize 5, instead of 600/150 = 4 from the shorter side.
            int sz = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
            // Very long, narrow images are sampled by their long side
            if (sz > 1024) {
                if (ratio < 0.3F) {
                    size = (int) ((float) sz / (20.0F * ratio));
                }
            }

            // Integer division: a shorter side below sThumbSize gives 0, which BitmapFactory
            // treats like 1, a full-size decode.
            options.inSampleSize = size / sThumbSize;
            result = BitmapFactory.decodeFile(info.image, options);
            if (result != null) {
                if (rotate % 360 != 0) {
                    Matrix matrix = new Matrix();
                    matrix.setRotate(rotate);
                    result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, false);

                }
            }
        }

        return result;
    }

    /**
     * Returns the first system thumbnail path registered for this MediaStore image id, or null
     * when none is known.
     */
    private static String getThumbFile(int id) {
        int len = sThumbs.size();

        for (int i = 0; i < len; ++i) {
            ThumbInfo info = sThumbs.get(i);
            if (info.id == id) {
                return info.thumb;
            }
        }

        return null;
    }

    /**
     * Compresses a bitmap to JPEG at sQuality into img.bytes and adds it to the memory cache,
     * evicting oldest entries first while over budget. It does nothing when img already has bytes,
     * and any exception is swallowed, leaving the bytes as they were when it occurred.
     */
    private static void cacheBitmap(Bitmap bitmap, ImageInfo img) {
        if (bitmap != null) {
            if (img.bytes == null) {
                try {
                    if (sMemoryLimit > 0L) {
                        synchronized (sCachedImgs) {
                            while (sCacheUsedMemory > sMemoryLimit) {
                                ImageInfo info = sCachedImgs.get(0);
                                if (info != null && info.bytes != null) {
                                    sCacheUsedMemory -= info.bytes.length;
                                    info.bytes = null;
                                }

                                sCachedImgs.remove(0);
                            }
                        }
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(CompressFormat.JPEG, sQuality, baos);
                    img.bytes = baos.toByteArray();
                    baos.close();
                    synchronized (sCachedImgs) {
                        sCacheUsedMemory += img.bytes.length;
                        sCachedImgs.add(img);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Writes an image's cached bytes to its thumb file, overwriting any existing file; encrypted
     * images and entries without bytes or a path are skipped, and write errors are only printed.
     */
    private static void saveThumb(ImageInfo img) {
        if (img.bytes != null && img.image != null && !img.isEncrypted) {
            makeCachePath();
            if (CACHE_PATH == null) {
                return;
            }

            String thumb = getThumbFile(img);
            if (thumb != null) {
                try {
                    FileOutputStream fos = new FileOutputStream(thumb);
                    try {
                        fos.write(img.bytes);
                    } finally {
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
        }

    }

    /**
     * Reads the image's thumb file into img.bytes and decodes it with the same size-based sampling
     * as getThumbnail. These bytes are not added to sCachedImgs or counted in sCacheUsedMemory. It
     * returns null when the file is missing, empty or unreadable.
     */
    private static Bitmap loadThumb(ImageInfo img) {
        makeCachePath();
        if (CACHE_PATH == null) {
            return null;
        } else {
            Bitmap thumb = null;
            String file = getThumbFile(img);
            if (file != null) {
                try {
                    File cfile = new File(file);
                    if (cfile.exists()) {
                        int len = (int) cfile.length();
                        if (len > 0) {
                            byte[] data = new byte[len];
                            FileInputStream fis = new FileInputStream(cfile);
                            fis.read(data);
                            fis.close();
                            if (len > 30720) {
                                Options options = new Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeByteArray(data, 0, len, options);
                                options.inJustDecodeBounds = false;
                                if (options.outWidth > 0 && options.outHeight > 0 && sThumbSize > 0) {
                                    options.inSampleSize = (options.outWidth > options.outHeight ? options.outWidth : options.outHeight) / sThumbSize;
                                }

                                thumb = BitmapFactory.decodeByteArray(data, 0, len, options);
                            } else {
                                thumb = BitmapFactory.decodeByteArray(data, 0, len);
                            }

                            img.bytes = data;
                        }
                    }
                } catch (Exception e) {
                }
            }

            return thumb;
        }
    }

    /**
     * Deletes thumb files that do not belong to any image in sImgs, capped at 30 deletions per
     * run. It runs only while the cache directory holds more files than there are images: with
     * 1000 images and 1040 files it proceeds, with 1040 images it returns at once.
     */
    private static void clearUnavaliableThumbs() {
        makeCachePath();
        ArrayList<ImageInfo> imgs = sImgs;
        String cache_path = CACHE_PATH;
        if (cache_path != null && imgs != null) {
            File[] files = new File(cache_path).listFiles();
            if (files != null) {
                if (imgs.size() >= files.length) {
                    return;
                } else {
                    // The expected thumb paths are joined with commas into one string, and each
                    // file's absolute path is looked up in it as a substring.
                    StringBuffer sb = new StringBuffer();
                    ImageInfo[] infos = imgs.toArray(new ImageInfo[imgs.size()]);

                    int i;
                    int del;
                    for (i = 0; i < infos.length; ++i) {
                        String thumb = getThumbFile(infos[i]);
                        if (thumb != null) {
                            sb.append(thumb);
                            sb.append(",");
                        }
                    }

                    del = 0;

                    // Deletes at most 30 orphaned thumbnails per run
                    for (i = 0; i < files.length; ++i) {
                        if (sb.indexOf(files[i].getAbsolutePath()) == -1) {
                            if (del < 30) {
                                files[i].delete();
                                ++del;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the text between the last occurrence of the first character code and the last
     * occurrence of the second; when only the first occurs before the second, or the order is
     * reversed, the rest after the first is used, and when either is missing the whole path is
     * returned unchanged.
     */
    private static String getFileName(String path) {
        String name = path;
        int start = path.lastIndexOf(47);
        int end = path.lastIndexOf(46);
        if (start != -1 && end != -1) {
            name = end > start ? path.substring(start + 1, end) : path.substring(start + 1);
        }

        return name;
    }

    /**
     * Creates the thumbnail directory if needed before any file is read or written there, and
     * returns its path.
     */
    private static String makeCachePath() {
        String path = CACHE_PATH;
        FileUtils.makeDirs(path);
        return path;
    }

    /**
     * Counts encrypted entries in the loaded list; 0 before any load.
     */
    public static int getEncryptImgSize() {
        int count = 0;
        if (sImgs != null) {
            for (ImageInfo img : sImgs) {
                if (img.isEncrypted) {
                    ++count;
                }
            }
        }

        return count;
    }

    static {
        sCachedImgs = new ArrayList();
        sThumbs = new ArrayList();
        sThumbSize = 150;
        // maxMemory is the heap ceiling of the process, so by default thumbnails may take up to a
        // quarter of it.
        sMemoryLimit = Runtime.getRuntime().maxMemory() / 4L;
        sCacheUsedMemory = 0L;
        // The cache directory is fixed when the class is initialized, from PhotoUtils.cacheDirPath
        // at that moment.
        CACHE_PATH = PhotoUtils.cacheDirPath + "/Thumbs";
        sQuality = 85;
        sCheckedRotate = false;
        sNeedRotateThumb = false;
        sUpdated = false;
        sSaveQueue = new ArrayList();
        sSaveStarted = false;
        // Pops the head of the queue under its lock and, if the image still holds bytes, writes
        // them; entries whose bytes were evicted meanwhile are dropped without saving.
        // sSaveStarted is cleared inside the same lock when the queue is found empty. The 1 ms
        // sleep yields between files, and an interrupt also ends the worker.
        sSaveThumbRunnable = new Runnable() {
            public void run() {
                while (true) {
                    while (true) {

                        ImageInfo info;
                        synchronized (sSaveQueue) {
                            if (sSaveQueue.size() == 0) {
                                sSaveStarted = false;
                                return;
                            }

                            info = sSaveQueue.get(0);
                            sSaveQueue.remove(0);
                        }

                        if (info != null && info.bytes != null) {
                            saveThumb(info);
                        }

                        try {
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            sSaveStarted = false;
                            return;
                        }
                    }
                }
            }
        };
    }

    /**
     * Holder attached to every ImageInfo; each ImageInfo gets its own empty instance.
     */
    public static class CloudInfo {
        public String img;
        public String imgId;
        public String infoXml;
        public String infoXmlId;
        public int server;
        public long uptime;

        public CloudInfo() {
        }
    }

    /**
     * One group of loaded images sharing a folder name, with counts of plain and encrypted entries
     * and the newest modification time.
     */
    public static class FolderInfo {
        public String folder;
        public long lastModified;
        public int totalImg;
        public int totalEnc;
        /**
         * Filled in newest-first order because grouping walks the sorted image list.
         */
        public ArrayList<ImageStore.ImageInfo> imgs = new ArrayList();

        public FolderInfo() {
        }
    }

    /**
     * One image or video from the MediaStore plus the picker's per-item state (selection, flags)
     * and its cached thumbnail bytes.
     */
    public static class ImageInfo {
        public String image;
        public String thumb;
        public String folder;
        public String describe;
        public int selCount = 0;
        public long lastModified;
        /**
         * Size in bytes from the MediaStore; 0 is treated as unknown by the size filters, and it
         * is part of the thumb file name.
         */
        public long fileSize;
        /**
         * MediaStore _id, used to match system thumbnails in sThumbs.
         */
        public int id;
        public boolean selected;
        public double latitude;
        public double longitude;
        public boolean deleted = false;
        public boolean isEncrypted = false;
        public boolean isVideo = false;
        public boolean isCloud = false;
        public int rotation;
        public CloudInfo cloudInfo = new CloudInfo();
        /**
         * Compressed thumbnail bytes, either produced by cacheBitmap or read from the thumb file;
         * null when nothing is cached.
         */
        public byte[] bytes;

        public ImageInfo() {
        }
    }

    /**
     * One row of the MediaStore thumbnail table: a thumbnail path and the id of the image it
     * belongs to.
     */
    private static class ThumbInfo {
        public String thumb;
        public int id;

        private ThumbInfo() {
        }
    }

    public interface ProgressListener {
        void onProgress(int progress, int total);
    }
}
