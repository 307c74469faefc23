/*
 * Converts dp to pixels by display density, rounding half up (10 dp at 2.75 gives 28), and reads
 * the screen width in pixels.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindonWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
