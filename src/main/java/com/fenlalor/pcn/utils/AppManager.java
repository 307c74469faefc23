/*
 * Holds one shared stack of activities. Each addActivity first prunes entries that are already
 * finishing, and AppExit finishes every remaining entry, plus the passed context when it is an
 * activity, then clears the stack.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * 界面栈管理, AppExit 结束全部界面(退出应用, 回到调起方)
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // An explicit iterator lets finishing entries be removed mid-scan without a
        // ConcurrentModificationException.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    public void AppExit(Context context) {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
