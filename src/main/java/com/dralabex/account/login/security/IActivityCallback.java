package com.dralabex.account.login.security;

import java.util.Map;

/**
 * 安全验证回调
 */
public interface IActivityCallback {
    //验证成功
    int VERIFY_SUCC = 1;
    //验证失败
    int VERIFY_FAILED = 0;

    /**
     * 安全验证结果
     *
     * @param verifyResult 验证结果
     * @param result       安全验证返回的sessionID等
     */
    void onResult(int verifyResult, Map<String, String> result);


    /**
     * Treated as a failed check by goVerifyH5UI and ignored by onVerifyH5UI.
     */
    void onNotifyBackPressed();
}
