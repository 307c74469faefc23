/*
 * Steps of password recovery: store the account, validate it, send an SMS, compare a face image
 * and check the SMS code.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface ForgetPasswordPresenter {

    void saveAccountnumber(String accountnnumber);

    void isValidAccount();

    void sendMsg();

    void doFaceCompare(String path);

    void verificationCode(String checkMobileno, String checkCode);
}
