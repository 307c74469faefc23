package com.fenlalor.pcn.utils;

import android.content.Context;

/**
 * 功能：
 * 密度管理器
 * 1.适配屏幕像素
 * 2.dp转px,px转dp
 */
public class DensityUtil {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = getDensityScale(context);
        // Adding 0.5 before the int cast rounds positive results to the nearest integer. Negative
        // results are truncated toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = getDensityScale(context);
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float scale = getScale(context);
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        final float scale = getScale(context);
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 根据不同分辨率的手机屏幕获取缩放密度
     */
    private static float getScale(Context context) {
        // scaledDensity includes the user's font-size setting, so the sp conversions change
        // with that setting.
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return findScale(scale);
    }

    private static float getDensityScale(Context context) {
        return findScale(context.getResources().getDisplayMetrics().density);
    }
    private static float findScale(float scale){
        // Snaps the density up to the next of 1, 1.5, 2 or 3; e.g. 2.75 becomes 3, so 10dp gives
        // 30px. Values above 3 are kept as they are.
        if (scale <= 1.0) {
            return 1;
        } else if (scale <= 1.5) {
            return 1.5f;
        } else if (scale <= 2.0) {
            return 2;
        } else if (scale <= 3.0) {
            return 3;
        }
        return scale;
    }
}
