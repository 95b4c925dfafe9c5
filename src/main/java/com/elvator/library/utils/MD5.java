/*
 * Returns the lowercase hex MD5 digest of a string's UTF-8 bytes, or an empty string if the
 * algorithm cannot be obtained.
 */
package com.elvator.library.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5 {

    public static String md5(String s) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // The string is encoded as UTF-8 before hashing.
        byte[] bytes = s.getBytes(Charset.forName("UTF-8"));
        byte[] result = digest.digest(bytes);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < result.length; i++) {
            int r = result[i] & 0xFF;
            // Pads single-digit bytes, e.g. 0x0a becomes "0a", so the 16-byte digest gives 32
            // characters.
            if (r < 0x10) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(r));

        }
        return buffer.toString();

    }
}
