// Stand-in for the China Mobile one-tap login SDK (not served by Maven): only the members PCN calls.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int sdkRequestCode, JSONObject result);
}
