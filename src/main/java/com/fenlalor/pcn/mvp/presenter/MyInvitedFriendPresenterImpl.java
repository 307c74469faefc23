/*
 * Presenter that loads invited-user data: getMyInvitedFriend asks the model with itself as
 * callback, and a code 1 reply reaches the view as an InvitationUserBean.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.MyInvitedFriendModel;
import com.fenlalor.pcn.mvp.view.MyInvitedFriendView;

public class MyInvitedFriendPresenterImpl extends BasePresenter<MyInvitedFriendModel, MyInvitedFriendView> implements MyInvitedFriendPresenter, CommonCallback {

    public MyInvitedFriendPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getMyInvitedFriend() {
        model.getInvitationUser(mContext, true, this);
    }

    @Override
    public void onSuccess(Object object, String msg, int requestCode) {
        // Only code 1 is handled, and the view is not null-checked, so the view must still be
        // attached when the reply arrives.
        if (requestCode == 1) {
            InvitationUserBean invitationUserBean = (InvitationUserBean) object;
            getView().showInviteUser(invitationUserBean);
        }
    }

    /**
     * Failures are ignored and the view gets no call.
     */
    @Override
    public void onFailure(String msg, int requestCode) {
    }

    @Override
    protected void onViewDestroy() {

    }
}
