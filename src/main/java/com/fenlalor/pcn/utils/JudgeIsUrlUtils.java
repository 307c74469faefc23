/*
 * Decides whether trimmed text looks like a web address with one case-insensitive pattern: an
 * optional scheme, a domain, dotted IPv4 digits or localhost, an optional port and an optional
 * path; null gives false.
 */
package com.fenlalor.pcn.utils;

import java.util.regex.Pattern;

/**
 * 判断输入是否为网址(可不带协议头), 如 www.example.com、http://127.0.0.1:8080/a?b=1
 */
public class JudgeIsUrlUtils {

    private static final Pattern URL = Pattern.compile(
            "^((https?|ftp)://)?(([a-z0-9-]+\\.)+[a-z]{2,}|\\d{1,3}(\\.\\d{1,3}){3}|localhost)(:\\d{1,5})?([/?#]\\S*)?$",
            Pattern.CASE_INSENSITIVE);

    public static boolean isUrl(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }
}
