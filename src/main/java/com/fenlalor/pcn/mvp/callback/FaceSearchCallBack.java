/*
 * Face search result: typed data on success, error text on failure.
 */
package com.fenlalor.pcn.mvp.callback;

public interface FaceSearchCallBack<T> {

    void faceSearchSuccess(T t);

    void faceSearchFailure(String errorMsg);
}
