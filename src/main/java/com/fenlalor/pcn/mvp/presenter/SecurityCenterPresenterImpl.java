/*
 * Presenter for the security center screen that passes the view's requests to SecurityCenterModel,
 * giving itself as the callback each time. Auth status results come back through onSuccess and
 * reach the view only when the payload is an AuthenticationSavedInfoBean. No-secret results come
 * back through onNewSuccess and onNewFailure and are routed by request code. Code 64 reports the
 * no-secret status and code 74 reports the close result, with true on success and false on
 * failure.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.mvp.callback.NewCommonCallback;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.view.SecurityCenterView;

public class SecurityCenterPresenterImpl extends BasePresenter<SecurityCenterModel, SecurityCenterView> implements SecurityCenterPresenter,NoSecretPresenter,
        ModelCallback , NewCommonCallback {
    public SecurityCenterPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Object data) {
        // Any other payload type reaching this callback is dropped without touching the view.
        if(data instanceof AuthenticationSavedInfoBean){
            getView().updateAuthStatus((AuthenticationSavedInfoBean) data);
        }
    }

    @Override
    public void onFailure(String msg) {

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
    public void doGetAuthStatus() {
        // The true flag and this callback are passed the same way in all three model calls of this
        // class.
        model.sendGetAuthStatus(mContext,true,this);
    }


    @Override
    public void getNoSecretStatus() {
        model.getNoSecretStatus(mContext,true,this);
    }

    @Override
    public void closeNoSecretStatus(String verificationCode) {
        model.closeNoSecret(mContext,verificationCode,true,this);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onNewSuccess(Object data, String msg, int requestCode) {

        // Only request codes 64 and 74 are handled, and any other code is ignored; onNewFailure
        // uses the same mapping, so both switches must change together.
        switch (requestCode){
            case 64:
                getView().noSecretStatus(true);
                break;
            case 74:
                getView().closeNoSecretResult(true);
                break;
        }

    }

    @Override
    public void onNewFailure(int errCode, String msg, int requestCode) {
        switch (requestCode){
            case 64:
                getView().noSecretStatus(false);
                break;
            case 74:
                getView().closeNoSecretResult(false);
                break;
        }
    }
}
