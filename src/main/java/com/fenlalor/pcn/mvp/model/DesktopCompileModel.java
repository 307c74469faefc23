/*
 * Runs three desktop-editing requests, swapping card order, deleting an integration user and
 * deleting a card, and reports each to a NormalCallback. Results move to the main thread, and the
 * subscriber is an RxSubscriber built from the caller's AppCompatActivity and the loading flag.
 * Server success passes only getData, while refusals and transport errors pass a message.
 * NormalCallback carries no type, so a callback shared by two calls cannot tell which one
 * answered.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.mvp.callback.NormalCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

/**
 * <pre>
 *     description  : 桌面编辑的model
 * </pre>
 */

public class DesktopCompileModel implements Model {


    // 交换站点位置
    public void swapWebSiteOrderMy(Context context,Map<String,Object> params,boolean isShowLoading,
                           final NormalCallback callback) {
        // params describes the swap and goes to the request as given; nothing is checked here.
        NetWorkManager.getRequest().swapWebSiteOrderMy(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {


                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        }else {
                            callback.onFailure(response.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // getMessage may be null, in which case onFailure receives null.
                        callback.onFailure(ex.getMessage());
                    }
                });
    }


    // 删除idp集成用户
    public void deleteCas(Context context, int siteId, boolean isShowLoading,
                          final NormalCallback callback) {
        // siteId is the only argument sent; the response data goes back on success.
        NetWorkManager.getRequest().deleteCas(siteId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {


                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        }else {
                            callback.onFailure(response.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        callback.onFailure(ex.getMessage());
                    }
                });
    }


    // 删除我的卡片
    public void deleleWebSiteMy(Context context,Map<String,Object> params,boolean isShowLoading,
                                final NormalCallback callback) {
        // Same request as AddCardModel.deleleWebSiteMy, but success passes getData instead of the
        // whole response and no type is attached.
        NetWorkManager.getRequest().deleleWebSiteMy(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {


                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        }else {
                            callback.onFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        callback.onFailure(ex.getMessage());
                    }
                });
    }
}
