// Stand-in for the Tencent live demo module (com.tx.avsdk, not served by Maven): only the members PCN calls.
package com.tx.avsdk.presenters.viewinface;

public interface LocationView extends MvpView {
    void onLocationChanged(int code, double lat1, double long1, String location);
}
