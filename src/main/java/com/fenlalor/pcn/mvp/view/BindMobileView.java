/*
 * View callbacks, extending BaseView, for SMS, mobile binding, face verification and code check
 * outcomes, where the bind result is untyped.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;

public interface BindMobileView extends BaseView {

    void updateSmsSuccess(String msg);

    void updateBindMobileSuccess(Object result);

    void updateFaceVerifyResult(boolean flag);

    void updateCheckVerificationCodeSuccess();
}
