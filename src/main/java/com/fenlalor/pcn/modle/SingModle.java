package com.fenlalor.pcn.modle;

import android.app.Activity;

import com.google.gson.Gson;
import com.fenlalor.pcn.ben.AbnormalAccountEvent;
import com.fenlalor.pcn.ben.FinishSignEvent;
import com.fenlalor.pcn.ben.SignedStatusRequestResultBean;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.view.SignDialog;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingModle {

    public void sing() {

        // Reads whatever the location model last stored; nothing here waits for a fresh fix.
        double latitude = GetLocaiontModle.mLatitude;
        double longitude = GetLocaiontModle.mLongitude;

        KLog.i("签到", "经度：" + longitude + " 纬度：" + latitude);

        GetExtranetIp(latitude, longitude);

    }

    /**
     * Takes latitude before longitude, while sendSignRequest takes longitude first; each call
     * below passes them back in that order.
     */
    private void GetExtranetIp(final double latitude, final double longitude) {

        HttpRequestModle.sendGetExtranetIpRequest(new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                try {
                    String result = (String) object;
                    String ip = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                    Pattern pattern = Pattern.compile(ip);

                    Matcher matcher = pattern.matcher(result.toString());//匹配ip地址
                    if (matcher.find()) {
                        String ipLine = matcher.group();
                        KLog.i("获取ip地址", "ip：" + ipLine);
                        sendSignRequest(longitude, latitude, ipLine);
                    } else {
                        KLog.i("获取ip地址", "ip：0.0.0.0");
                        sendSignRequest(longitude, latitude, "0.0.0.0");
                    }
                } catch (Exception e) {
                    // A response that is not a String fails the cast and lands here, still falling
                    // back to 0.0.0.0.
                    KLog.i("获取ip地址", "ip：0.0.0.0");
                    sendSignRequest(longitude, latitude, "0.0.0.0");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                KLog.i("获取不到ip地址");
                sendSignRequest(longitude, latitude, "0.0.0.0");
            }
        });
    }

    private void sendSignRequest(double longitude, double latitude, String ip) {
        HttpRequestModle.sendSignRequestRequest(longitude, latitude, ip, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                KLog.i("签到接口", "签到成功" + object);
                // Posts true on any reply that reaches onSuccess; the response body is only
                // logged, not inspected.
                EventBus.getDefault().post(new FinishSignEvent(true));
            }

            @Override
            public void onFailure(String errorMsg) {
                KLog.e("签到接口", "签到失败" + errorMsg);
                EventBus.getDefault().post(new FinishSignEvent(false));
            }
        });
    }

    public static void getSignedStatus(final Activity activity) {
        HttpRequestModle.sendGetSignedStatusRequest(new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                KLog.i("获取签到状态接口", "获取成功" + object);
                String result = (String) object;
                try {
                    Gson gson = new Gson();
                    SignedStatusRequestResultBean signedStatusRequestResultBean = gson.fromJson(result, SignedStatusRequestResultBean.class);
                    boolean islock = signedStatusRequestResultBean.getIslock();
                    boolean success = signedStatusRequestResultBean.getSuccess();
                    // Not successful and not locked shows the dialog; locked takes the second
                    // branch whatever success says; successful and unlocked does nothing.
                    if (!success && !islock) {
                        SignDialog signDialog = new SignDialog(activity);
                        signDialog.setData(signedStatusRequestResultBean);
                        signDialog.show();
                    } else if (islock) {
                        // Lock path: SPUtils.clear wipes the stored preferences before the
                        // server's message is posted in the event.
                        String message = signedStatusRequestResultBean.getMessage();
                        //清除本地存储的数据
                        SPUtils.clear(activity);
                        //发送事件通知别处当前账号异常
                        EventBus.getDefault().post(new AbnormalAccountEvent("账号异常", message));
                    }
                } catch (Exception e) {
                    // Malformed JSON ends here silently, with no dialog and no event.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                KLog.e("获取签到状态接口", "获取失败" + errorMsg);
            }
        });
    }

}
