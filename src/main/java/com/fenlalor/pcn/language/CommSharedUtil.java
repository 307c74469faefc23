/*
 * Wraps one private SharedPreferences file named app_info behind a single shared instance, with
 * typed put, get and remove by key. Every write opens an editor, sets or removes one key and calls
 * apply, so later reads see the change at once while the disk write happens in the background.
 */
package com.fenlalor.pcn.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存放que用户文件下的类
 * */

public class CommSharedUtil {

    private SharedPreferences sharedPreferences;
    private static final String SHARED_PATH = "app_info";
    /**
     * Created on the first getInstance call and reused after that; the Context passed on later
     * calls is ignored.
     */
    private static CommSharedUtil helper;

    private CommSharedUtil(Context context) {
        int mode = Context.MODE_PRIVATE;
        sharedPreferences = context.getSharedPreferences(SHARED_PATH, mode);
    }

    public static CommSharedUtil getInstance(Context context){
        if (helper == null)
            helper = new CommSharedUtil(context);
        return helper;
    }

    public void putInt(String key, int value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key){
        // Returns 0 when the key is absent, so a stored 0 and a missing key look the same; the
        // two-argument overload lets the caller pick a different default.
        return sharedPreferences.getInt(key, 0);
    }

    public void putString(String key, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key){
        // Returns null when the key has never been stored, so callers must handle null.
        return sharedPreferences.getString(key, null);
    }

    public void putBoolean(String key, boolean value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue){
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue){
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void remove(String key){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
