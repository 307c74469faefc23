/*
 * Presenter that logs in to the chat service in two steps. rongCloudLogin requests a login bean,
 * and the code 1 reply stores the token and default-follow setting in the user_info preferences.
 * That reply then asks the model to connect with the token, and a code 6 reply reports the
 * connection to the view. getPBelieveData starts three separate loads for friends, groups and
 * broadcasts.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.PBelieveLoginBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PBelieveModel;
import com.fenlalor.pcn.mvp.view.PBelieveView;

public class PBelievePresenterImpl
        extends BasePresenter<PBelieveModel, PBelieveView>
        implements PBelievePresenter,CommonCallback {



    public PBelievePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onSuccess(Object object, String msg, int requestCode) {
        switch (requestCode){
            case 1:
                //登陆融云
                PBelieveLoginBean bean = (PBelieveLoginBean) object;
                String token = bean.getToken();
                String pb_follow = bean.getConfig().getDefaultpublic();
                // Both values are written before connecting, so they are in storage even if the
                // connection does not succeed.
                SPUtils.getInstance("user_info").put("default_follow_public_service",pb_follow);
                SPUtils.getInstance("user_info").put("RONG_CLOUD_LOGIN_TOKEN",token);

                // The connect call also uses this presenter as its callback, so its reply comes
                // back into onSuccess or onFailure.
                model.connectRongClound(mContext,token,pb_follow,true,this);
                break;
            case 6:
                //连接融云成功
                getView().connectRongCloundSuccess();
                break;
        }
    }

    /**
     * Login and connection failures make no view call, so the view is not told that the login
     * stopped.
     */
    @Override
    public void onFailure(String msg, int requestCode) {

    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void rongCloudLogin() {
        model.pBelieveLogin(mContext,true,this);
    }

    @Override
    public void getPBelieveData() {
        //取所有好友信息
        model.getMyFriends(mContext,false,true,this);
        //取所有群聊信息
        model.getMyGroups(mContext,false,true,this);
        //取所有公播信息
        model.getMyBroadcast(mContext,false,true,this);
    }
}
