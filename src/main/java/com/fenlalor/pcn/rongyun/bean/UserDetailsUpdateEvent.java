/*
 * Event holder for one update text, set in the constructor and replaceable later through the
 * setter.
 */
package com.fenlalor.pcn.rongyun.bean;

public class UserDetailsUpdateEvent {
    private String updateText;

    public UserDetailsUpdateEvent(String text) {
        updateText = text;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setUpdateText(String mUpdateText) {
        this.updateText = mUpdateText;
    }

}
