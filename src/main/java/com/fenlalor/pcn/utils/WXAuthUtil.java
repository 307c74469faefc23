/*
 * Shares a web page as plain text. Both public methods join their text fields with newlines and
 * pass the result to share. If Utils.isWeixinAvilible reports the app absent, share shows a toast
 * and stops. Otherwise it starts an ACTION_SEND activity aimed at one fixed component.
 */
package com.fenlalor.pcn.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 网页分享到微信。微信 SDK 未接入：未安装微信时提示，已安装时用系统分享把标题和链接发给微信
 */
public class WXAuthUtil {

    private final Context context;

    public WXAuthUtil(Context context) {
        this.context = context;
    }

    /** 分享给微信好友 */
    public void sendReq(String title, String url, Bitmap thumb) {
        share(title + "\n" + url);
    }

    /** 分享带描述的网页 */
    public void sendReq3(String title, String description, String url, Bitmap thumb) {
        share(title + "\n" + description + "\n" + url);
    }

    private void share(String text) {
        if (!Utils.isWeixinAvilible(context)) {
            // The toast is posted to the main looper, so share can be called from a thread that
            // has no looper of its own.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "您未安装微信", Toast.LENGTH_SHORT).show());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Setting the component makes the intent explicit, so no chooser appears. If that activity
        // does not exist, startActivity throws ActivityNotFoundException, and share does not catch
        // it.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        // NEW_TASK is required when context is not an Activity, for example an application
        // context; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
