/*
 * Declares fetching the authentication status and storing each authentication field: pay password,
 * payment, three pictures, baiduret and activation code.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface AuthenticationPayPresenter {

    void doGetAuthStatus();//获取业务状态

    void savePaypwd(String paypwd);

    void savePayment(int payment);

    void savePic1(String pic1);

    void savePic2(String pic2);

    void savePic3(String pic3);

    void saveBaiduret(String baiduret);

    void saveActivecode(String activecode);

}
