/*
 * Lazily created shared instance that reads the first item of the primary clip as text, and clears
 * the clipboard by overwriting it with an empty plain-text clip.
 */
package com.fenlalor.pcn.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.fenlalor.pcn.base.MyApplication;

/**
 * 读取/清空系统剪贴板
 */
public class ClipboardUtil {

    private static ClipboardUtil instance;
    private final ClipboardManager manager;

    private ClipboardUtil(Context context) {
        manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardUtil getInstance() {
        if (instance == null) {
            // The application instance is used so that the held clipboard manager does not keep an
            // activity alive.
            instance = new ClipboardUtil(MyApplication.getInstance());
        }
        return instance;
    }

    public boolean hasPrimaryClip() {
        return manager.hasPrimaryClip();
    }

    public String getClipText() {
        ClipData clip = manager.getPrimaryClip();
        // Returns null for no clip, an empty clip, or a first item without text, such as a
        // URI-only item.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }

    public void clearClip() {
        manager.setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
