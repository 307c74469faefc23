/*
 * View callbacks, extending BaseView, for sending and checking an email, each with a success and a
 * message-carrying failure.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;

public interface ValidationEmailView extends BaseView {

    void setEmailOnFail(String msg);

    void sendEmailSuccess();

    void checkEmailSuccess();

    void checkEmailOnFail(String msg);
}
