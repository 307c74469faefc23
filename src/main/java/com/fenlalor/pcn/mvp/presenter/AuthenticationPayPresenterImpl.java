/*
 * Fetches the authentication status through the security-center model and passes it to the view.
 * Only doGetAuthStatus issues a request, with this presenter as the callback. Replies arrive
 * through ModelCallback's onSuccess or onFailure.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.view.AuthenticationPayView;

public class AuthenticationPayPresenterImpl extends BasePresenter<SecurityCenterModel, AuthenticationPayView> implements AuthenticationPayPresenter, ModelCallback {

    public AuthenticationPayPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(Object t) {
        // Any reply that is not an AuthenticationSavedInfoBean, null included, is dropped without
        // telling the view.
        if (t instanceof AuthenticationSavedInfoBean) {
            getView().updateAuthStatus((AuthenticationSavedInfoBean) t);
        }
    }

    @Override
    public void onFailure(String msg) {
        // Every failure is shown only as a toast; the view gets no failure call.
        ToastUtils.showShort(msg);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * @Description：获取业务状态
     */
    @Override
    public void doGetAuthStatus() {
        model.sendGetAuthStatus(mContext, true, this);
    }

    @Override
    public void savePaypwd(String paypwd) {

    }

    @Override
    public void savePayment(int payment) {

    }

    @Override
    public void savePic1(String pic1) {

    }

    @Override
    public void savePic2(String pic2) {

    }

    @Override
    public void savePic3(String pic3) {

    }

    @Override
    public void saveBaiduret(String baiduret) {

    }

    @Override
    public void saveActivecode(String activecode) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }
}
