// Stand-in for the external ID-card reader module com.fenlalor.identification (not served): no reader device is attached.
package com.fenlalor.identification;

import android.content.Context;

public class IdentifyUtils {
    private static final IdentifyUtils INSTANCE = new IdentifyUtils();

    public static IdentifyUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** 没有读卡设备，永不处于连接状态 */
    public boolean isConn() {
        return false;
    }

    public void connect(ConnectListener listener) {
        listener.beforeConnect();
        listener.connectFail();
        listener.finishConnect();
    }

    public void disConnect() {
    }
}
