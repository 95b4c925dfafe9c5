/*
 * Implements IMainUtils by passing text to CryptAES.endoceAes and returning its result, and by
 * writing tagged log text through LogUtils.wtf.
 */
package com.lorbezo.maps;

import com.dralabex.module.common.log.LogUtils;
import com.dralabex.module.common.security.CryptAES;
import com.elvator.library.react.IMainUtils;

/**
 * 实现IMainUtils,提供一些通用功能
 */

public class MainUtils implements IMainUtils {
    @Override
    public String aesEncrypt(String content) {
        return CryptAES.endoceAes(content);
    }

    @Override
    public boolean logFile(String tag, String content) {
        LogUtils.wtf(tag, content);
        // True is returned whatever LogUtils.wtf did, so this value never signals a failed log
        // write.
        return true;
    }
}
