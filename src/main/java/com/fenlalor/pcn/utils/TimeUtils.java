/*
 * Formats and parses times in the China locale, turns a timestamp into relative text and compares
 * two full date strings. A new SimpleDateFormat is made per call, since that class is not
 * thread-safe and so is not shared.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与比较
 */
public class TimeUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    /**
     * 接口签名用的时间戳 tm, 如 20201119120000
     */
    public static String getDateString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    public static String getTime(long time) {
        return new SimpleDateFormat(FULL, Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转毫秒, 无法解析时为 0
     */
    public static long dateToLong(String date) {
        try {
            return new SimpleDateFormat(FULL, Locale.CHINA).parse(date).getTime();
        } catch (Exception e) {
            // Catching Exception also covers null input, which parse rejects with
            // NullPointerException.
            return 0;
        }
    }

    /**
     * 发布时间的相对显示：刚刚、N分钟前、N小时前、N天前，一周以上显示日期
     */
    public static String getDateToString(Context context, long time, String date) {
        // A time of zero or less falls back to the given date text.
        if (time <= 0) {
            return date;
        }
        // Counts whole elapsed minutes, truncated: 150 minutes shows 2小时前 and 3000 minutes 2天前. A
        // future time gives negative minutes and so shows 刚刚.
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * start 是否早于 end (yyyy-MM-dd HH:mm:ss)
     */
    public static boolean compareTime(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(FULL, Locale.CHINA);
        try {
            // Equal times give false, because before is strict.
            return format.parse(start).before(format.parse(end));
        } catch (ParseException e) {
            return false;
        }
    }
}
