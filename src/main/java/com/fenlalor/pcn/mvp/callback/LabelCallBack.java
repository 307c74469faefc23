/*
 * Label request result: typed data on success, error text on failure.
 */
package com.fenlalor.pcn.mvp.callback;

public interface LabelCallBack<T> {

    void getLabelSuccess(T t);

    void getLabelFailure(String errorMsg);

}
