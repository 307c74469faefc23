package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.content.Context;

import com.fenlalor.pcn.ui.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录主要界面以便一次退出, 并统一打开网页
 */
public class ActivityUtils {

    private static final ActivityUtils INSTANCE = new ActivityUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public void toWebViewActivity(Context context, String url) {
        WebViewActivity.actionStart(context, url);
    }

    public void addActivity(Activity activity) {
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
        activities.clear();
    }
}
