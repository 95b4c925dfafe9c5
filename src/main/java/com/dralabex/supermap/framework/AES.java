package com.dralabex.supermap.framework;

import com.dralabex.module.common.security.CryptAES;

/**
 * Decrypts what Dart receives encrypted by the app's servers (Dart's "AESDecrypt"), in the scheme
 * and with the key of {@link CryptAES}.
 */
public class AES {
    private static final AES INSTANCE = new AES();

    private AES() {
    }

    public static AES getInstance() {
        return INSTANCE;
    }

    public String decrypt(String content) {
        return CryptAES.decodeAes(content);
    }
}
