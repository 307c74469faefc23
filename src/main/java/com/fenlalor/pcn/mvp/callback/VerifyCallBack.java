/*
 * Verification result: typed data on success, error text on failure.
 */
package com.fenlalor.pcn.mvp.callback;

public interface VerifyCallBack<T> {

    void onSuccess(T t);
    void onFailure(String errorMsg);
}
