// Stand-in for the Baidu location SDK (not served by Maven): only the members PCN calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
