/*
 * Immutable event carrying one function name, fixed at construction with no setter.
 */
package com.fenlalor.pcn.event;

/**
 * 收到带等级码的推送，funName 为要标红点的功能名。
 */
public class ReceiveGradeCodeEvent {

    private String funName;

    public ReceiveGradeCodeEvent(String funName) {
        this.funName = funName;
    }

    public String getFunName() {
        return funName;
    }
}
