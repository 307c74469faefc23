/*
 * Sends the edited name, icon and description of group gId to the server and reports the outcome
 * to a CommonCallback, tagging both success and failure with 1.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UpdateGroupModel implements Model {
    /**
     * con must be an AppCompatActivity because it is cast for the RxSubscriber. On success, the
     * returned GroupInfo and the server message both go to the callback; a rejected reply passes
     * only its message.
     */
    public void updateGroup(Context con, String gId, String name, String icon, String description, boolean isshowLoading, final CommonCallback callback) {
        NetWorkManager.getRequest().updateGroup(gId, name, icon, description)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<GroupInfo>>((AppCompatActivity) con, isshowLoading) {
                    @Override
                    public void onSuccess(BaseResponse<GroupInfo> data) {
                        if (data.isSuccess()) {
                            callback.onSuccess(data.getData(), data.getMessage(), 1);
                        } else {
                            callback.onFailure(data.getMessage(), 1);
                        }
                    }
                });
    }


}
