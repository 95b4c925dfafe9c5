/*
 * Serves map snapshots as file paths, backed by a disk LRU cache. getSnapshot computes the
 * options' key and returns the cached file when the cache has an entry whose file exists.
 * Otherwise it renders a new snapshot through MapBoxMap, writes it as PNG into the cache and
 * reports the cached path. The single shared instance owns the cache, and its public methods are
 * synchronized on it.
 */
package com.elvator.library.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elvator.library.cache.DiskLruCache;
import com.elvator.library.utils.Log;
import com.elvator.library.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class TrackMapSnapshot {

    private static final String TAG = "TrackMapSnapshot";

    private static volatile TrackMapSnapshot instance;


    /**
     * Taken from the first getInstance call only; contexts passed in later calls are ignored.
     */
    private Context mContext;
    // 图片缓存技术的核心类，用于缓存所有下载好的图片，在缓存大小达到设定值时会
    // 将最少最近使用的图片移除掉
    private DiskLruCache mDiskLruCache;
    private static final int CACHE_VERSION = 2;

    /**
     * Double-checked locking on a volatile field, so at most one instance is built even when
     * several threads call this at once.
     */
    public static TrackMapSnapshot getInstance(Context context) {
        if (instance == null) {
            synchronized (TrackMapSnapshot.class) {
                if (instance == null) {
                    instance = new TrackMapSnapshot(context);
                }
            }
        }
        return instance;
    }

    private TrackMapSnapshot(Context context) {
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        try {
            File cacheDir = Utils.getDiskCacheDir(context, "map_bitmap_cache");
            // Opens the cache with version 2, one value per entry and a limit of 100 * 1024 * 1024
            // = 104857600 bytes. If opening throws, a log is written and the field stays null.
            mDiskLruCache = DiskLruCache.open(cacheDir, CACHE_VERSION, 1, 100 * 1024 * 1024);
        } catch (IOException e) {
            Log.error(TAG, "IOException : ", e);
        }
    }

    public synchronized void getSnapshot(MapboxMapOptions options, Callback callback) {
        // With no callback there is nowhere to deliver a result, so no lookup or download is done.
        if (callback == null) {
            return;
        }
        String key = options.generateKey(mContext);
        try {
            String cachePath = getFromCache(key);
            Log.d(TAG, "getSnapshot : %s", cachePath);
            // The entry alone is not enough: its file must also exist, or the snapshot is fetched
            // again. An IOException from the lookup also falls through to the network.
            if (!TextUtils.isEmpty(cachePath)) {
                File file = new File(cachePath);
                if (file.exists()) {
                    callback.onResult(cachePath);
                    return;
                }
            }
        } catch (IOException e) {
            Log.error(TAG, "IOException : ", e);
        }
        getFromNetwork(options, callback);
    }

    /**
     * Returns true only when the cache has an entry for key and that entry's file exists; any
     * IOException counts as absent.
     */
    public synchronized boolean isCahceExits(String key) {
        try {
            String cachePath = getFromCache(key);
            if (TextUtils.isEmpty(cachePath)) {
                return false;
            }
            return new File(cachePath).exists();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 读取缓存
     *
     * @param key key
     * @return 缓存路径
     */
    public synchronized String getFromCache(String key) throws IOException {

        DiskLruCache.Entry entry = mDiskLruCache.getEntry(key);
        if (entry != null) {
            return entry.getCleanFile(0).getAbsolutePath();
        }
        return null;
    }

    private synchronized void getFromNetwork(final MapboxMapOptions options, final Callback callback) {
        MapBoxMap map = new MapBoxMap(mContext, options);
        try {
            map.createSnapshot(new MapBoxMap.Callback() {
                @Override
                public void onResult(Bitmap bitmap) {
                    // This key equals the one used in getSnapshot, because generateKey returns the
                    // stored value after its first call.
                    String key = options.generateKey(mContext);
                    try {
                        DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                        // When edit gives no editor, nothing is written, but the lookup below
                        // still runs, so an entry already in the cache is still reported.
                        if (editor != null) {
                            OutputStream outputStream = editor.newOutputStream(0);
                            try {
                                ByteArrayOutputStream byteOS = new ByteArrayOutputStream();
                                // PNG is lossless, so the quality argument 100 does not change the
                                // output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteOS);
                                outputStream.write(byteOS.toByteArray());
                                editor.commit();
                            } catch (IOException e) {
                                editor.abort();
                            } finally {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        }
                        // The path is read back from the cache rather than from the editor; if
                        // there is no entry after the commit, the caller gets onFail.
                        mDiskLruCache.flush();
                        DiskLruCache.Entry entry = mDiskLruCache.getEntry(key);
                        if (entry != null) {
                            String path = entry.getCleanFile(0).getAbsolutePath();
                            callback.onResult(path);
                            return;
                        }
                    } catch (IOException e) {
                        Log.error(TAG, "IOException", e);
                    }
                    callback.onFail();
                }

                @Override
                public void onFail() {
                    callback.onFail();
                }
            });
        } catch (Exception e) {
            callback.onFail();
        }
    }


    public interface Callback {
        void onResult(String path);

        void onFail();
    }

}
