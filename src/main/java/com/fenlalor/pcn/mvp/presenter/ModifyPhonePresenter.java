/*
 * Contract for changing a phone number: sending and checking SMS codes, checking and binding a
 * mobile number, validating an account and face verification against a node code.
 */
package com.fenlalor.pcn.mvp.presenter;

import java.io.File;

public interface ModifyPhonePresenter {
    void sendMsg(String smsTo);

    void verifyMsgCode(String accountNumber, String smsCode);

    void verifyPhone(String accountNumber);

    void bindMobile(String accountNumber, String smsCode, String encodePwd, String tm, String deviceid, String devicemodel);

    void validateAccount(String nodecode);

    void doFaceVerify(File file, String faceNodeCode);
}
