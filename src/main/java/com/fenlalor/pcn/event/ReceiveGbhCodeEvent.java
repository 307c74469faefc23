/*
 * Immutable event carrying one function name, fixed at construction with no setter.
 */
package com.fenlalor.pcn.event;

/**
 * 收到广播码推送，funName 为要标红点的功能名。
 */
public class ReceiveGbhCodeEvent {

    private String funName;

    public ReceiveGbhCodeEvent(String funName) {
        this.funName = funName;
    }

    public String getFunName() {
        return funName;
    }
}
