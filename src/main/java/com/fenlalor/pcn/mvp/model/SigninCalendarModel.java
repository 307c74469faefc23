/*
 * Wraps the sign-in calendar's server calls and a face verification, turning each outcome into a
 * callback. The network methods share one pattern. A request from NetWorkManager, or from
 * RetrofitFactory for the game config, is observed on the Android main thread. An RxSubscriber
 * then sends a successful reply's payload to onSuccess and a rejected reply's message to
 * onFailure. No state is kept between calls, and CommonCallback results carry a Constants tag so
 * one listener can tell which call answered.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.baidufp.APIService;
import com.fenlalor.pcn.baidufp.OnResultListener;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.entity.GameConfigBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.home.Constants;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RetrofitFactory;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.LoginPayFaceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

public class SigninCalendarModel implements Model {

    /**
     * con must be an AppCompatActivity, because it is cast when the subscriber is built; any other
     * Context throws ClassCastException there. isshowLoading is handed to the subscriber
     * unchanged.
     */
    public void getSignList(Context con, boolean isshowLoading, final ModelCallback callback) {
        NetWorkManager.getRequest().getSignList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) con, isshowLoading) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // A reply that arrives with isSuccess false still lands here, so the
                        // failure text comes from the reply body rather than from onError.
                        if (data.isSuccess()) {
                            callback.onSuccess(data.getData());
                        } else {
                            callback.onFailure(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs first, then the caller gets the throwable's
                        // message, which can be null.
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * Verifies the image at path through the shared APIService, using tempToken and an access
     * token read from the no_user preferences file under baidu_face_sdk_token. If that entry was
     * never stored, the given default is used instead. Both outcomes are tagged FACECONTRAST.
     */
    public void baiduFaceLogin(String path, String tempToken, final CommonCallback callback) {
        File faceFile = new File(path);
        SPUtils spUtils = SPUtils.getInstance("no_user");
        String accessToken = spUtils.getString("baidu_face_sdk_token", "");
        // The token is set on the instance before verify is called, so the request below is made
        // after it is in place.
        APIService.getInstance().setAccessToken(accessToken);
        APIService.getInstance().verify(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult result) {
                callback.onSuccess(result, "", Constants.FACECONTRAST);

            }

            @Override
            public void onError(FaceException error) {
                // Error code 18 passes only its message; any other code is appended with no
                // separator, so message "fail" with code 222 becomes "fail222".
                if (error.getErrorCode() == 18) {
                    callback.onFailure(error.getErrorMessage(), Constants.FACECONTRAST);
                } else {
                    callback.onFailure(error.getErrorMessage() + error.getErrorCode(), Constants.FACECONTRAST);
                }
            }
        }, faceFile, tempToken);
    }

    public void sign(Context con, Map<String, Object> map, boolean isshowLoading, final CommonCallback callback) {
        NetWorkManager.getRequest().sign(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) con, isshowLoading) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.isSuccess()) {
                            callback.onSuccess(data.getData(), data.getMessage(), Constants.SIGNIN);
                        } else {
                            // A result of -5001 first opens the face flow through
                            // LoginPayFaceUtils, and the caller still receives onFailure right
                            // after.
                            if (data.getResult() == -5001) {
                                LoginPayFaceUtils.getInstance().openFace(con);
                            }
                            callback.onFailure(data.getMessage(), Constants.SIGNIN);
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        // The failure code string, not a server message, is what reaches the
                        // callback here.
                        super.onFail(code);
                        callback.onFailure(code, Constants.SIGNIN);
                    }
                });
    }

    public void validAccount(Context con, String phone, boolean isshowLoading, final ModelCallback<ValidAccountBean> callback) {
        NetWorkManager.getRequest().validAccount(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ValidAccountBean>>((AppCompatActivity) con, isshowLoading) {

                    @Override
                    public void onSuccess(BaseResponse<ValidAccountBean> data) {
                        if (data.isSuccess()) {
                            callback.onSuccess(data.getData());
                        } else {
                            callback.onFailure(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        super.onFail(code);
                        callback.onFailure(code);
                    }
                });
    }

    /**
     * Uses the third Retrofit instance and an RxSubscriber built without an activity, so no
     * loading flag applies. The request is subscribed on the io scheduler and its result is
     * delivered on the main thread.
     */
    public void getGameConfig(final ModelCallback<GameConfigBean> callback) {
        RetrofitFactory.getThirdInstance().gameConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<GameConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<GameConfigBean> data) {
                        callback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFail(String code) {
                        super.onFail(code);
                        callback.onFailure(code);
                    }
                });
    }
}
