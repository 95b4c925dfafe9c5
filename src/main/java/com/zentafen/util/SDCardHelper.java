package com.zentafen.util;

import com.dralabex.module.common.file.StrUtil;
import com.lorbezo.util.Constants;
import com.zentafen.util.FileUtils.FileUtils;

import java.io.File;

/**
 * Files in the app's storage root ({@link Constants#ROOT_STORAGE_DIR}, where
 * {@link Constants#Dralabex_STORAGE_DIR} is the folder "DralabexMap").
 */
public class SDCardHelper {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] loadFileFromSDCard(String path) {
        return FileUtils.readBytes(new File(path));
    }

    /**
     * Writes the bytes as name in dir, a folder relative to the storage root.
     */
    public static boolean saveFileToSDCardCustomDir(byte[] bytes, String dir, String name) {
        if (bytes == null) {
            return false;
        }
        return FileUtils.writeBytes(StrUtil.absPath(Constants.ROOT_STORAGE_DIR, dir), name, bytes);
    }

    public static boolean removeFileFromSDCard(String path) {
        return new File(path).delete();
    }
}
