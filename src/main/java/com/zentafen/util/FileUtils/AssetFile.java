/*
 * Gives shared access to the app's bundled assets through one AssetManager taken from a Context.
 * initAssetFile must run before getInstance, which throws otherwise; the instance then opens,
 * fully reads or probes asset paths.
 */
package com.zentafen.util.FileUtils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetFile {
    private static AssetManager mAssetManager;
    private static AssetFile mInstance;

    /**
     * Must be called before getInstance; a later call replaces the stored manager.
     */
    public static void initAssetFile(Context context) {
        mAssetManager = context.getAssets();
    }

    private AssetFile() {

    }

    public static AssetFile getInstance() {
        if (mAssetManager == null) {
            throw new RuntimeException(
                    "Please invoke initAssetsFile function before use getInstance!");
        }
        if (mInstance == null) {
            mInstance = new AssetFile();
        }
        return mInstance;
    }

    public InputStream getInputStream(String path) {
        try {
            return (mAssetManager.open(path));
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null instead of an exception when the asset cannot be opened.
            return null;
        }
    }

    public byte[] getFileData(String path) {
        InputStream inputStream = null;
        try {
            inputStream = mAssetManager.open(path);
        } catch (IOException e) {
            if (ResourcesUtils.isDebugAble()) {
                e.printStackTrace();
            }
            return null;
        }
        return ResourcesUtils.readFile(inputStream);
    }

    /**
     * An asset counts as existing when it can be opened; the stream is closed at once, and an
     * IOException yields false.
     */
    public boolean exists(String path) {
        try {
            InputStream inputStream = mAssetManager.open(path);
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            return false;
        }
        return true;
    }
}
