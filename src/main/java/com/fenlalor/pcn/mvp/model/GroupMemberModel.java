/*
 * Fetches the members of a group or of a discussion for one CommonCallback, tagging group results
 * 1 and discussion results 2. Group members come from queryGroupMember with the fixed arguments 1
 * and 3000. Discussion members come from PBelieveModel.queryUserInfo, whose response and message
 * are forwarded unchanged.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Description: 获取群成员
 */

public class GroupMemberModel implements Model {

    public GroupMemberModel() {

    }

    public void getGroupMember(Context context, String groupid, boolean isShowDialog, CommonCallback callback) {
        NetWorkManager.getRequest().queryGroupMember(groupid, 1, 3000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<GroupMemberBean>>((AppCompatActivity) context, isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse<GroupMemberBean> response) {
                        if (response.isSuccess()) {

                            // The GroupMemberBean data is passed with an empty message under tag
                            // 1.
                            callback.onSuccess(response.getData(), "", 1);
                        } else {
                            callback.onFailure(response.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callback.onFailure(throwable.getMessage(), 1);
                    }
                });
    }

    public void getDiscussionMember(Context context,String discussionId, boolean isShowDialog, CommonCallback callback) {
        PBelieveModel model = new PBelieveModel();
        // isShowDialog is forwarded. The inner tag is replaced with 2 on both success and failure,
        // so the caller can tell discussion results from group results.
        model.queryUserInfo(context, discussionId, isShowDialog, new CommonCallback() {
            @Override
            public void onSuccess(Object response, String msg, int tag) {
                callback.onSuccess(response, msg, 2);
            }

            @Override
            public void onFailure(String errorMsg, int tag) {
                callback.onFailure(errorMsg, 2);
            }
        });
    }


}
