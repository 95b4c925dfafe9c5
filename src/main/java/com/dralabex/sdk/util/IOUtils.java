package com.dralabex.sdk.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class IOUtils {
    private IOUtils() {
    }

    /**
     * The asset's bytes, or null when it is missing.
     */
    public static byte[] readByteFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The asset as UTF-8 text, or null when it is missing.
     */
    public static String readStringFromAssets(Context context, String path) {
        byte[] bytes = readByteFromAssets(context, path);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
