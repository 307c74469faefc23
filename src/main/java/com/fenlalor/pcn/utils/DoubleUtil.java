/*
 * Decimal helpers for doubles: BigDecimal arithmetic built from each operand's Double.toString
 * text, several ways to round or truncate to two decimals, trailing-zero trimming and thousands
 * grouping. All methods are independent static functions.
 */
package com.fenlalor.pcn.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DoubleUtil {

    /**
     * 提供精确加法计算
     * 加法
     *
     * @param value1 被加数
     * @param value2 加数
     * @return 两个参数的和
     */
    public static double sum(double value1, double value2) {
        // Double.toString gives the shortest decimal text, so sum(0.1, 0.2) returns 0.3; NaN or
        // infinite inputs make the BigDecimal constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));
        return b1.add(b2).doubleValue();
    }
    /**
     * 减法
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }
    /**
     * 乘法
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。
     * 当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up to scale decimals, so div(10, 3, 2) returns 3.33; a zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //去小数点后面多余的0
    public static String getString(double dadd) {
        // 若后面无小数点，则直接返回
        String res = String.valueOf(dadd);
        // Exponent forms such as 1.0E10 are left as they are; otherwise 2.0 loses its zero and
        // then the dot, giving 2.
        if (res.indexOf(".") > 0 && res.indexOf("E") < 0) {
            res = res.replaceAll("0+?$", "");// 去掉多余的0
            res = res.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return res;
    }

    public static void main(String[] args) {
        String s = numberToBits("10000000.01");
        System.out.println(s);
    }

    /**
     * 功能描述：为数字字符串加千分符 原如：433433223444.4444, 处理后： 433,433,223,444.4444
     *
     * @param numberStr
     * @return String
     */
    public static String numberToBits(String numberStr) {
        String decimalPart = "";
        String[] numbers = numberStr.split("\\.");
        if (numbers.length > 1) {
            numberStr = numbers[0];
            decimalPart = numbers[1];
        }
        // A comma goes before each digit that is followed by a multiple of three digits to the
        // end, so 10000000.01 becomes 10,000,000.01.
        String str = numberStr.replaceAll("(?<=\\d)(?=(?:\\d{3})+$)", ",");
        if (numbers.length > 1) str =str+ "." + decimalPart;
        return str;
    }

    public static double formatDouble1(double d) {
        // The exact multiplication turns 1.005 into 100.5, which Math.round rounds to 101, giving
        // 1.01.
        return (double)Math.round(mul(d, 100))/100;
    }

    public static double formatDouble2(double d) {
        // Going through Double.toString truncates the written value; e.g. 0.29 stays 0.29.
        BigDecimal bg = new BigDecimal(Double.toString(d)).setScale(2, RoundingMode.DOWN);
        return bg.doubleValue();
    }

    public static String formatDouble3(double d) {
        NumberFormat nf =NumberFormat.getNumberInstance();
        // 保留两位小数点
        nf.setMaximumFractionDigits(2);
        // 如果不需要四舍五入，可以使用RoundingMode.DOWN
        nf.setRoundingMode(RoundingMode.HALF_UP);
        // Uses the default locale with grouping, and trailing zeros drop, so 1234.5 gives 1,234.5
        // in an English locale.
        return nf.format(d);
    }

    public static String formatDouble4(double d) {
        DecimalFormat df =new DecimalFormat("#.00");
        // DecimalFormat rounds HALF_EVEN by default, and the # drops a zero integer part, so 0.5
        // gives .50.
        return df.format(d);
    }

    public static String formatDouble5(double d) {
        // Always two decimals, with the default locale's decimal separator.
        return String.format("%.2f", d);
    }

}
