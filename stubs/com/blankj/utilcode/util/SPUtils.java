// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls, on real SharedPreferences.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String name) {
        sp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("spUtils");
    }

    /** The preferences file spName of the current application (the context caches the file). */
    public static SPUtils getInstance(String spName) {
        // A blank spName is used as it stands here, while the public SPUtils replaces a blank name
        // with spUtils.
        return new SPUtils(spName);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void remove(String key, boolean isCommit) {
        if (isCommit) sp.edit().remove(key).commit();
        else sp.edit().remove(key).apply();
    }

    public void clear(boolean isCommit) {
        if (isCommit) sp.edit().clear().commit();
        else sp.edit().clear().apply();
    }
}
