package com.fenlalor.pcn.utils;

/**
 * 手机号中间四位打码, 如 13812345678 -> 138****5678
 */
public class HideUtils {

    /**
     * Replaces characters four through seven with asterisks; null input or anything shorter than
     * 11 characters is returned unchanged.
     */
    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
