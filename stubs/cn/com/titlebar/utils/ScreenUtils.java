// Stand-in for the TitleBar module (not served by Maven): only the members PCN calls.
package cn.com.titlebar.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static void showSoftInput(View view, Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
