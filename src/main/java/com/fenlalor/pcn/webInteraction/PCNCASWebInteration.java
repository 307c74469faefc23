/*
 * Bridges a web page in the WebView to native Android actions. The page calls the one
 * JavaScript-exposed method with a JSON string, and its numeric "type" picks an action that runs
 * on the UI thread. Some actions open other activities with startActivityForResult, so their
 * results return to the host Activity rather than to this class. Others send a request through
 * NetWorkManager and show a shared loading dialog while it runs. They then pass the response back
 * by evaluating a named JavaScript callback whose single-quoted argument is escaped by
 * escapeJsString.
 */
package com.fenlalor.pcn.webInteraction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.pay.PayActivity;
import com.fenlalor.pcn.ui.activity.AuthenticationActivity;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PCNCASWebInteration {
    private Activity mContext;
    private WebView mWebView;
    /**
     * Built on the first request and then reused, so overlapping requests share one dialog, and
     * the first request to finish hides it for all of them.
     */
    private QMUITipDialog mLoadingDialog;
    /**
     * Application id sent with the user-info and auth-info requests; it is fixed at construction.
     */
    private int mCasAppId;

    public PCNCASWebInteration(Activity act, WebView webView, int casAppId) {
        mContext = act;
        mWebView = webView;
        mCasAppId = casAppId;
    }

    /**
     * The JSON values are read before the action is posted with runOnUiThread, because the actions
     * start activities, show dialogs and touch the WebView.
     */
    @JavascriptInterface
    public void jsTunedupNativeWithTypeParamSign(final String json) {
        LogUtils.e("YGWebInteraction:", "\ntype = " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Presence is tested by a substring search on the raw text, not by key. If a value
            // merely contains "type" and the key is missing, getInt throws, and the JSONException
            // handler drops the whole call. A missing type falls back to 0, which reaches the
            // default branch and does nothing.
            final int type = json.contains("type") ? jsonObject.getInt("type") : 0;
            final String accesstoken = json.contains("accesstoken") ? jsonObject.getString("accesstoken") : "";
            final String apipath = json.contains("apipath") ? jsonObject.getString("apipath") : "";
            // Read once before posting, so the lambda captures fixed values.
            final String nodeId = String.valueOf(AppDataUtils.getNodeId());
            final int state = SPUtils.getInstance("user_info").getInt("authstate");
            mContext.runOnUiThread(() -> {
                switch (type) {
                    //关闭页面
                    case 3006:
                        mContext.finish();
                        break;
                    //认证
                    case 3003:
                        // An authstate of 0 opens the security center in mode 6 with the flag set;
                        // any other value opens AuthenticationActivity for a result under
                        // REQUEST_AUTH_LOGIN.
                        if (state == 0) {
                            SecurityCenterActivity.actionStart(mContext, 6, true);
                        } else {
                            Intent intent = new Intent(mContext, AuthenticationActivity.class);
                            mContext.startActivityForResult(intent, WebViewActivity.REQUEST_AUTH_LOGIN);
                        }
                        break;
                    //获取用户信息
                    case 3001:
                        getUserInfo(accesstoken, mCasAppId);
                        break;
                    //获取认证信息
                    case 3002:
                        getAuthInfo(accesstoken, mCasAppId);
                        break;
                    //获取经纬度信息
                    case 3005:
                        String longitude = SPUtils.getInstance("sp_location").getString("longitude");
                        String latitude = SPUtils.getInstance("sp_location").getString("latitude");
                        // The JS callback receives latitude first, then longitude. Each is escaped
                        // so that a stored quote or line break cannot end the string literal, and
                        // a null value arrives as the text 'null'.
                        String locationJsfun = String.format("javascript:casGetLocatioCompletion('%s','%s')", escapeJsString(latitude), escapeJsString(longitude));
                        callJsFun(locationJsfun);
                        break;
                    //鉴权
                    case 3007:
                        // The signature is the MD5 hex of apipath, accesstoken, node id, a fixed
                        // literal and the app salt, concatenated in that order. Changing the order
                        // or any part changes the digest sent with the request.
                        String auth = EncryptUtils.encryptMD5ToString(apipath + accesstoken + nodeId + "81122" + AppDataUtils.getSalt());
                        casAuth(apipath, auth, accesstoken);
                        break;
                    //支付
                    case 3004:
                        Intent intent = new Intent(mContext, PayActivity.class);
                        Bundle bundle = new Bundle();
                        // The page's raw JSON is forwarded unchanged, so PayActivity reads its own
                        // payment fields from it; the outcome comes back to the host Activity
                        // under REQUEST_CAS_PAY.
                        bundle.putString("jsonData", json);
                        intent.putExtras(bundle);
                        mContext.startActivityForResult(intent, WebViewActivity.REQUEST_CAS_PAY);
                        break;
                    default:
                        break;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The script's return value is only logged. Callers reach this on the UI thread, through
     * runOnUiThread or through observeOn on the main thread.
     */
    private void callJsFun(String jsFun) {
        mWebView.evaluateJavascript(jsFun, value -> {
            LogUtils.e("onReceiveValue: " + value);
        });
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return "null";
        }
        // The extra 16 characters of capacity leave room for a few escapes; the builder grows past
        // that as needed.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Gson serializes the response back to JSON and hands it to casGetUserInfoCom. An HTTP error
     * body goes to the same callback, so the page has to tell the two apart by their content.
     */
    private void getUserInfo(String token, int appId) {
        NetWorkManager.getRequest()
                .casGetUserInfo(token, appId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog appears as soon as the request subscribes; onComplete or
                        // onError hides it.
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        String result = new Gson().toJson(response);
                        Log.e("getUserInfo", "onSuccess: " + result);
                        String userInfoJsFun = String.format("javascript:casGetUserInfoCom('%s')", escapeJsString(result));
                        callJsFun(userInfoJsFun);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Dismissed first, so the dialog closes even if the error body cannot be
                        // read.
                        dismissLoading();
                        // only HTTP errors carry a response body
                        if (!(e instanceof HttpException)) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            // If the body cannot be read, the IOException is only printed and the
                            // page gets no callback.
                            String message = ((HttpException) e).response().errorBody().string();
                            Log.e("onError", "onError: " + message);
                            String userInfoJsFun = String.format("javascript:casGetUserInfoCom('%s')", escapeJsString(message));
                            callJsFun(userInfoJsFun);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Follows the same flow as getUserInfo but for certification info, replying through
     * casGetUserCerInfoCom for both success and HTTP error bodies.
     */
    private void getAuthInfo(String token, int appId) {
        NetWorkManager.getRequest()
                .casGetAuthInfo(token, appId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        String result = new Gson().toJson(response);
                        Log.e("getAuthInfo", "onSuccess: " + result);
                        String authInfoJsFun = String.format("javascript:casGetUserCerInfoCom('%s')", escapeJsString(result));
                        callJsFun(authInfoJsFun);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissLoading();
                        // only HTTP errors carry a response body
                        if (!(e instanceof HttpException)) {
                            e.printStackTrace();
                            return;
                        }
                        try {
                            String message = ((HttpException) e).response().errorBody().string();
                            Log.e("onError", "onError: " + message);
                            String authInfoJsFun = String.format("javascript:casGetUserCerInfoCom('%s')", escapeJsString(message));
                            callJsFun(authInfoJsFun);
                        }catch (IOException ex){
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Sends the signed path for authorization. Only a success reaches the page, through
     * casAuthorizationSuccess; an error just hides the loading dialog.
     */
    private void casAuth(String apipath, String auth, String accesstoken) {
        NetWorkManager.getRequest()
                .casAuthorization(apipath, auth, accesstoken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        String result = new Gson().toJson(response);
                        Log.e("casAuth", "onSuccess: " + result);
                        String authJsFun = String.format("javascript:casAuthorizationSuccess('%s')", escapeJsString(result));
                        callJsFun(authJsFun);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                       dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    private void showLoading() {
        if (mLoadingDialog == null) {
            // The dialog is bound to the host Activity, so it lives only as long as that Activity.
            mLoadingDialog = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }
        mLoadingDialog.show();
    }

    /**
     * Does nothing if no request has shown the dialog yet.
     */
    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
