package com.dralabex.module.common.file;

import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetsUtil {

    /**
     * The asset's text (UTF-8), or null when it cannot be read.
     */
    public static String getAssets2Str(String assetPath) {
        try (InputStream in = LibCommonCtx.getInstanceApp().getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e("AssetsUtil", "can't read asset " + assetPath, e);
            return null;
        }
    }
}
