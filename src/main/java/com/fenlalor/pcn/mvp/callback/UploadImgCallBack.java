/*
 * Image upload result: typed data on success, error text on failure.
 */
package com.fenlalor.pcn.mvp.callback;

public interface UploadImgCallBack<T> {

    void uploadSuccess(T t);

    void uploadFailure(String errorMsg);

}
