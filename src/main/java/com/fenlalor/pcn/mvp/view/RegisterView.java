/*
 * View callbacks, extending BaseView, for a message, registration success, login success and
 * starting a countdown.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.entity.RegisterBean;

public interface RegisterView extends BaseView {

    void showMsg(String data);

    void registSuccess(RegisterBean regBean);

    void loginSuccess(LoginInfo loginInfo);

    void startCount();
}
