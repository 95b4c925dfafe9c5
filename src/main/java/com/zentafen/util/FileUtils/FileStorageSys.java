package com.zentafen.util.FileUtils;

/**
 * Tells on which storage a path lies.
 */
public class FileStorageSys {

    public static final String STORAGE_SDCARD = "sdcard";
    public static final String STORAGE_DATA = "data";

    private static final FileStorageSys INSTANCE = new FileStorageSys();

    public static FileStorageSys getInstance() {
        return INSTANCE;
    }

    /**
     * {@link #STORAGE_SDCARD} for a path on the external storage, {@link #STORAGE_DATA} for one in
     * the app's data, null for anything else (an asset path).
     */
    public String getStorageCategory(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("/data/")) {
            return STORAGE_DATA;
        }
        return FileAdapter.checkIsSdcardPath(url) ? STORAGE_SDCARD : null;
    }
}
