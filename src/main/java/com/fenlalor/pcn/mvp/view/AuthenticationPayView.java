/*
 * A single BaseView callback that passes an AuthenticationSavedInfoBean so the shown
 * authentication status can be updated.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;

public interface AuthenticationPayView extends BaseView {
    void updateAuthStatus(AuthenticationSavedInfoBean authenticationSavedInfoBean);
}
