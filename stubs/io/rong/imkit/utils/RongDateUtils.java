// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {

    /** "HH:mm" for today, else "yyyy/MM/dd". */
    public static String getConversationListFormatDate(long time, Context context) {
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "yyyy/MM/dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
