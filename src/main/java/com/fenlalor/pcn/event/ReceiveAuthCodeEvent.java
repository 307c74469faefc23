/*
 * Immutable event carrying one function name, fixed at construction with no setter.
 */
package com.fenlalor.pcn.event;

/**
 * 收到带授权码的推送，funName 为要标红点的功能名。
 */
public class ReceiveAuthCodeEvent {

    private String funName;

    public ReceiveAuthCodeEvent(String funName) {
        this.funName = funName;
    }

    public String getFunName() {
        return funName;
    }
}
