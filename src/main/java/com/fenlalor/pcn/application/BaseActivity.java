/*
 * Plain Activity base that adds a helper for reading the app's version name.
 */
package com.fenlalor.pcn.application;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 旧版界面的基类：子类自己在 onCreate 里 setContentView。
 */
public class BaseActivity extends Activity {

    /**
     * 取本应用的版本名，取不到时为空串
     */
    public String getVersionName(Context context) {
        try {
            // Flags 0 ask for the basic package info; a package that is not found yields an empty
            // string instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
