/*
 * Formats today's date in the Chinese lunar calendar with ICU's ChineseCalendar, adding a
 * leap-month prefix when needed.
 */
package com.fenlalor.pcn.utils;

import android.icu.util.ChineseCalendar;

/**
 * 今天的农历日期, 如 腊月初八、闰四月十五
 */
public class LunarCalendarUtils {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    public static String getCurrentSolarToLunarStr() {
        ChineseCalendar calendar = new ChineseCalendar();
        // MONTH is zero-based, so it indexes MONTHS directly.
        int month = calendar.get(ChineseCalendar.MONTH);
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        String leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        // Days 10, 20 and 30 need special words. Other days join the tens prefix to the units
        // digit, so day 8 is 初八, day 15 is 十五 and day 23 is 廿三.
        String dayStr = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十" : TENS[day / 10] + DIGITS[day % 10];
        return leap + MONTHS[month] + "月" + dayStr;
    }
}
