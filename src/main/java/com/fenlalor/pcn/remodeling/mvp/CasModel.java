/*
 * Sends the CAS user binding request and reports it through a CommonCallback with request code 7,
 * the code CasPresenterImpl switches on. The createCas call that CasPresenterImpl makes is not
 * declared here, so it must come from NewHomeModel. Replies are observed on the Android main
 * thread.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fenlalor.pcn.home.NewHomeModel;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CasModel extends NewHomeModel{


    /**
     * 绑定cas用户名
     * @param context
     * @param json
     * @param isDialog
     * @param callback
     */
    public void bindCasUser(Context context,String json, int bindType,final boolean isDialog, final CommonCallback callback){
        // json and bindType go to the bindCasUser request unchanged; the context must be an
        // AppCompatActivity because of the RxSubscriber cast.
        NetWorkManager.getRequest()
                .bindCasUser(json,bindType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,isDialog) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            // Success forwards both payload and server message; an unsuccessful
                            // flag forwards only the message.
                            callback.onSuccess(response.getData(),response.getMessage(),7);
                        } else {
                            callback.onFailure(response.getMessage(),7);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Throwable.getMessage can return null, so the callback may receive a null
                        // message.
                        callback.onFailure(e.getMessage(),7);
                    }
                });
    }


}
