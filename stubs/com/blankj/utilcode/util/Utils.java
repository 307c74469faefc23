// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    private static Application sApp;
    /** Live activities, oldest first (kept by the lifecycle callbacks registered in init). */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    static int sStarted;

    private Utils() {
    }

    public static void init(Application app) {
        if (sApp == app) return;
        sApp = app;
        ACTIVITIES.clear();
        sStarted = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStarted++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity becomes the top one
                ACTIVITIES.remove(activity);
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStarted--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    /**
     * Before init has run this returns null, unlike the library, which never hands back a null
     * application here.
     */
    public static Application getApp() {
        return sApp;
    }

    static Activity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.getLast();
    }
}
