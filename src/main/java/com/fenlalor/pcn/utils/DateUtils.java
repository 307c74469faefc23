/*
 * Formats the current moment as a compact timestamp string.
 */
package com.fenlalor.pcn.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {  
    /** 
     * 获得当前时间 
     */  
	@SuppressLint("SimpleDateFormat")
    public static String getDateString() {  
        Date date = new Date();  
        // The pattern gives 14 digits, year through second, in the default time zone; a fresh
        // formatter per call means no SimpleDateFormat is shared between threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");  
        return formatter.format(date);  
    } 
}
