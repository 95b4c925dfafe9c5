package com.dralabex.module.common.other;

import android.os.Environment;

import java.io.File;

public class CommonConstants {

    /**
     * The app's data folder, under a storage root or the app's own files.
     */
    public static final String CHILD_DRALABEX_DIR = "DralabexMap";

    /**
     * The data folder on the primary shared storage.
     */
    public static final String Dralabex_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + CHILD_DRALABEX_DIR;
}
