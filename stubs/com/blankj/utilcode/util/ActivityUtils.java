// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(new Intent(Utils.getApp(), clz));
    }

    public static void startActivity(Intent intent) {
        Context context = Utils.getTopActivity();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static Activity getTopActivity() {
        return Utils.getTopActivity();
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity a : Utils.ACTIVITIES) {
            if (a.getClass().equals(clz) && !a.isFinishing()) return true;
        }
        return false;
    }

    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) {
            // Finishing plays the default exit animation here, while the public
            // finishActivity(clz) turns it off with overridePendingTransition(0, 0).
            if (a.getClass().equals(clz)) a.finish();
        }
    }

    public static void finishAllActivities() {
        for (Activity a : new ArrayList<>(Utils.ACTIVITIES)) {
            a.finish();
        }
    }
}
