/*
 * Classifies a path as app data, external storage, bundled asset or invalid, and opens, reads,
 * tests or deletes it by that type. Each constructor fixes the type once via analyseFileType,
 * which also rebases storage paths onto the real storage root. The static storage-path fields it
 * needs are filled lazily by checkIsSdcardPath, which the static block calls first. Asset access
 * goes through AssetFile, so that class must be initialized before asset reads.
 */
package com.zentafen.util.FileUtils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileAdapter {
    private static final String TAG = "FileAdapter";
    private int mFileType;
    private String mPath;
    /**
     * Type codes returned by getFileType; FILE_INVALIDATE marks a null or blank path.
     */
    public static final int FILE_DATA = 4096;
    public static final int FILE_ASSETS = 4097;
    public static final int FILE_SDCARD = 4098;
    public static final int FILE_INVALIDATE = 4099;
    /**
     * Storage root with a trailing separator, its first segment, and the remainder after that
     * segment, all set by checkIsSdcardPath.
     */
    private static String mSDCardPath;
    private static String mSDCardPathFirst;
    private static String mSDCardPathSecond;
    private static final String DATA_STRING = "/data/";
    private static final String PREFIX = "/sdcard/";

    static {
        // Primes the storage-path fields before any constructor or getFileProtocalUrl reads them.
        checkIsSdcardPath("");
    }

    public FileAdapter(String path) {
        mPath = path;
        analyseFileType();
    }

    public FileAdapter(String parent, String file) {
        // Adds a separator only when the parent lacks one: ("/data/app", "a.txt") gives
        // "/data/app/a.txt".
        mPath = parent + (parent.endsWith(File.separator) ? "" : File.separator) + file;
        analyseFileType();
    }

    /**
     * Returns null for an invalid path or when the file cannot be opened.
     */
    public InputStream getInputStream() {
        InputStream inputStream = null;
        if (mFileType == FILE_ASSETS) {
            inputStream = AssetFile.getInstance().getInputStream(mPath);
        } else if (mFileType == FILE_DATA || mFileType == FILE_SDCARD) {
            try {
                inputStream = new FileInputStream(mPath);
            } catch (FileNotFoundException e) {
                if (ResourcesUtils.isDebugAble()) {
                    e.printStackTrace();
                }
                inputStream = null;
            }
        }
        return inputStream;
    }

    byte[] getBytes() {
        InputStream inputStream = getInputStream();
        if (inputStream == null) {
            Log.w(TAG, "File can not found: " + mPath);
            return null;
        }
        return ResourcesUtils.readFile(inputStream);
    }

    public int getFileType() {
        return mFileType;
    }

    private void deleteFolder(File f) {
        File files[] = f.listFiles();
        // The null check covers listFiles failing; children go depth-first so each directory is
        // emptied before its own delete.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteFolder(files[i]);
                files[i].delete();
            } else {
                files[i].delete();
            }
        }
        f.delete();
    }

    void delete() {
        File f = new File(mPath);
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteFolder(f);
            }
        }

    }

    /**
     * Order matters: "/data/" paths are claimed before the storage check and never rewritten, and
     * any other non-blank path, such as "img/a.png", falls through to assets.
     */
    private void analyseFileType() {
        if (mPath == null || mPath.trim().length() == 0) {
            mFileType = FILE_INVALIDATE;
        } else if (mPath.startsWith(DATA_STRING)) {
            mFileType = FILE_DATA;
        } else if (checkIsSdcardPath(mPath)) {
            mFileType = FILE_SDCARD;
            // Prefix relative or partial sdcard paths with the real storage root
            if (!mPath.startsWith(PREFIX) || PREFIX.equals(mSDCardPathSecond)) {
                if (!mPath.startsWith(mSDCardPathFirst)) {
                    if (!mPath.startsWith(File.separator)) {
                        mPath = mSDCardPathFirst + mPath;
                    } else {
                        // Drops the first segment's trailing separator so the path's leading one
                        // is not doubled.
                        mPath = mSDCardPathFirst.substring(0, mSDCardPathFirst.length() - 1) + mPath;
                    }
                }
            }
        } else {
            mFileType = FILE_ASSETS;
        }
    }

    static boolean checkIsSdcardPath(String path) {
        if (path == null) {
            return false;
        }
        String pathTemp = path.trim();
        if (pathTemp.startsWith(PREFIX)) {
            return true;
        }
        if (mSDCardPath == null || mSDCardPath.trim().length() == 0) {
            File file = Environment.getExternalStorageDirectory();
            if (file != null) {
                mSDCardPath = file.getAbsolutePath();
                if (mSDCardPath != null && !mSDCardPath.endsWith(File.separator)) {
                    mSDCardPath = mSDCardPath + File.separator;
                    if (mSDCardPath.trim().length() < 2) {
                        return false;
                    }
                    // Split the storage path into its first segment and the remainder
                    int firstLoc = mSDCardPath.substring(1).indexOf(File.separator);
                    if (firstLoc > -1 && firstLoc < mSDCardPath.length()) {
                        mSDCardPathFirst = mSDCardPath.substring(0, firstLoc + 2);
                        mSDCardPathSecond = mSDCardPath.substring(firstLoc + 1);
                    }
                }
            }
        }
        // A path matches either the full root or the remainder after its first segment.
        if (pathTemp.startsWith(mSDCardPath) || pathTemp.startsWith(mSDCardPathSecond)) {
            return true;
        }
        return false;
    }

    public static String getSDCardPath() {
        checkIsSdcardPath("");
        return mSDCardPath;
    }

    public static String getFileProtocalUrl(String url) {
        if (url == null || url.trim().length() == 0) {
            return null;
        }
        String fileProtocalUrl = null;
        if (ResourcesUtils.startWidthIgnoreCase(url, "file://")) {
            fileProtocalUrl = url;
        } else {
            String storageCategory = null;
            try {
                storageCategory = FileStorageSys.getInstance().getStorageCategory(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (storageCategory != null) {
                if (!url.startsWith(mSDCardPathFirst)) {
                    boolean startWithSdcard = url.startsWith(PREFIX);
                    if (startWithSdcard && PREFIX.equals(mSDCardPathSecond)) {
                        startWithSdcard = false;
                    }
                    if (!startWithSdcard) {
                        if (!url.startsWith(File.separator)) {
                            url = mSDCardPathFirst + url;
                        } else {
                            url = mSDCardPathFirst.substring(0, mSDCardPathFirst.length() - 1) + url;
                        }
                    }
                }
            }
            fileProtocalUrl = "file://" + url;
        }
        return fileProtocalUrl;
    }

    public boolean exists() {
        boolean res = false;
        // Invalid paths report false; data and storage paths use File.exists.
        if (mFileType == FILE_ASSETS) {
            res = AssetFile.getInstance().exists(mPath);
        } else if (mFileType != FILE_INVALIDATE) {
            File file = new File(mPath);
            res = file.exists();
        }
        return res;
    }
}
