/*
 * Writes string and boolean values into the SDK's own private preference file, opening the file
 * and applying one edit per call.
 */
package cn.brisaria.com.uetokensdk;

import android.content.Context;

/**
 * SDK 自己的配置存储（SharedPreferences 文件 uetoken_sdk）
 */
public class SPUtils {

    private static final String FILE_NAME = "uetoken_sdk";

    public static void put(Context context, String key, String value) {
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
