/*
 * Declares the steps of rebinding an account's mobile: validating, checking the new account, the
 * SMS code, a face check, binding, and saving entered values.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface BindMobilePresenter {
    void doBindMobileValidate();

    //校验新账号方法
    void doValidAccount();

    void doCheckVerificationCode();

    //发送验证码
    void doSendSms();

    void doFaceVerify(String imgPath);

    void doBindMobile();

    void saveOldAccountnumber(String oldMobile);

    void saveNewAccountnumber(String newMobileno);

    void saveSmscode(String smscode);



}
