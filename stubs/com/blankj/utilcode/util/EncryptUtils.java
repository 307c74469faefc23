// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {

    private EncryptUtils() {
    }

    /** MD5 of the UTF-8 bytes, as upper-case hex; "" for null. */
    public static String encryptMD5ToString(String data) {
        if (data == null) return "";
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte b : d) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
