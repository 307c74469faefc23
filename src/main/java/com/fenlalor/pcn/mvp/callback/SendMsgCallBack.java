/*
 * Message send outcome: target id on success, a description on failure.
 */
package com.fenlalor.pcn.mvp.callback;

public interface SendMsgCallBack {

    void onSuccess(String targetId);

    void onSendFailure(String des);
}
