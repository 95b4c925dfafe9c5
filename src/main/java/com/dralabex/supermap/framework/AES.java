package com.dralabex.supermap.framework;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts what Dart receives encrypted by the app's servers (Dart's "AESDecrypt"): the inverse of
 * com.dralabex.module.common.security.CryptAES, with its scheme and its stand-in key.
 */
public class AES {
    private static final AES INSTANCE = new AES();
    private static final byte[] KEY = "DralabexMapKey16".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AES() {
    }

    public static AES getInstance() {
        return INSTANCE;
    }

    /**
     * The plain text, or null when the text is not valid cipher text.
     */
    public String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
