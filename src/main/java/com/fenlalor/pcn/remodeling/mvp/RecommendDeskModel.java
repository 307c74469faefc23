/*
 * Loads the recommended desktops and reports them to a CommonCallback under
 * RecommendDeskPresenterImpl.RecommendDesktop. The last stored update time is read and sent with
 * each request. A new time is saved only after a successful reply, so the next request carries the
 * time of the last successful load.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class RecommendDeskModel implements Model {

    /**
     * The context must be an AppCompatActivity because of the RxSubscriber cast.
     */
    public void getDesktopRecommendDate(Context context, boolean isDialog, final CommonCallback callback) {
        String updateTime = AppDataUtils.getRecommendDeskUpdateTime();
        NetWorkManager.getRequest()
                .getDesktopRecommend(updateTime)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<ArrayList<DesktopBean>>>((AppCompatActivity) context, isDialog) {
            @Override
            public void onSuccess(BaseResponse<ArrayList<DesktopBean>> response) {
                if (response.isSuccess()) {
                    //记录请求时间
                    AppDataUtils.saveRecommendDeskUpdateTime(TimeUtils.getTime(System.currentTimeMillis()));
                    // The time is saved before the callback runs, so code reacting to onSuccess
                    // already sees the new stored time.
                    callback.onSuccess(response.getData(), response.getMessage(), RecommendDeskPresenterImpl.RecommendDesktop);
                } else {
                    callback.onFailure(response.getMessage(), RecommendDeskPresenterImpl.RecommendDesktop);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Rejected and thrown failures use the same request code; Throwable.getMessage may
                // return null.
                super.onError(e);
                callback.onFailure(e.getMessage(), RecommendDeskPresenterImpl.RecommendDesktop);
            }
        });
    }
}
