// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** 11 digits starting with 1. */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    /** Mainland mobile numbers: 1, then 3-9, then 9 digits. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s]+$");
    /** 18-digit resident ID: area code, birth date, sequence, check digit (digit or X). */
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return matches(MOBILE_SIMPLE, input);
    }

    public static boolean isMobileExact(CharSequence input) {
        return matches(MOBILE_EXACT, input);
    }

    public static boolean isURL(CharSequence input) {
        return matches(URL, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return matches(ID_CARD_18, input);
    }

    private static boolean matches(Pattern p, CharSequence input) {
        return input != null && input.length() > 0 && p.matcher(input).matches();
    }
}
