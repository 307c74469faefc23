/*
 * Shares text by sending a plain-text ACTION_SEND straight to the QQ client's fixed share
 * activity, but only after Utils.isQQClientAvailable finds it installed; otherwise a toast is
 * shown.
 */
package com.fenlalor.pcn.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 通过系统分享把文字链接发给 QQ 好友
 */
public class PlatformUtil {

    public static void shareQQ(Context context, String content) {
        if (!Utils.isQQClientAvailable(context)) {
            Toast.makeText(context, "您未安装QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        // NEW_TASK lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
