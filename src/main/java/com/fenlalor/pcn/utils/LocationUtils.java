/*
 * Wraps an AMap location client to get single high-accuracy fixes with address data. The
 * constructor builds and configures the client, and startLocation requests a fix. The listener
 * reports each fix to the given LocationListener as success or failure, then stops the client.
 * destoryLocation releases the client, and gaoDeToBaidu is a separate static conversion from AMap
 * coordinates to Baidu ones.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.fenlalor.pcn.listener.LocationListener;

public class LocationUtils {

    private LocationListener mListener;
    private Context mContext;
    private AMapLocationClient mLocationClient = null;
    /**
     * The lambda reads mLocationClient when it runs, not when this field is initialized, so it
     * stops the client that the constructor assigned later.
     */
    private AMapLocationListener mLocationListener = location -> {
        // A null location reports nothing to mListener, but the client is still stopped below.
        if (null != location) {
            // Error code 0 means success. Every other code goes to locationFail along with the
            // same location object.
            if (location.getErrorCode() == 0) {
                //定位成功
                mListener.locationSuccess(location);
            } else {
                LogUtils.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
                //定位失败
                mListener.locationFail(location);
            }
        }
        mLocationClient.stopLocation();
    };

    public AMapLocationClientOption mLocationOption = null;

    public LocationUtils(Context context, LocationListener listener) {
        this.mContext = context;
        this.mListener = listener;
        //初始化client
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //需要返回地址信息
        mLocationOption.setNeedAddress(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否开启位置数据缓存
        mLocationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    //开启定位
    public void startLocation() {
        if (null != mLocationClient) {
            //先停止再开始定位
            mLocationClient.stopLocation();
            // Stopping first ends any request already running before a new one begins.
            mLocationClient.startLocation();
        }
    }

    //销毁定位
    public void destoryLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    //高德坐标系转百度坐标系
    public static double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        // PI * 3000 / 180
        double x_pi = 52.35987755982988;
        double x = gg_lon;
        double y = gg_lat;
        // Example (lon 0, lat 0): z is 0 and theta is 0.000003, so the result is {0.0065, 0.006}.
        // The returned array keeps longitude first.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lon, bd_lat};
    }
}
