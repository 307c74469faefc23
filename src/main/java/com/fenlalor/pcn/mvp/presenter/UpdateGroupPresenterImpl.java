/*
 * Presenter that forwards one group update to UpdateGroupModel and relays the reply to the view.
 * It ignores the request code, so every success is read as the updated GroupInfo together with its
 * message, and every failure as an update failure message.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.UpdateGroupModel;
import com.fenlalor.pcn.mvp.view.UpdateGroupView;

public class UpdateGroupPresenterImpl extends BasePresenter<UpdateGroupModel,UpdateGroupView> implements UpdateGroupPresenter,CommonCallback {
    public UpdateGroupPresenterImpl(Context context) {
        super(context);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onSuccess(Object data, String msg, int requestCode) {
        // The payload is cast to GroupInfo without a check, so the model must deliver that type on
        // success.
        getView().showUpdateGroupSucMsg((GroupInfo) data,msg);
    }

    @Override
    public void onFailure(String msg, int requestCode) {
        getView().showUpdateGroupFailMsg(msg);
    }

    @Override
    public void updateGroup(String id,String famname,String famdesc,String famsubwidelogo) {
        // The model reports back to this presenter through onSuccess or onFailure.
        model.updateGroup(mContext,id,famname,famdesc,famsubwidelogo,true,this);
    }
}
