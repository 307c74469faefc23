/*
 * Wraps three website requests: the system site types, one page of system sites for a type, and
 * adding or editing the user's website. Each reply is observed on the Android main thread and sent
 * to a CommonCallback tagged 1, 2 or 3 respectively, with the server message on success.
 * MyDeskModel uses some of the same numbers for other requests, so a code only identifies a
 * request within the callback given here.
 */
package com.fenlalor.pcn.remodeling.mvp;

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

public class WebsiteModel implements Model {

    /**
     * Each RxSubscriber in this class is built by casting the context to AppCompatActivity, so the
     * context must be one. The list of types arrives with code 1.
     */
    public void getSystemSiteTypes(Context context, boolean isDialog, final CommonCallback callback) {
        NetWorkManager.getRequest().getSystemSiteTypes().observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse<List<SystemSiteTypesBean>>>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse<List<SystemSiteTypesBean>> response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData(), response.getMessage(), 1);
                        } else {
                            callback.onFailure(response.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Thrown errors and unsuccessful flags share a code, so the callback
                        // cannot tell them apart by code; getMessage may return null.
                        callback.onFailure(e.getMessage(), 1);
                    }
                });
    }

    /**
     * typeId, page and pageSize go to getSystemSites unchanged; the page of results arrives with
     * code 2, and no paging state is kept here.
     */
    public void getSystemSites(Context context, int typeId, int page, int pageSize, boolean isDialog, final CommonCallback callback) {
        NetWorkManager.getRequest().getSystemSites(typeId, page, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse<List<WebSiteInfoSystemBean>>>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse<List<WebSiteInfoSystemBean>> response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData(), response.getMessage(), 2);
                        } else {
                            callback.onFailure(response.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage(), 2);
                    }
                });
    }

    /**
     * Calls the addWebSiteMy request with the caller's paramMap unchanged; the returned
     * WebSiteInfoSystemBean comes back with code 3.
     */
    public void editWebSiteMy(Context context, Map<String, Object> paramMap, boolean isDialog, final CommonCallback callback) {
        NetWorkManager.getRequest().addWebSiteMy(paramMap).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse<WebSiteInfoSystemBean>>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse<WebSiteInfoSystemBean> response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData(), response.getMessage(), 3);
                        } else {
                            callback.onFailure(response.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage(), 3);
                    }
                });
    }

}
