/*
 * Receives an AMapLocation result through either a success or a failure method.
 */
package com.fenlalor.pcn.listener;

import com.amap.api.location.AMapLocation;

public interface LocationListener {

    void locationSuccess(AMapLocation aMapLocation);

    void locationFail(AMapLocation aMapLocation);
}
