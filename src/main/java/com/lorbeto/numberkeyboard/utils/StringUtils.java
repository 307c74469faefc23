/*
 * Formats amounts to two decimals with half-up rounding: "1.005" gives "1.01" and "1E+3" gives
 * "1000.00". Null or a non-number comes back unchanged, because the exception is caught.
 */
package com.lorbeto.numberkeyboard.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * 金额保留两位小数，如 "12.5" 得 "12.50"；不是数字时原样返回
     */
    public static String getMoney(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return money;
        }
    }
}
