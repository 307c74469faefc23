/*
 * Single shared object that forwards stack queries and the closing of screens to the utility
 * library's activity tracking.
 */
package com.fenlalor.pcn.application;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 界面栈管理：查询、关闭正在运行的界面
 */
public class ActivityManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getInstance() {
        return instance;
    }

    public boolean IsActivityInStack(Class<? extends Activity> cls) {
        return ActivityUtils.isActivityExistsInStack(cls);
    }

    public void finishActivity(Class<? extends Activity> cls) {
        ActivityUtils.finishActivity(cls);
    }

    public void finishActivity(Activity activity) {
        // Closes the given screen directly, without consulting the tracked stack.
        activity.finish();
    }

    public void finishLastActivity() {
        // Closes whichever screen the library reports as top at this moment.
        ActivityUtils.getTopActivity().finish();
    }

    public void AppExit() {
        ActivityUtils.finishAllActivities();
    }
}
