/*
 * Reports the current city once through a callback. It uses a single static LocationClient,
 * created lazily with high-accuracy mode and address lookup turned on, and address lookup is what
 * lets getCity return a value. Each call registers a listener that stops the client and removes
 * itself on the first fix, so later fixes do not reach it. An exception during setup stops the
 * client and reports null.
 */
package com.fenlalor.pcn.modle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenlalor.pcn.base.MyApplication;

public class GetCurrentLocation {
    private static LocationClient mLocationClient;
    private static LocationClient getLocationClientInstance() {
        if (null == mLocationClient) {
            mLocationClient =
                    new LocationClient(MyApplication.getInstance());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
        }
        return mLocationClient;
    }

    public interface OnGetLocationCityCallBack {
        public void getLocationCity(String city);
    }

    public static void getLocationCity(final OnGetLocationCityCallBack listener) {
        try {
            // This local variable shadows the static field of the same name, and the listener
            // closes over it.
            final LocationClient mLocationClient = getLocationClientInstance();
            mLocationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Stopping the client and unregistering on the first result makes each call
                    // deliver exactly one city.
                    mLocationClient.stop();
                    mLocationClient.unRegisterLocationListener(this);
                    if (null != listener) {
                        listener.getLocationCity(location.getCity());
                    }
                }
            });
            mLocationClient.start();
        } catch (Exception e) {
            mLocationClient.stop();
            if (null != listener) {
                listener.getLocationCity(null);
            }
        }
    }
}
