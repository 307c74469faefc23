/*
 * Fetches the InvitationUserBean data and passes it to CommonCallback under tag 1. A refusal or
 * onFail text is reported under the same tag.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyInvitedFriendModel implements Model {

    /**
     * Unlike MyGemModel, only getData() is forwarded and the second argument is empty, so the
     * server message is not passed on success.
     */
    public void getInvitationUser(Context mContext, boolean showLoading, final CommonCallback commonCallback) {
        NetWorkManager.getRequest()
                .getInvitationUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<InvitationUserBean>>((AppCompatActivity) mContext, showLoading) {

                    @Override
                    public void onSuccess(BaseResponse<InvitationUserBean> response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), "", 1);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 1);
                        }
                    }

                    // The failure arrives through onFail after the base handler runs, reusing tag
                    // 1 so one branch covers every outcome.
                    @Override
                    public void onFail(String failStr) {
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, 1);
                    }
                });
    }
}
