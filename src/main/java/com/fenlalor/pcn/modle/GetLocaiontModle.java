/*
 * Runs a one-shot position fix with the Baidu location SDK and publishes the result in two static
 * fields that any code can read. startLocation builds a client on the application context and asks
 * for high-accuracy bd09ll coordinates with GPS off. Its listener stops the client after the first
 * fix, and clearLocationClient stops the client and drops it. Both statics stay 0.0 until a fix
 * arrives.
 */
package com.fenlalor.pcn.modle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenlalor.pcn.base.MyApplication;
import com.socks.library.KLog;

public class GetLocaiontModle {
	private LocationClient mLocationClient;
	/**
	 * These are static, so every instance shares them and each new fix overwrites them.
	 */
	public static double mLongitude;//经度
	public static double mLatitude;//纬度

	public void clearLocationClient(){
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient = null;
		}
	}
	public void startLocation(){
		try {
			mLocationClient = new LocationClient(MyApplication.getInstance());

			LocationClientOption option = new LocationClientOption();
			// 如果要显示在图面上，需要正确设置坐标类型
			// 高精度定位模式：这种定位模式下，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果；
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			option.setCoorType("bd09ll");
			option.setOpenGps(false); // 是否打开GPS
			option.setIgnoreKillProcess(false); // 定位SDK内部是一个service，设置是否在stop的时候杀死这个进程
			option.SetIgnoreCacheException(false); // 设置是否收集CRASH信息
			option.setEnableSimulateGps(false); // 设置是否需要过滤GPS仿真结果

			mLocationClient.setLocOption(option);
			mLocationClient.registerLocationListener(new BDLocationListener() {

				@Override
				public void onReceiveLocation(BDLocation myLocation) {
					// 获取到一次定位结果后停止定位
					mLocationClient.stop();
					mLatitude = myLocation.getLatitude();// 纬度
					mLongitude = myLocation.getLongitude();// 经度
					KLog.i("定位获取", "经度：" + mLongitude + " 纬度：" + mLatitude);
				}
			});
			mLocationClient.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
}
