/*
 * Reports whether an HTTP proxy is set. On Ice Cream Sandwich and later it reads the
 * http.proxyHost and http.proxyPort system properties, and on earlier versions it asks
 * android.net.Proxy. It returns true only for a non-empty host with a port other than -1.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

/**
 * 描述 网络判断
 */
public class NetUtils {

    /**
     * 描述：获取代理设置
     *
     * @param context 用于获取设置参数
     */
    @SuppressWarnings("deprecation")
    public static boolean isWifiProxy(Context context) {
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // An unset port becomes -1, which makes the result false, and a non-numeric value
            // makes parseInt throw NumberFormatException.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!(TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1));

    }
}
