/*
 * Handles the gem screen: two reads (a UserStoneBean list and a PbToPurseBean) and two receive
 * actions. Each is delivered on the main thread through an RxSubscriber built from the caller's
 * activity. The callback is typed CommonCallback<BaseResponse> and gets the whole response, so
 * data and message travel together. Tags run 1 to 4 in method order, and failures come through
 * onFail with the same tag.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.PbToPurseBean;
import com.fenlalor.pcn.entity.UserStoneBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MyGemModel implements Model {

    /**
     * Tag 1. The whole typed response is passed and the second argument is left empty.
     */
    public void getUserStone(Context mContext, boolean showLoading, final CommonCallback<BaseResponse> commonCallback) {
        NetWorkManager.getRequest()
                .getUserStone()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<UserStoneBean>>>((AppCompatActivity) mContext, showLoading) {

                    @Override
                    public void onSuccess(BaseResponse<List<UserStoneBean>> response) {
                        if (response.isSuccess()) {
                            // Passing response instead of response.getData() lets the caller reach
                            // the List<UserStoneBean> through getData() and still read the
                            // message.
                            commonCallback.onSuccess(response, "", 1);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onFail(String failStr) {
                        // The base onFail runs first. Reusing tag 1 puts success and failure of
                        // this read in the same callback branch.
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, 1);
                    }
                });
    }

    /**
     * Tag 2. Same pattern, with a single PbToPurseBean as the data.
     */
    public void getPbToPurse(Context mContext, boolean showLoading, final CommonCallback<BaseResponse> commonCallback) {
        NetWorkManager.getRequest()
                .getPbToPurse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<PbToPurseBean>>((AppCompatActivity) mContext,
                        showLoading) {
                    @Override
                    public void onSuccess(BaseResponse<PbToPurseBean> response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response, "", 2);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onFail(String failStr) {
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, 2);
                    }
                });
    }

    /**
     * Tag 3. The untyped response goes out with its message as the second argument, which the two
     * receive actions fill in and the two reads leave empty.
     */
    public void receivePb2Cv(Context mContext, boolean showLoading, final CommonCallback<BaseResponse> commonCallback) {
        NetWorkManager.getRequest()
                .receivePb2Cv()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showLoading) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response, response.getMessage(), 3);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onFail(String failStr) {
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, 3);
                    }
                });
    }

    /**
     * Tag 4. Identical to receivePb2Cv except for the request called and the tag, so a callback
     * switching on 3 and 4 tells the two apart.
     */
    public void receivePb2Dos(Context mContext, boolean showLoading, final CommonCallback<BaseResponse> commonCallback) {
        NetWorkManager.getRequest()
                .receivePb2Dos()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showLoading) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response, response.getMessage(), 4);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 4);
                        }
                    }

                    @Override
                    public void onFail(String failStr) {
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, 4);
                    }
                });
    }
}
