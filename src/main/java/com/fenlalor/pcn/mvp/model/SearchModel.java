/*
 * Loads hot search keywords and runs a site search, reporting both through one CommonCallback with
 * tag 1 for keywords and tag 2 for search results. Unlike the other models here, failures are
 * caught by overriding onError. Success forwards the server message along with the data.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

public class SearchModel implements Model {
    /**
     * 获取热门搜索
     *
     * @param context   上下文
     * @param isShow    是否显示加载框
     * @param callBack  回调
     */
    public void getHotSearchKeys(Context context, boolean isShow, final CommonCallback callBack) {
        NetWorkManager.getRequest().getHotSearchKeys()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse.getData(), baseResponse.getMessage(), 1);
                        } else {
                            callBack.onFailure(baseResponse.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the callback. The forwarded text is
                        // Throwable.getMessage, which can be null for exceptions created without a
                        // message.
                        super.onError(e);
                        callBack.onFailure(e.getMessage(), 1);
                    }

                });
    }


    /**
     * 搜索获取数据
     *
     * @param context
     * @param isShow
     * @param callBack
     */
    public void searchSystemSites(Context context, Map<String, Object> map, boolean isShow, final CommonCallback callBack) {
        // The map of search parameters is passed to searchSystemSites unchanged, and replies come
        // back under tag 2.
        NetWorkManager.getRequest().searchSystemSites(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onSuccess(baseResponse.getData(), baseResponse.getMessage(), 2);
                        } else {
                            callBack.onFailure(baseResponse.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors use tag 2, the same as success, so one callback can route both
                        // outcomes of the search by that number.
                        callBack.onFailure(e.getMessage(), 2);
                    }
                });
    }
}
