/*
 * Forwards each group request to the model with this as the callback. Results return with a
 * referFlag: 1 group info, 2 members, 3 dismiss, 4 quit. onSuccess casts the data for flags 1 and
 * 2 and passes the message for 3 and 4. Failures reach the view only for 3 and 4, through the same
 * methods used for success.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.GroupInfoModel;
import com.fenlalor.pcn.mvp.view.GroupInfoView;

public class GroupInfoPresenterImpl extends BasePresenter<GroupInfoModel, GroupInfoView> implements GroupInfoPresenter, CommonCallback {

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public GroupInfoPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Object data, String Message, int referFlag) {
        // The flag decides the cast: GroupInfo for 1, GroupMemberBean for 2; the wrong type for a
        // flag would throw.
        switch (referFlag) {
            case 1:
                //群信息的回调
                getView().showGroupInfo((GroupInfo) data);
                break;
            case 2:
                getView().showGroupMember((GroupMemberBean) data);
                break;

            case 3:
                getView().showDismissGroupMsg(Message);
                break;
            case 4:
                getView().showQuitGroupMsg(Message);
                break;
        }
    }

    @Override
    public void onFailure(String message, int referFlag) {
        // Failures for flags 1 and 2 are not shown at all.
        switch (referFlag) {
            case 3:
                getView().showDismissGroupMsg(message);
                break;
            case 4:
                getView().showQuitGroupMsg(message);
                break;
        }
    }

    @Override
    public void queryGroupInfo(String groupId) {
        model.getGroupInfo(mContext, groupId, false, this);

    }

    @Override
    public void queryGroupMember(String groupId) {
        model.getGroupMember(mContext, groupId, true, this);
    }


    @Override
    public void dissmissGroup(String groupId) {


        model.dissmissGroup(mContext, groupId, true, this);
    }

    @Override
    public void quitGroup(String groupId) {

        model.quitGroup(mContext, groupId, true, this);
    }
}
