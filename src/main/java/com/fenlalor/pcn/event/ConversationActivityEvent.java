/*
 * Message object posted to the conversation page, carrying a command string, a target conversation
 * id, a conversation type and an optional new title, each set through its own setter.
 */
package com.fenlalor.pcn.event;

import io.rong.imlib.model.Conversation;

/**
 * 通知会话页面：msg 为 "delete_conversation_activity" 时关闭 targetId 对应的会话，
 * 为 "update_session_title" 时把标题改为 updateInfo。
 */
public class ConversationActivityEvent {

    private String msg;
    private String targetId;
    private Conversation.ConversationType type;
    private String updateInfo;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(Conversation.ConversationType type) {
        this.type = type;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    /**
     * Only read for the title-update command; it is null unless set.
     */
    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }
}
