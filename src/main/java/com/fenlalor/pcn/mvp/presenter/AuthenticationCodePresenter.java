/*
 * Declares using an up-code with device details, and loading the user's UE up-codes and auth
 * codes.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface AuthenticationCodePresenter {

    public void useUeUpCode(String op, String id, String areacode, String account, String devicemodel, String deviceid);


    public void getUEMyUpCode();

    public void getMyUEAuthCode();
}
