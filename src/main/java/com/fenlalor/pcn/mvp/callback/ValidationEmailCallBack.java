/*
 * Separate success and failure hooks for checking an email and sending one.
 */
package com.fenlalor.pcn.mvp.callback;

public interface ValidationEmailCallBack {


    void checkEmailSuccess();
    void checkEmailOnFail(String des);
    void sendEmailSuccess();
    void sendEmailOnFail(String des);
}
