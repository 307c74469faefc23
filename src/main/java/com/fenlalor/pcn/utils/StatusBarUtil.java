/*
 * Lets activity content draw under a transparent or coloured status bar, and reads the status bar
 * height from the system dimen resource, or 0 when there is none.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtil {

    public static void immersive(Activity activity) {
        immersive(activity, Color.TRANSPARENT);
    }

    /** 内容延伸到状态栏下, 状态栏为 color */
    public static void immersive(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status has to be cleared and system-bar backgrounds enabled for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // These flags extend the layout under the bar without hiding it; STABLE keeps the insets
        // steady as the bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
