/*
 * Generic model result: one typed object on success, or error text.
 */
package com.fenlalor.pcn.mvp.callback;

public interface ModelCallback<T> {

    void onSuccess(T object);

    void onFailure(String errorMsg);
}
