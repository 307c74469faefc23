/*
 * Fetches the CAS desktop list over the network and hands it to a ModelCallback supplied by
 * CasDeskPresenterImpl. The reply is observed on the Android main thread, so the callback can
 * touch views directly. A reply flagged unsuccessful and a failed request both end in onFailure
 * with a message.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class CasDeskModel implements Model {

    /**
     * The context is cast to AppCompatActivity to build the RxSubscriber, so passing any other
     * Context throws ClassCastException.
     */
    public void getCas(Context context, boolean isDialog, final ModelCallback<ArrayList<CASDesktopBean>> callback) {
        NetWorkManager.getRequest().getCas("").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse<ArrayList<CASDesktopBean>>>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse<ArrayList<CASDesktopBean>> response) {
                        // When isSuccess is true, only the payload is passed on and the server
                        // message is dropped.
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // The superclass handling runs first, then the caller is told.
                        super.onFail(message);
                        callback.onFailure(message);
                    }
                });
    }
}
