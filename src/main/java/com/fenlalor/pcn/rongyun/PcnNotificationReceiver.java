/*
 * Receives RongCloud push notifications when they arrive and when they are tapped. Both callbacks
 * only write a debug log under the tag "test" and return false. Neither one changes the
 * notification or opens a screen.
 */
package com.fenlalor.pcn.rongyun;

import android.content.Context;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class PcnNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.d("test","onNotificationMessageArrived-收到");
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.d("test","onNotificationMessageClicked-收到");
        return false;
    }
}
