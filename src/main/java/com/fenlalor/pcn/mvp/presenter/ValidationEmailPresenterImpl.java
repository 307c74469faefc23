/*
 * Presenter that relays email sending and email checking between ValidationEmailView and
 * ValidationEmailModel. Each request passes its context and progress flag through unchanged, with
 * this presenter as the callback. The model's four results are passed one-to-one to the view; a
 * send failure goes to setEmailOnFail.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.mvp.callback.ValidationEmailCallBack;
import com.fenlalor.pcn.mvp.model.ValidationEmailModel;
import com.fenlalor.pcn.mvp.view.ValidationEmailView;

public class ValidationEmailPresenterImpl extends BasePresenter<ValidationEmailModel, ValidationEmailView> implements ValidationEmailPresenter, ValidationEmailCallBack{


    public ValidationEmailPresenterImpl(Context context) {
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
    public void sendEmail(Context context, String emailAddress, boolean showProgress) {
        // The result comes back through sendEmailSuccess or sendEmailOnFail.
        model.sendEmail(context,emailAddress,showProgress,this);
    }

    @Override
    public void checkEmail(Context context, String emailAddress, String emailPass, boolean showProgress) {
        // The result comes back through checkEmailSuccess or checkEmailOnFail.
        model.checkEmail(context,emailAddress,emailPass,showProgress,this);
    }

    @Override
    public void sendEmailSuccess() {
        getView().sendEmailSuccess();
    }

    @Override
    public void sendEmailOnFail(String msg) {
        // The view method for this case is named setEmailOnFail, not sendEmailOnFail.
        getView().setEmailOnFail(msg);
    }

    @Override
    public void checkEmailSuccess() {
        getView().checkEmailSuccess();
    }

    @Override
    public void checkEmailOnFail(String msg) {
        getView().checkEmailOnFail(msg);
    }
}
