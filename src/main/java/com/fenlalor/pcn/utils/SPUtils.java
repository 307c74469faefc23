/*
 * Reads and writes SharedPreferences values, with overloads that default to the user file. put
 * picks the typed setter from the value's runtime type, and get picks the typed getter from the
 * default's type, so a key must be read with a default of the type it was written with. clear
 * wipes only the user file.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写, 默认文件 user (SPUtilsConstant.USER_FILE); 值的类型由默认值/写入值的类型决定
 */
public class SPUtils {

    public static void put(Context context, String key, Object value) {
        put(context, SPUtilsConstant.USER_FILE, key, value);
    }

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Double, are stored as their toString text; a null value goes
            // through putString(null), which the editor treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return get(context, SPUtilsConstant.USER_FILE, key, defaultValue);
    }

    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any other default is cast to String, so it must be a String or null; reading a key
        // stored as another type throws ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(SPUtilsConstant.USER_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
