// Stand-in for the Baidu face liveness SDK (not served by Maven): only the members PCN calls.
package com.baidu.idl.face.platform.utils;

import android.content.Context;

public class DensityUtils {
    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
