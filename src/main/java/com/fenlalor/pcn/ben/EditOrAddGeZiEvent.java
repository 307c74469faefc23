/*
 * Pairs a type string with a UserDesktopInfo object as one event.
 */
package com.fenlalor.pcn.ben;

/**
 * 添加或者编辑桌面格子事件
 */
public class EditOrAddGeZiEvent {
    private String interfacialTypeStr;
    private UserDesktopInfo userDesktopInfo;

    public EditOrAddGeZiEvent(String interfacialTypeStr, UserDesktopInfo userDesktopInfo) {
        this.interfacialTypeStr = interfacialTypeStr;
        this.userDesktopInfo = userDesktopInfo;
    }

    /**
     * Reads interfacialTypeStr; the accessor names do not match the field name.
     */
    public String getType() {
        return interfacialTypeStr;
    }

    public void setType(String type) {
        this.interfacialTypeStr = type;
    }

    public UserDesktopInfo getUserDesktopInfo() {
        return userDesktopInfo;
    }

    /**
     * Replaces the reference only; the object passed is shared, not copied.
     */
    public void setUserDesktopInfo(UserDesktopInfo userDesktopInfo) {
        this.userDesktopInfo = userDesktopInfo;
    }
}
