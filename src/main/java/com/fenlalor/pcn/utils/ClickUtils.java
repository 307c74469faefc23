/*
 * Treats a click as a double click when the same view id was clicked less than a second before;
 * one shared time and id serve every view.
 */
package com.fenlalor.pcn.utils;

/**
 * 防止同一控件在 1 秒内被重复点击
 */
public class ClickUtils {

    private static final long INTERVAL = 1000;
    private static long lastClickTime;
    private static int lastViewId;

    public static boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        lastViewId = viewId;
        return fast;
    }
}
