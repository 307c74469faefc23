/*
 * View callbacks, extending BaseView, for login outcomes: a third-party result with an input id,
 * countdown start, face login, frozen account, closing and binding.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.ValidAccountBean;

public interface LoginView extends BaseView {

    void thirdPartyResult(boolean flag, String input_id);

    void startCount();

    void faceLogin(ValidAccountBean validAccountBean);

    void userFrozen();

    void finishSelf();

    void relateOpenPlatform();

    void bindAccount();

    void loginPWDOrSMS();
}
