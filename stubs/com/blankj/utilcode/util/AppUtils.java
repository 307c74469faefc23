// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppVersionName() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True while one of the app's activities is started. */
    public static boolean isAppForeground() {
        return Utils.sStarted > 0;
    }

    public static void installApp(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /** Starts the launcher activity in a fresh task; kills this process when asked to. */
    public static void relaunchApp(boolean isKillProcess) {
        Intent intent = Utils.getApp().getPackageManager().getLaunchIntentForPackage(Utils.getApp().getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Utils.getApp().startActivity(intent);
        }
        if (isKillProcess) android.os.Process.killProcess(android.os.Process.myPid());
    }
}
