/*
 * Process-wide singleton, created by the holder class on the first getInstance call, that forwards
 * aesEncrypt and logFile to the implementation passed to init.
 */
package com.elvator.library.react;

public class MainUtils implements IMainUtils {
    private IMainUtils mMainUtils;

    private MainUtils() {
    }

    private static class InstanceHolder {
        private static MainUtils sInstance = new MainUtils();
    }

    public void init(IMainUtils mainUtils) {
        mMainUtils = mainUtils;
    }

    public static MainUtils getInstance() {
        return MainUtils.InstanceHolder.sInstance;
    }

    /**
     * Until init supplies a non-null delegate, this returns an empty string and logFile returns
     * false.
     */
    @Override
    public String aesEncrypt(String str) {
        if (mMainUtils != null) {
            return mMainUtils.aesEncrypt(str);
        }
        return "";
    }

    @Override
    public boolean logFile(String tag, String msg) {
        if (mMainUtils != null) {
            return mMainUtils.logFile(tag, msg);
        }
        return false;
    }
}
