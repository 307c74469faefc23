/*
 * Holds a new name and a message, both fixed at construction with no setters, next to a public
 * string constant.
 */
package com.fenlalor.pcn.ben;

public class ChangeDisscusionOrGroupEvent {
    private String newName;
    private String msg;
    public static final String CHANGE_DISSCUSION_OR_GROUP_EVENT = "更改讨论组或者群的名字事件";

    public ChangeDisscusionOrGroupEvent(String newName, String msg) {
        this.newName = newName;
        this.msg = msg;
    }

    public String getNewName() {
        return newName;
    }

    public String getMsg() {
        return msg;
    }
}
