/*
 * Shared instance that puts plain text, labelled "text", on the system clipboard through the given
 * activity's clipboard service.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到系统剪贴板
 */
public class ClipBoardUtils {

    private static final ClipBoardUtils INSTANCE = new ClipBoardUtils();

    public static ClipBoardUtils getInstance() {
        return INSTANCE;
    }

    public void setmClipBoardText(Activity activity, String text) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Setting the primary clip replaces whatever the clipboard held before.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
