/*
 * Handles account entry. Login, SMS sending and the account check go through NetWorkManager on the
 * main thread, with an RxSubscriber built from the caller's AppCompatActivity. Third-party login
 * instead asks the Umeng share SDK for the platform's user info and returns the uid. The network
 * calls report to CommonCallback with literal tags, 1001 for login and 1002 for the account check.
 * The SMS path uses SendMsgCallBack and the third-party path uses ThirdPartyCallBack<String>.
 */
package com.fenlalor.pcn.mvp.model;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.SendMsgCallBack;
import com.fenlalor.pcn.mvp.callback.ThirdPartyCallBack;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class LoginModel implements Model {

    /**
     * Uses a raw RxSubscriber, so the reply is an untyped BaseResponse and getData() reaches the
     * callback uncast.
     */
    public void login(Context mContext, Map<String, Object> param, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().login(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse loginResponse) {
                        if (loginResponse.isSuccess()) {
                            // The static flag is cleared before the callback runs, so anything the
                            // callback triggers already sees false.
                            MainActivity.isSkipStartAgreement = false;
                            commonCallback.onSuccess(loginResponse.getData(), loginResponse.getMessage(), 1001);
                        } else {
                            commonCallback.onFailure(loginResponse.getMessage(), 1001);
                        }
                    }

                    @Override
                    public void onFail(String failStr) {
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, 1001);
                    }
                });
    }

    /**
     * 发送短信
     *
     * @param mContext
     * @param param
     * @param showProgress
     * @param commonCallback
     */
    public void sendMsg(Context mContext, Map<String, Object> param, boolean showProgress,
                        final SendMsgCallBack commonCallback) {

        // Only onSuccess is overridden. A refused request reaches onSendFailure, but a transport
        // error is handled only by RxSubscriber, which never receives this callback, so
        // SendMsgCallBack is not told.
        NetWorkManager.getRequest().sendSms(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse loginResponse) {
                        if (loginResponse.isSuccess()) {
                            // Only the server message is passed on success; any data in the reply
                            // is not forwarded.
                            commonCallback.onSuccess(loginResponse.getMessage());
                        } else {
                            commonCallback.onSendFailure(loginResponse.getMessage());
                        }
                    }

                });
    }

    /**
     * 判断账号是否存在
     *
     * @param mContext
     * @param account
     * @param showProgress
     * @param commonCallback
     */
    public void validAccount(Context mContext, String account, boolean showProgress, final CommonCallback commonCallback) {
        // Reports under literal tag 1002 on success, on refusal and on onFail alike, with the
        // ValidAccountBean as the success data.
        NetWorkManager.getRequest().validAccount(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ValidAccountBean>>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse<ValidAccountBean> loginResponse) {
                        if (loginResponse.isSuccess()) {
                            commonCallback.onSuccess(loginResponse.getData(), loginResponse.getMessage(), 1002);
                        } else {
                            commonCallback.onFailure(loginResponse.getMessage(), 1002);
                        }
                    }

                    @Override
                    public void onFail(String failStr) {
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, 1002);
                    }
                });
    }


    /**
     * Reports through getOpenidSuccess with the uid or getOpenidFailure with a message. Every
     * listener outcome except onStart ends in exactly one of those two calls.
     */
    public void thirdPartyLogin(final Activity mActivity, SHARE_MEDIA mediaType,
                                final ThirdPartyCallBack<String> authListener) {
        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to run authorization as part of fetching user info. setShareConfig installs
        // this on the UMShareAPI instance before getPlatformInfo runs.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mActivity).setShareConfig(config);
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, mediaType, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                String openId = null;
                // When action equals 1 the map is never read, openId stays null, and the empty
                // check below reports failure.
                if (action != 1) {
                    StringBuilder sb = new StringBuilder();
                    for (String key : map.keySet()) {
                        sb.append(key).append(" : ").append(map.get(key)).append("\n");
                    }
                    openId = map.get("uid");
                }
                String err = null;
                // ObjectUtils.isEmpty covers both a missing "uid" key (null) and an empty string.
                // Either case becomes the str_login_failure resource text.
                if (ObjectUtils.isEmpty(openId)) {
                    err = mActivity.getString(R.string.str_login_failure);
                    authListener.getOpenidFailure(err);
                } else {
                    authListener.getOpenidSuccess(openId);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The throwable's message is passed as is and may be null.
                authListener.getOpenidFailure(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // A cancel produces the same failure text as an empty uid, so the listener cannot
                // tell the two apart.
                authListener.getOpenidFailure(mActivity.getString(R.string.str_login_failure));
            }
        });
    }
}
