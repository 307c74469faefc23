/*
 * Sends registration and mobile-number validation requests built from caller-supplied parameter
 * maps, and reports back through a ModelCallback typed on BaseResponse. Both methods observe on
 * the main thread and handle results the same way. A successful response is handed over whole,
 * while a server failure or a transport failure is reduced to its message string.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class RegisterModel implements Model {
    /**
     * 注册
     *
     * @param context
     * @param maps
     * @param isShow
     * @param modelCallback
     */
    public void register(Context context, Map<String, Object> maps, boolean isShow, final ModelCallback<BaseResponse> modelCallback) {
        // The maps argument goes to the register request unchanged, so field names and values are
        // up to the caller. The context must be an AppCompatActivity, or the cast for RxSubscriber
        // throws.
        NetWorkManager.getRequest().register(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // The whole response is passed, not just getData, so the caller can
                            // read any field it needs.
                            modelCallback.onSuccess(baseResponse);
                        } else {
                            modelCallback.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        modelCallback.onFailure(msg);
                    }
                });
    }

    /**
     * 验证手机号
     *
     * @param context
     * @param maps
     * @param isShow
     * @param modelCallback
     */
    public void regValidateMobile(Context context, Map<String, Object> maps, boolean isShow, final ModelCallback<BaseResponse> modelCallback) {
        // Same flow as register, aimed at regValidateMobile, with success and failure reaching the
        // same callback shape.
        NetWorkManager.getRequest().regValidateMobile(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            modelCallback.onSuccess(baseResponse);
                        } else {
                            modelCallback.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        modelCallback.onFailure(msg);
                    }
                });
    }
}
