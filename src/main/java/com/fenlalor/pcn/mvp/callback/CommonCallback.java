/*
 * Shared callback passing data, message and an int type identifying the request.
 */
package com.fenlalor.pcn.mvp.callback;

/**
 * MVP中公用的回调接口
 * */

public interface CommonCallback<T> {


    void onSuccess(T t, String message, int type);

    void onFailure(String errorMsg, int type);

}
