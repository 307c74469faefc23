/*
 * Contract for a login presenter. It has setters that store credentials, the login mode and
 * third-party ids, calls to send an SMS, validate a node code and log in, and a third-party login
 * entry taking an Activity and a SHARE_MEDIA platform.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface LoginPresenter {

    public void checkLegalPhone(String phone);

    public void saveAccount(String account);

    public void sendMsg(String phone);
    
    public void savePwd(String pwd);

    public void login(String tm,String checkMobileToken);

    public void saveAuthCode(String authCode);

    public void saveBaiduret(String baiduret);

    public void saveLoginType(int type);

    public void clear();

    public void saveIsBind(boolean isBind);

    public void relatePlatform(String openid, int type);
    
    public void getNodeCode(String nodecode);

    public void setIsBindAccount(boolean isBindAccount);

    public void saveOpenid(String openid);

    public void saveOpenType(int type);

    public void doThirdPartyLogin(Activity mActivity, SHARE_MEDIA weixin);

    public void saveFaceKey(String salt);
}
