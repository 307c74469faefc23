/*
 * View callbacks, extending BaseView, one per step of changing a phone number, where only account
 * validation carries a token.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;

public interface ModifyPhoneView extends BaseView {

    void valiAccountSuccess(String token);

    void verifyMobileSuccess();

    void sendMsgSuccess();

    void faceCompareSuccess();

    void verifyMsgCodeSuccess();

    void bindSuccess();
}
