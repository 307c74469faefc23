/*
 * Builds the request parameter maps for the security verification flow: security context, login,
 * safety-check status, SMS sending, device removal and opening safety check. Each static method
 * returns a new HashMap keyed by lowercase field names, so callers may add or change entries
 * freely. The methods that need the current location read it from the "user_info" SPUtils store.
 * Those that need this device's id without taking it as an argument get it from UniqueUtil.
 */
package com.fenlalor.pcn.verify.params;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.verify.UniqueUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全认证相关的参数
 */
public class VerifyParams {

    /**
     * 安全认证上下文参数
     */
    public static Map<String, Object> securityContextParams(String checkMobileToken) {
        Map<String, Object> params = new HashMap<>();
        // Coordinates are whatever strings were last stored under "longitude" and "latitude", and
        // they go into the map as strings, not numbers.
        String longitude = SPUtils.getInstance("user_info").getString("longitude");
        String latitude = SPUtils.getInstance("user_info").getString("latitude");
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("deviceid", UniqueUtil.getInstance().getUniqueID());
        // checkMobileToken is put even when null, since HashMap accepts null values.
        params.put("checkmobiletoken", checkMobileToken);
        params.put("devicemodel", DeviceUtils.getModel());
        return params;
    }


    /**
     * 登录参数
     */
    public static Map<String, Object> getLoginParams(String noDecode, String password, String loginType, String checkMobileToken, String tm, String authCode, String gtClientId, String openId, String openType) {
        String longitude = SPUtils.getInstance("user_info").getString("longitude");
        String latitude = SPUtils.getInstance("user_info").getString("latitude");
        // Here the device id goes under "deviceuid" and the model under "devicetype", unlike
        // securityContextParams, which uses "deviceid" and "devicemodel".
        Map<String, Object> params = new HashMap<>();
        params.put("nodecode", noDecode);
        params.put("password", password);
        params.put("authcode", authCode);
        params.put("logintype", loginType);
        params.put("deviceuid", UniqueUtil.getInstance().getUniqueID());
        params.put("devicetype", DeviceUtils.getModel());
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("latitude", latitude);
        params.put("gtclientid", gtClientId);
        // openid and opentype are added only when non-empty, so callers without them get no such
        // keys at all.
        if (ObjectUtils.isNotEmpty(openId))
            params.put("openid", openId);
        if (ObjectUtils.isNotEmpty(openType))
            params.put("opentype", openType);
        // tm is likewise dropped when null or empty; every other login key is always present, even
        // with a null value.
        if (!TextUtils.isEmpty(tm))
            params.put("tm", tm);
        params.put("checkmobiletoken", checkMobileToken);
        return params;
    }


    /**
     * 安全检测状态参数
     */
    public static Map<String, Object> getSafeCheckStatus(String deviceId, String nodeCode) {
        // Unlike the other builders that send a device id, this one takes it from the caller
        // instead of reading it from UniqueUtil.
        Map<String, Object> params = new HashMap<>();
        params.put("nodecode", nodeCode);
        params.put("deviceid", deviceId);
        return params;
    }


    /**
     * 发送短信参数
     */
    public static Map<String, Object> getSmsParams(String mobileNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileno", mobileNo);
        // typeid is stored as an Integer, not a String, so the map holds mixed value types.
        params.put("typeid", 9);
        params.put("content", "");
        return params;
    }

    /**
     * 删除设备
     */
    public static Map<String, Object> deleteDeviceParams(String removeDeviceId){
        Map<String, Object> params = new HashMap<>();
        // The current device is always this one, taken from UniqueUtil; only the device to remove
        // comes from the caller.
        params.put("currentdeviceid",UniqueUtil.getInstance().getUniqueID());
        params.put("removedeviceid",removeDeviceId);
        return params;
    }

    /**
     * 开通安全验证参数
     */
    public static Map<String, Object> openSafeCheck(String deviceId, String pwdTypeId, String devTypeId, String isOpen, String pwd, String deviceModel) {
        // All six values, including the isOpen flag, are passed through as the strings given,
        // nulls included.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceid", deviceId);
        params.put("pwdtypeid", pwdTypeId);
        params.put("devtypeid", devTypeId);
        params.put("isopen", isOpen);
        params.put("pwd", pwd);
        params.put("devicemodel", deviceModel);
        return params;
    }
}
