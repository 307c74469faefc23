/*
 * Carries a message and the id of a removed group member as one event; both are set by the
 * constructor and can be replaced through setters. The public constant holds a fixed text next to
 * them.
 */
package com.fenlalor.pcn.ben;

public class DeleteGroupMemberUpdateListEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the id exactly as passed, including null.
     */
    public String getDeleteGroupMemberId() {
        return deleteGroupMemberId;
    }

    public void setDeleteGroupMemberId(String deleteGroupMemberId) {
        this.deleteGroupMemberId = deleteGroupMemberId;
    }

    private String deleteGroupMemberId;

    public static final String DELETEGROUPMEMBERUPDATELISTEVENT_UPDATA_LIST = "群主删除群成员后，刷新群成员列表界面事件";

    public DeleteGroupMemberUpdateListEvent(String msg, String deleteGroupMemberId) {
        this.msg = msg;
        this.deleteGroupMemberId = deleteGroupMemberId;
    }
}
