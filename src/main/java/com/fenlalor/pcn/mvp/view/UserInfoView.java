/*
 * View callbacks, extending BaseView, that refresh the screen from LoginInfo and saved
 * authentication info, report sign-in status, and pass a failure message.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.entity.SignedStatusBean;

public interface UserInfoView extends BaseView {

    void refreshView(LoginInfo loginInfo);

    void refreshAuthState(AuthenticationSavedInfoBean authenticationSavedInfoBean);

    void signStatus(SignedStatusBean status);

    void onFailure(String msg);
}
