/*
 * Issues card and site requests for an add-card screen through NetWorkManager's request interface
 * and reports each outcome to a CommonCallback. Every method follows one pattern: build the
 * request, move results onto the Android main thread, subscribe with an RxSubscriber bound to the
 * caller's activity, then route server success, server refusal and transport errors to the
 * callback. The int type passed back, 1 to 7 in method order, tells a presenter sharing one
 * callback which request answered. The Context must be an AppCompatActivity, or the cast throws
 * ClassCastException while the subscriber is built.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     description  : 处理添加卡片的 Model
 * </pre>
 */

public class AddCardModel implements Model {





    // 获取自建系统名称列表
    public void getSystemSiteTypes(Context context, boolean isShowLoading,
                                   final CommonCallback callback) {
        // observeOn puts onSuccess and onError on the main thread, so the callback can touch views
        // directly.
        NetWorkManager.getRequest().getSystemSiteTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<SystemSiteTypesBean>>>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse<List<SystemSiteTypesBean>> listBaseResponse) {


                        // isSuccess separates a server-side refusal from a good answer; on refusal
                        // only the server's message reaches the callback, with type 1.
                        if (listBaseResponse.isSuccess()) {
                            callback.onSuccess(listBaseResponse.getData(),listBaseResponse.getMessage(),1);
                        }else {
                            callback.onFailure(listBaseResponse.getMessage(),1);
                        }
                    }


                    @Override
                    public void onError(Throwable ex) {
                        // The base RxSubscriber handling runs first, then the callback hears of
                        // the failure; getMessage may return null, so the callback must accept a
                        // null message.
                        super.onError(ex);
                        callback.onFailure(ex.getMessage(),1);
                    }
                });
    }



    // 获取自建系统下面的站点
    public void getSystemSites(Context context,Map<String,Object> params,boolean isShowLoading,
                               final CommonCallback callback) {
        // params goes to the request as given; nothing here checks its keys or values.
        NetWorkManager.getRequest().getSystemSites(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<WebSiteInfoSystemBean>>>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse<List<WebSiteInfoSystemBean>> listBaseResponse) {


                        if (listBaseResponse.isSuccess()) {
                            // Hands over only the site list from the response data, tagged type 2.
                            callback.onSuccess(listBaseResponse.getData(),listBaseResponse.getMessage(),2);
                        }else {
                            callback.onFailure(listBaseResponse.getMessage(),2);
                        }
                    }


                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        callback.onFailure(ex.getMessage(),2);
                    }
                });
    }


    // 编辑网址（添加卡片）
    public void editWebSiteMy(Context context,Map<String,Object> params,boolean isShowLoading,
                               final CommonCallback callback) {
        // Saves the card described by params; every outcome is tagged type 3.
        NetWorkManager.getRequest().editWebSiteMy(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {


                        if (response.isSuccess()) {
                            // Unlike the list requests, the whole BaseResponse is passed as data
                            // rather than getData, so the receiver must unwrap it.
                            callback.onSuccess(response,response.getMessage(),3);
                        }else {
                            callback.onFailure(response.getMessage(),3);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        callback.onFailure(ex.getMessage(),3);
                    }
                });
    }



    // 删除我的卡片
    public void deleleWebSiteMy(Context context,Map<String,Object> params,boolean isShowLoading,
                              final CommonCallback callback) {
        // Deletes a card; on success the whole response is again handed over, tagged type 4.
        NetWorkManager.getRequest().deleleWebSiteMy(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {


                        if (response.isSuccess()) {
                            callback.onSuccess(response,response.getMessage(),4);
                        }else {
                            callback.onFailure(response.getMessage(),4);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        callback.onFailure(ex.getMessage(),4);
                    }
                });
    }


    // 搜索自建系统的站点
    public void searchSystemSites(Context context,Map<String,Object> params,boolean isShowLoading,
                                final CommonCallback callback) {
        // The subscriber uses a raw BaseResponse, so the search results reach the callback as an
        // untyped Object that the receiver must cast.
        NetWorkManager.getRequest().searchSystemSites(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {


                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData(),response.getMessage(),5);
                        }else {
                            callback.onFailure(response.getMessage(),5);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        callback.onFailure(ex.getMessage(),5);
                    }
                });
    }


    // 创建idp集成用户
    public void createCas(Context context,String casName,boolean isShowLoading,
                                  final CommonCallback callback) {
        // Sends only casName; the result data goes back tagged type 6.
        NetWorkManager.getRequest().createCas(casName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {


                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData(),response.getMessage(),6);
                        }else {
                            callback.onFailure(response.getMessage(),6);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        callback.onFailure(ex.getMessage(),6);
                    }
                });
    }


    // 绑定用户
    public void bindCasUser(Context context,String casName,int siteId,boolean isShowLoading,
                          final CommonCallback callback) {
        // Binds casName to the site with id siteId; every outcome is tagged type 7.
        NetWorkManager.getRequest().bindCasUser(casName,siteId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse response) {


                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData(),response.getMessage(),7);
                        }else {
                            callback.onFailure(response.getMessage(),7);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // As in the other methods, a transport error carries the same type as a
                        // server refusal, so the receiver cannot tell the two apart by type alone.
                        callback.onFailure(ex.getMessage(),7);
                    }
                });
    }


}
