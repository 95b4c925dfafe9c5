/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or an empty
 * string if no MD5 provider is available.
 */
package com.lorbezo.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5 {
    public static String md5(String password) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // The string is encoded as UTF-8 before hashing.
        byte[] array = password.getBytes(StandardCharsets.UTF_8);

        byte[] md5Bytes = md.digest(array);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking turns the signed byte into 0–255.
            int val = ((int) md5Bytes[i]) & 0xff;
            // Padding keeps two digits per byte, so 0x0a becomes "0a" rather than "a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
