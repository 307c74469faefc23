/*
 * View callbacks, extending BaseView, for SMS sending success and failure with messages, code
 * verification, face comparison yielding a token, and account validity.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.ValidAccountBean;

public interface ForgetPasswordView extends BaseView {

    void sendSmsSuccess(String msg);

    void sendSmsFail(String msg);

    void verityCodeSuccess();

    void faceCompareSuccess(String token);

    void isEnabledAccount(ValidAccountBean validAccountBean);
}
