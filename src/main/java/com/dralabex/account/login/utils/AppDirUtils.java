package com.dralabex.account.login.utils;

import com.dralabex.module.common.file.SDCardUtils;

import java.io.File;

public final class AppDirUtils {
    private AppDirUtils() {
    }

    /**
     * The map data folder the user chose.
     */
    public static String getDralabexDir() {
        return SDCardUtils.getDralabexSDCardDir(Utils.getContext());
    }

    /**
     * Where the calling-code table fetched from the server is kept.
     */
    public static String getPhoneCodeInfoPath() {
        return new File(Utils.getContext().getFilesDir(), "phone_code.json").getAbsolutePath();
    }
}
