/*
 * Callbacks, one per login outcome; each takes the server message except success and toRegister.
 */
package com.fenlalor.pcn.verify;

import com.fenlalor.pcn.entity.LoginBean;

public interface LoginVerifyListener {

    /**
     * 账号锁定
     */
    void accountLocked(String msg);

    /**
     * 账号不安全
     */
    void insecurity(String msg);

    /**
     * 密码错误
     */
    void pwdError(String msg);

    /**
     * 引导修改密码
     */
    void guideModifyPwd(String msg);

    /**
     * 请求失败或者其他错误
     */
    void requestFail(String msg);

    /**
     * 登录成功
     */
    void success(LoginBean loginBean);


    /**
     * Takes no message, unlike the failure callbacks.
     */
    void toRegister();

}
