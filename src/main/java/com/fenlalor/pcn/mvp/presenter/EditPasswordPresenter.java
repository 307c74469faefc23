/*
 * Declares password editing: collecting the mobile number, passwords, SMS code, baiduret and
 * target type, choosing an execute type, then running the edit.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface EditPasswordPresenter {

    void setExecuteType(int type);

    void doEditPassword();//修改密码

    void saveMobileno(String mobileno);

    void saveNewpwd(String newpwd);

    void saveOldpwd(String oldpwd);

    void saveSmscode(String smscode);

    void saveBaiduret(String baiduret);

    void saveType(int type);//要重置的密码类型


}
