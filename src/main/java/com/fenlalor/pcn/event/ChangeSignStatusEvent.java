/*
 * Event carrying one boolean flag that starts true, so a freshly built event reports a change
 * unless it is set false.
 */
package com.fenlalor.pcn.event;

public class ChangeSignStatusEvent {

    private boolean isChangeSignStatus = true;

    public boolean isChangeSignStatus() {
        return isChangeSignStatus;
    }

    public void setChangeSignStatus(boolean changeSignStatus) {
        isChangeSignStatus = changeSignStatus;
    }
}
