/*
 * Loads the user's profile, authentication record and signing status from the server, and runs a
 * face verification, delivering results to callbacks. Each network method observes on the main
 * thread through an RxSubscriber bound to the calling activity, and splits each reply on isSuccess
 * into onSuccess or onFailure. getPersonInfo merges two requests into one stream, so its callback
 * can fire once per reply. baiduFaceLogin reads its token from preferences and tags its outcomes
 * with 14.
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
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UserInfoModel implements Model {
    /**
     * Observable.merge subscribes to both requests and emits their replies as each finishes, in no
     * fixed order. onSuccess can therefore run twice, each time with a whole BaseResponse rather
     * than its data, and the caller must tell the profile reply from the auth reply by its
     * content. Both requests are subscribed on the io scheduler.
     */
    public void getPersonInfo(Context con,boolean isshowLoading, final ModelCallback<BaseResponse> callback) {
            Observable.merge(NetWorkManager.getRequest().getPersonInfo(), NetWorkManager.getRequest().getAuthStatus())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) con, isshowLoading) {
                        @Override
                        public void onSuccess(BaseResponse data) {
                            if (data.isSuccess()) {
                                callback.onSuccess(data);
                            } else {
                                callback.onFailure(data.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String code) {
                            // The merged stream ends at the first error, so a reply still pending
                            // from the other request is not delivered.
                            super.onFail(code);
                            callback.onFailure(code);
                        }
                    });

    }

    /**
     * signType is forwarded unchanged; the callback receives the SignedStatusBean payload or the
     * server's message.
     */
    public void signedStatus(Context con, String signType,boolean isshowLoading, final ModelCallback<SignedStatusBean> callback) {
        NetWorkManager.getRequest().signedStatus(signType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<SignedStatusBean>>((AppCompatActivity) con, isshowLoading) {
                    @Override
                    public void onSuccess(BaseResponse<SignedStatusBean> data) {
                        if (data.isSuccess()) {
                            callback.onSuccess(data.getData());
                        } else {
                            callback.onFailure(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        callback.onFailure(code);
                    }
                });
    }
    /**
     * Sets the token stored under baidu_face_sdk_token in the no_user preferences on APIService,
     * then verifies the image at path with tempToken. Error code 18 keeps the bare message, while
     * other codes are appended to it, so "fail" with code 7 gives "fail7".
     */
    public void baiduFaceLogin(String path,String tempToken, final CommonCallback callback){
        File faceFile = new File(path);
        SPUtils spUtils = SPUtils.getInstance("no_user");
        String accessToken = spUtils.getString("baidu_face_sdk_token", "");
        APIService.getInstance().setAccessToken(accessToken);
        APIService.getInstance().verify(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult result) {
                callback.onSuccess(result,"",14);

            }

            @Override
            public void onError(FaceException error) {
                if (error.getErrorCode() == 18) {
                    callback.onFailure(error.getErrorMessage(), 14);
                } else {
                    callback.onFailure(error.getErrorMessage()+error.getErrorCode(), 14);
                }
            }
        },faceFile,tempToken);
    }
    /**
     * Requests only the authentication record; a successful reply hands its
     * AuthenticationSavedInfoBean payload to the callback.
     */
    public void getAuthStatus(Context con, boolean isshowLoading,  final ModelCallback<AuthenticationSavedInfoBean> callback) {
        NetWorkManager.getRequest().getAuthStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<AuthenticationSavedInfoBean>>((AppCompatActivity) con, isshowLoading) {
                    @Override
                    public void onSuccess(BaseResponse<AuthenticationSavedInfoBean> data) {
                        if (data.isSuccess()) {
                            callback.onSuccess(data.getData());
                        } else {
                            callback.onFailure(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        super.onFail(code);
                    }
                });
    }

}
