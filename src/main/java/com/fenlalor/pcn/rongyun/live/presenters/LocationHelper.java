/*
 * Gets a single location fix through the Baidu location SDK and passes it to a LocationView. One
 * LocationClient is created lazily with high-accuracy mode and address lookup, then reused by
 * every later getMyLocation call.
 */
package com.fenlalor.pcn.rongyun.live.presenters;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenlalor.pcn.base.MyApplication;
import com.tx.avsdk.presenters.viewinface.LocationView;

public class LocationHelper {
	private static String TAG = "LocationHelper";
	private LocationClient mLocationClient;
	private  Activity locActivity;

	public LocationHelper(Activity activity) {
		locActivity=activity;
	}

	private LocationClient getLocationClientInstance() {
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(MyApplication.getInstance());
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			option.setIsNeedAddress(true);
			mLocationClient.setLocOption(option);
		}
		return	mLocationClient;
	}

	public void getMyLocation(final LocationView view) {
		try {
			final LocationClient mLocationClient=getLocationClientInstance();
			mLocationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location){
					// Each request is one-shot: the client is stopped and this listener removed on
					// the first fix, so one getMyLocation call gives one onLocationChanged.
					mLocationClient.stop();
					mLocationClient.unRegisterLocationListener(this);
					int locType = location.getLocType();
					// GPS, network and offline fixes count as success and report code 0 with
					// latitude, longitude and city; any other type reports -1, zero coordinates
					// and an empty city.
					if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
							|| locType == BDLocation.TypeOffLineLocation) {
						view.onLocationChanged(0, location.getLatitude(), location.getLongitude(), location.getCity());
					} else {
						view.onLocationChanged(-1, 0, 0, "");
					}			}
			}
			);
			mLocationClient.start();
		} catch (Exception e) {
			// An exception while registering or starting also reports -1 with zero coordinates.
			mLocationClient.stop();
			view.onLocationChanged(-1, 0, 0, "");
		}
	}

	public void onDestory(){
		locActivity=null;
	}

}
