/*
 * Event object carrying one change-info string through a getter and setter pair.
 */
package com.fenlalor.pcn.event;

public class GroupInfoChangeEvent {

    private String changeinfo;

    public String getChangeinfo() {
        return changeinfo;
    }

    public void setChangeinfo(String changeinfo) {
        this.changeinfo = changeinfo;
    }

}
