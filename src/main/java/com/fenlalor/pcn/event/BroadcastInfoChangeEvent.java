/*
 * Event object carrying one change-info string, set and read through its getter and setter.
 */
package com.fenlalor.pcn.event;

public class BroadcastInfoChangeEvent {
    private String chageInfo;

    public String getChageInfo() {
        return chageInfo;
    }

    public void setChageInfo(String chageInfo) {
        this.chageInfo = chageInfo;
    }
}
