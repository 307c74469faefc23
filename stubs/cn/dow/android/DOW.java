// Stand-in for the DOW offer-wall SDK (not served by Maven): only the members PCN calls.
package cn.dow.android;

import android.content.Context;

import cn.dow.android.listener.DLoadListener;

/** No offer-wall service here: init fails at once. */
public class DOW {
    private static final DOW INSTANCE = new DOW();

    public static DOW getInstance(Context context) {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void init(String userId, DLoadListener listener) {
        listener.onFail();
    }
}
