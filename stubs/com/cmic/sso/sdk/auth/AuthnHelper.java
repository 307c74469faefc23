// Stand-in for the China Mobile one-tap login SDK (not served by Maven): only the members PCN calls.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** No mobile operator is reachable here: every token request is answered at once without a "token". */
public class AuthnHelper {
    private static final AuthnHelper INSTANCE = new AuthnHelper();
    private int requestCode;

    public static AuthnHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void mobileAuth(String appId, String appKey, TokenListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "200010");
            result.put("desc", "无法识别sim卡或没有sim卡");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onGetTokenComplete(++requestCode, result);
    }
}
