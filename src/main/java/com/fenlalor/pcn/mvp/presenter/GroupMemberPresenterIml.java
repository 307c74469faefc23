/*
 * Loads group or discussion members through the model. Replies come back with referFlag 1 for a
 * GroupMemberBean of group members and 2 for a raw List of discussion members. Every failure shows
 * the message as a toast, whatever its flag.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.GroupMemberModel;
import com.fenlalor.pcn.mvp.view.GroupMemberView;

import java.util.List;

public class GroupMemberPresenterIml extends BasePresenter<GroupMemberModel, GroupMemberView> implements GroupMemberPresenter, CommonCallback {

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public GroupMemberPresenterIml(Context context) {
        super(context);
    }


    @Override
    public void onSuccess(Object data, String message, int referFlag) {
        switch (referFlag) {
            case 1:
                GroupMemberBean bean = ((GroupMemberBean) data);
                getView().showGroupMember(bean);
                break;
            case 2:
                // Raw List cast; the element type is whatever the model returned.
                getView().showDiscussionMember((List) data);
                break;
        }
    }

    @Override
    public void onFailure(String message, int referFlag) {
        ToastUtils.showShort(message);
    }


    @Override
    public void queryGroupMember(String groupId) {
        model.getGroupMember(mContext, groupId, true, this);
    }

    @Override
    public void queryDiscussionMember(String discussionId) {

        model.getDiscussionMember(mContext, discussionId, true, this);
    }

}
