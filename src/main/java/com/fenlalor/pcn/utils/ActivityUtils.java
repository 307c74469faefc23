/*
 * Keeps one shared list of activities so that exit() can finish them all at once, and passes web
 * page opening on to WebViewActivity. The first addActivity call registers lifecycle callbacks on
 * the application. After that, any destroyed activity drops out of the list, so the list holds
 * only added activities that are not yet destroyed. exit() finishes every listed activity that is
 * not already finishing, then empties the list.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fenlalor.pcn.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录主要界面以便一次退出, 并统一打开网页
 */
public class ActivityUtils {

    private static final ActivityUtils INSTANCE = new ActivityUtils();
    /**
     * Kept in insertion order; addActivity keeps duplicates out.
     */
    private final List<Activity> activities = new ArrayList<>();
    private boolean callbacksRegistered;

    /**
     * Only the destroy hook does any work, so an activity that closes by itself is not held here
     * afterwards.
     */
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    };

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public void toWebViewActivity(Context context, String url) {
        WebViewActivity.actionStart(context, url);
    }

    public void addActivity(Activity activity) {
        // The flag makes registration happen once; registering again would make each callback fire
        // twice.
        if (!callbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
            callbacksRegistered = true;
        }
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 结束记录的所有界面
     */
    public void exit() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop rather than during it, because removing from a list while
        // iterating over it throws ConcurrentModificationException.
        activities.clear();
    }
}
