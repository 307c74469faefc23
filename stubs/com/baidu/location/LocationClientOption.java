// Stand-in for the Baidu location SDK (not served by Maven): only the members PCN calls.
package com.baidu.location;

/** Options of a locator that never gets a fix, so they are not kept. */
public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }
}
