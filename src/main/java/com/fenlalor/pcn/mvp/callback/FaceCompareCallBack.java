/*
 * Face comparison result: typed data on success, error text on failure.
 */
package com.fenlalor.pcn.mvp.callback;

public interface FaceCompareCallBack<T> {

    void compareSuccess(T t);

    void compareFailure(String errorMsg);
}
