// Stand-in for the Getui push SDK (not served by Maven): only the members PCN calls.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Receiver of Getui callbacks. The class given to PushManager.registerPushIntentService gets one
 * instance per process, attached to the application context, and the callbacks are called on it.
 */
public abstract class GTIntentService extends Service {
    private static GTIntentService instance;

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Test hook: delivers a transmitted (pass-through) push with this payload to the registered
     * service's onReceiveMessageData, on the calling thread. False when no service is registered.
     */
    public static boolean deliverPayload(Context context, byte[] payload) {
        GTIntentService service = registered(context);
        if (service == null) {
            return false;
        }
        String cid = PushManager.getInstance().getClientid(context);
        service.onReceiveMessageData(context, new GTTransmitMessage(UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), payload, context.getPackageName(), cid));
        return true;
    }

    static GTIntentService registered(Context context) {
        Class<? extends GTIntentService> type = PushManager.getInstance().intentService;
        if (type == null) {
            return null;
        }
        if (instance == null || instance.getClass() != type) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type, e);
            }
            instance.attachBaseContext(context.getApplicationContext());
            instance.onCreate();
        }
        return instance;
    }
}
