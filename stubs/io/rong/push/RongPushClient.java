// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.push;

import android.content.Intent;

/** Vendor push is a service that is not rebuilt: recording a notification click does nothing. */
public class RongPushClient {

    public static void recordHWNotificationEvent(Intent intent) {
    }
}
