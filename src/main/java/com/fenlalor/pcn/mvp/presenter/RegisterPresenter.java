/*
 * Contract for registration: the save methods collect fields one at a time, register submits them,
 * and checkLegalPhone validates a phone number.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface RegisterPresenter {
    void saveMobileno(String mobileno);

    void savePwd(String pwd);

    void saveSmscode(String smscode);

    //保存ue登陆的登陆类型
    void saveOpentype(int opentype);

    //保存ue登陆的返回的open_id的值
    void saveOpenid(String openid);


    void saveRecommendAccount(String pnodecode);

    void saveIsBind(boolean is_bind);

    void register();

    void checkLegalPhone(String mobileno);

    void saveLoginType(int loginType);
}
