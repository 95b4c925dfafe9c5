package com.lorbezo.util;

import java.security.MessageDigest;

public class Md5 {
    public static String md5(String password) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            // Returns an empty string if MD5 is unavailable.
            return "";
        }
        char[] b = password.toCharArray();
        byte[] array = new byte[b.length];
        for (int i = 0; i < b.length; i++) {
            // Only the low byte of each char is kept, so only chars up to U+00FF hash as their
            // Latin-1 byte.
            array[i] = (byte) b[i];
        }

        byte[] md5Bytes = md.digest(array);

        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = ((int) md5Bytes[i]) & 0xff;
            // Pads single-digit bytes, e.g. 0x0a becomes "0a", so the result is always 32 hex
            // chars.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}
