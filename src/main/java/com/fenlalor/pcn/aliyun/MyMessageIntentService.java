/*
 * Receives callbacks from the Aliyun push service for incoming notifications, messages,
 * notification opens, clicks, removals and in-app notifications. Every callback only writes its
 * arguments to the Android log under one tag; none keeps state or acts on the data.
 */
package com.fenlalor.pcn.aliyun;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public class MyMessageIntentService extends AliyunMessageIntentService {

    /**
     * One tag shared by all six callbacks, so their log lines can be filtered together.
     */
    private static final String TAG = "MyMessageReceiver==1";

    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
        // The log text labels s1 as the summary; s is printed first, and the map is not logged.
        Log.i(TAG, "收到一条推送通知 1 ： " + s + ", summary:" + s1);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(TAG, "收到一条推送消息 2 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }
    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        Log.i(TAG, "onNotificationOpened 3 ："  + "  : " + s + " : " + s1 + " : " + s2);

    }
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        Log.i(TAG, "onNotificationClickedWithNoAction 4 ："  + "  : " + s + " : " + s1 + " : " + s2);

    }
    @Override
    protected void onNotificationRemoved(Context context, String s) {
        Log.i(TAG, "onNotificationRemoved 5 ： " + s);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int openType, String openActivity, String openUrl) {
        // Logs the extras map through its string form, along with the open type, activity and URL
        // arguments.
        Log.i(TAG, "onNotificationReceivedInApp 6 ："  + "  : " + s + " : " + s1 + "  " + map + " : " + openType +" : " +openActivity+" : " + openUrl);
    }
}
