/*
 * Launches driving navigation in an installed map app, or on the AMap web page through
 * openBrowserMap. jumpToThirdMap maps the type codes "1", "2" and "3" to Baidu, AMap and Tencent.
 * It uses exist to check that the matching package is installed, then starts an intent carrying
 * that app's URI scheme. A missing app is reported through JumpThirdMapFailedListener instead.
 * Coordinates pass through as strings without parsing, so their format and coordinate system are
 * up to the caller.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {

    /**
     * Codes accepted as mapType by jumpToThirdMap.
     */
    private static final String BAIDU = "1";
    private static final String GAODE = "2";
    private static final String TENCENT = "3";
    /**
     * Package names that exist checks before each app is launched.
     */
    private static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE_NAME = "com.autonavi.minimap";
    private static final String TENCENT_PACKAGE_NAME = "com.tencent.map";

    //是否有百度地图
    public static boolean haveBaiduMap(Context context) {
        return exist(context, BAIDU_PACKAGE_NAME);
    }

    //是否有高德地图
    public static boolean haveGaodeMap(Context context) {
        return exist(context, GAODE_PACKAGE_NAME);
    }

    //是否有腾讯地图
    public static boolean haveTencentMap(Context context) {
        return exist(context, TENCENT_PACKAGE_NAME);
    }


    //跳转到第三方地图导航
    public static void jumpToThirdMap(Context context, String mapType,
                                      String destinationLatitude, String destinationLongitude,
                                      JumpThirdMapFailedListener jumpFailedListener) {
        // A null mapType makes the String switch throw. A code other than "1", "2" or "3" does
        // nothing and does not call the listener.
        switch (mapType) {
            case BAIDU:
                //百度地图
                if (haveBaiduMap(context)) {
                    openBaiduMap(context, destinationLatitude, destinationLongitude);
                } else {
                    // The listener receives a ready-made Chinese message that names the missing
                    // app.
                    jumpFailedListener.noThirdMap("未安装百度地图");
                }
                break;
            case GAODE:
                //高德地图
                if (haveGaodeMap(context)) {
                    openGaodeMap(context, destinationLatitude, destinationLongitude);
                } else {
                    jumpFailedListener.noThirdMap("未安装高德地图");
                }
                break;
            case TENCENT:
                //腾讯地图
                if (haveTencentMap(context)) {
                    openTentcentMap(context, destinationLatitude, destinationLongitude);
                } else {
                    jumpFailedListener.noThirdMap("未安装腾讯地图");
                }
                break;
        }
    }


    /**
     * Callers implement this to show or handle the message when the requested map app is not
     * installed.
     */
    public interface JumpThirdMapFailedListener {
        void noThirdMap(String msg);
    }

    /**
     * 检查应用中是否有某个包名程序
     */
    public static boolean exist(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for basic PackageInfo only. The whole installed list is copied into names
        // and then searched, so every call costs a full package query.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        // A null list leaves the name list empty, so exist returns false.
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    /**
     * 打开高德地图
     *
     * @param dlatitude
     * @param dlongitude
     */
    public static void openGaodeMap(Context context, String dlatitude, String dlongitude) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        StringBuffer uriString = new StringBuffer();
        uriString.append("amapuri://route/plan/?");
        uriString.append("dlat=").append(dlatitude);
        uriString.append("&dlon=").append(dlongitude);
        uriString.append("&dev=0");
        uriString.append("&t=0");
        intent.setData(Uri.parse(uriString.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开百度地图
     *
     * @param dlatitude
     * @param dlongitude
     */
    public static void openBaiduMap(Context context, String dlatitude, String dlongitude) {
        Intent intent = new Intent();
        StringBuffer uriString = new StringBuffer();
        uriString.append("baidumap://map/direction?");
        // The destination is latitude then longitude with a comma between, and coord_type declares
        // them bd09ll. LocationUtils.gaoDeToBaidu returns {lon, lat}, so its output must be
        // swapped to fit these parameters.
        uriString.append("destination=").append(dlatitude).append(",").append(dlongitude);
        uriString.append("&mode=driving");
        uriString.append("&coord_type=bd09ll");
        intent.setData(Uri.parse(uriString.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图
     *
     * @param dlatitude
     * @param dlongitude
     */
    public static void openTentcentMap(Context context, String dlatitude, String dlongitude) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        StringBuffer uriString = new StringBuffer();
        uriString.append("qqmap://map/routeplan?");
        uriString.append("type=drive");
        uriString.append("&from=");
        uriString.append("&fromcoord=");
        // tocoord takes latitude first, e.g. "30,120", while from and fromcoord are left empty.
        uriString.append("&tocoord=").append(dlatitude).append(",").append(dlongitude);
        uriString.append("&policy=0").append("");
        uriString.append("&referer=appName");
        intent.setData(Uri.parse(uriString.toString()));
        context.startActivity(intent);
    }

    /**
     * 在浏览器中打开高德地图导航
     *
     * @param dLatitude
     * @param dLongitude
     * @param dName
     */
    public static void openBrowserMap(Context context, double sLatitude, double sLongitude, String sName,
                                      double dLatitude, double dLongitude, String dName) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        StringBuffer uriString = new StringBuffer();
        // The web URL orders each point as longitude, latitude, name, the reverse of the parameter
        // order. coordinate=gaode marks the points as AMap coordinates, and here the numbers
        // arrive as doubles rather than strings.
        uriString.append("http://uri.amap.com/navigation?");
        uriString.append("from=").append(sLongitude).append(",").append(sLatitude).append(",").append(sName);
        uriString.append("&to=").append(dLongitude).append(",").append(dLatitude).append(",").append(dName);
        uriString.append("&mode=car");
        uriString.append("&policy=1");
        uriString.append("&src=mypage");
        uriString.append("&coordinate=gaode");
        uriString.append("&callnative=0");
        intent.setData(Uri.parse(uriString.toString()));
        context.startActivity(intent);
    }
}
