/*
 * Looks up a string resource through the application instance, so callers need no context.
 */
package com.fenlalor.pcn.utils;

import com.fenlalor.pcn.base.MyApplication;

public class UIUtils {

    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }
}
