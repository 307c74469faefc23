// Stand-in for the Getui push SDK (not served by Maven): only the members PCN calls.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * No Getui server here. initialize() gives this install a client id (made once, kept in
 * SharedPreferences) and hands it to the registered GTIntentService, as the SDK does after it
 * connects. Pushes reach that service only through {@link GTIntentService#deliverPayload}.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;
    Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String cid = sp.getString("clientid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("clientid", cid).apply();
        }
        clientId = cid;
        reportClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        reportClientId(context);
    }

    /** Null until initialize() has run in this process. */
    public String getClientid(Context context) {
        return clientId;
    }

    /** No server takes receipts or aliases: both are reported as not sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    private void reportClientId(Context context) {
        GTIntentService service = GTIntentService.registered(context);
        if (clientId != null && service != null) {
            service.onReceiveClientId(context, clientId);
        }
    }
}
