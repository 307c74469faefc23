// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls, on real Toasts.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text == null ? "null" : text);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId));
    }

    public static void showShort(String format, Object... args) {
        show(format == null ? "null" : String.format(format, args));
    }

    /** Shows on the main thread, replacing the toast still on screen. */
    private static void show(CharSequence text) {
        Runnable r = () -> {
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
