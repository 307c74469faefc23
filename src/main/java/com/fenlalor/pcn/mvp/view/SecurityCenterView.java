package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;

/**
 * MVP view for the security centre: authentication state and no-secret settings.
 */
public interface SecurityCenterView extends BaseView {

    void updateAuthStatus(AuthenticationSavedInfoBean authenticationSavedInfoBean);

    void noSecretStatus(boolean isDefaultSecret);

    void closeNoSecretResult(boolean flag);
}
