/*
 * Masks personal data for display: identity numbers, phone numbers and email addresses. Each
 * method replaces characters with "*" and keeps a few at the edges. An input that does not fit the
 * expected form is returned unchanged.
 */
package com.fenlalor.pcn.utils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;

/**
 * 描述：隐藏敏感数据：身份证，手机号，邮箱
 */
public class HideDataUtil {
    /**
     * 身份证脱敏
     */
    public static String hideCardNo(String cardNo) {
        //判断是否符合身份证位数
        if (RegexUtils.isIDCard18(cardNo)) {
            // Only an ID that RegexUtils accepts as 18 characters is masked. All but the last 4
            // characters become "*", which gives 14 stars followed by 4 visible characters.
            int len = cardNo.length();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < len; i++) {
                if (i >= 0 && i < len - 4) {
                    sb.append("*");
                } else {
                    sb.append(cardNo.charAt(i));
                }
            }
            return sb.toString();
        } else
            return cardNo;
    }

    /**
     * Keeps the first 3 characters and the last unHideLastCharCount of them; anything shorter than
     * 11 is returned as is. For "13812345678" with 4, indices 3 to 6 are masked, giving
     * "138****5678".
     */
    public static String hidePhoneNo(String phoneNo, int unHideLastCharCount) {
        if (phoneNo.length() < 11) {
            return phoneNo;
        }
        int len = phoneNo.length();
        int startHideIndex = 3;
        int endHidIndex = len - unHideLastCharCount;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i >= startHideIndex && i < endHidIndex) {
                sb.append("*");
            } else {
                sb.append(phoneNo.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * 邮箱脱敏
     */
    public static String hideEmail(String email) {
        String rv = email.trim();
        rv = ObjectUtils.isEmpty(rv) ? "" : rv;
        if (rv.contains("@")) {
            String str1 = rv.substring(0, rv.indexOf("@"));
            // str2 starts at the "@", so the "@" and the domain after it are kept whole.
            String str2 = rv.substring(str1.length(), rv.length());
            if (str1.length() == 1) {
                rv = "*" + str2;
            } else if (str1.length() > 1 && str1.length() <= 6) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < str1.length(); i++) {
                    if (i == 0) {
                        sb.append(str1.charAt(i));
                    } else {
                        sb.append("*");
                    }
                }
                rv = sb.toString() + str2;
            } else if (str1.length() >= 7) {
                rv = new StringBuffer()
                        .append(str1.charAt(0))
                        .append(str1.charAt(1))
                        .append("****")
                        .append(str1.charAt(str1.length() - 2))
                        .append(str1.charAt(str1.length() - 1))
                        .toString() + str2;
            }

        }
        return rv;
    }


}
