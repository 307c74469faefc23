/*
 * Minimal result pair with no message on success and no type.
 */
package com.fenlalor.pcn.mvp.callback;

/**
 * MVP中公用的回调接口
 * 目前只适用于简单的只返回BaseResponse的请求，例如删除，提交反馈
 * */

public interface NormalCallback<T> {

    void onSuccess(T object);

    void onFailure(String errorMsg);

}
