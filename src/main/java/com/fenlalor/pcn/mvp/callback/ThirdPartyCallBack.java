/*
 * Openid lookup result: typed data on success, error text on failure.
 */
package com.fenlalor.pcn.mvp.callback;

public interface ThirdPartyCallBack<T> {

    void getOpenidSuccess(T t);

    void getOpenidFailure(String errorMsg);

}
