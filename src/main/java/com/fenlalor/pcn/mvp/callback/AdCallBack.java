/*
 * Reports an ad request's result: typed data on success, error text otherwise.
 */
package com.fenlalor.pcn.mvp.callback;

public interface AdCallBack<T> {

    void getAdSuccess(T t);

    void getAdFailure(String errorMsg);
}
