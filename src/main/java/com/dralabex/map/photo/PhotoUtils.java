package com.dralabex.map.photo;

import com.dralabex.module.common.utils.PageControlHelper;

/**
 * Settings of the photo module given by its host.
 */
public class PhotoUtils {
    /** Folder under which the picker caches thumbnails; the host may set it before the picker is first used. */
    public static String cacheDirPath = "";

    private static PageControlHelper helper;

    public static void setHelper(PageControlHelper helper) {
        PhotoUtils.helper = helper;
    }

    /**
     * @return the host's page control, null when none was set
     */
    public static PageControlHelper getHelper() {
        return helper;
    }
}
