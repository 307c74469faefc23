/*
 * Like CommonCallback, but failure also carries the server's int result code.
 */
package com.fenlalor.pcn.mvp.callback;

/**
 * MVP新的回调
 *
 * */

public interface NewCommonCallback<T> {
    void onNewSuccess(T t, String message, int type);

    void onNewFailure(int result,String errorMsg, int type);
}
