/*
 * One-method interface, so an implementation can be supplied as a lambda.
 */
package com.fenlalor.pcn.mvp.callback;

public interface onErrorResultCallBack {

    // 返回错误码和错误信息
    void onErrorMsgAndResult(int result, String msg);
}
