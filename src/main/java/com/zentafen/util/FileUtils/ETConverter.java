package com.zentafen.util.FileUtils;

import java.io.File;

/**
 * The native font converter: turns the bundled full-type font into a TrueType file and checks the
 * result. Its natives live in the engine's font library; nothing in the app starts the conversion
 * (ResourcesUtils.initFonts has no caller).
 */
public class ETConverter {

    private static final ETConverter INSTANCE = new ETConverter();

    public static ETConverter getInstance() {
        return INSTANCE;
    }

    public native boolean native_ftf2ttf_ex(byte[] ftfData, String ttfPath, Object listener, int mode);

    public native boolean native_ftf2ttf(String ftfPath, String ttfPath, Object listener, int mode);

    public native boolean native_check_ttf_ex(byte[] ftfData, String ttfPath, String unicode, int mode);

    public native boolean native_check_ttf(String ftfPath, String ttfPath, String unicode, int mode);

    /**
     * The file's md5 as 32 lower-case hex digits, or null when it cannot be read.
     */
    public static String getMd5ByFile(File file) {
        return FileUtils.md5Hex(file);
    }
}
