/*
 * Event carrying a change type and a change-info string. The four constants name the change types,
 * though setChangeType accepts any string and does not check it against them.
 */
package com.fenlalor.pcn.event;

public class UserInfoChangeEvent {
    public final static String CHANGE_PHOTO = "change_photo";
    public final static String ADD_FRIEND = "add_friend";
    public final static String CHANGE_REMARKS = "change_remarks";
    public final static String DELETE_FRIEND = "delete_friend";
    private String chagngeInfo;
    private String changeType;

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getChagngeInfo() {
        return chagngeInfo;
    }

    public void setChagngeInfo(String chagngeInfo) {
        this.chagngeInfo = chagngeInfo;
    }
}
