/*
 * Immutable event pairing a new value with the name of the chat-room field it replaces; the four
 * constants are the type strings subscribers can compare against.
 */
package com.fenlalor.pcn.event;

/**
 * 聊天室信息修改后通知会话页面，type 指明修改的是哪一项，updateContent 为新值。
 */
public class UpdateChatRoomInfoEvent {

    public static final String UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMNAME = "chatroomname";
    public static final String UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPWD = "chatroompwd";
    public static final String UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMDESCRIPT = "chatroomdescript";
    public static final String UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPHOTO = "chatroomphoto";

    private String updateContent;
    private String type;

    /**
     * Content comes first, then type; since both are strings, swapping them still compiles.
     */
    public UpdateChatRoomInfoEvent(String updateContent, String type) {
        this.updateContent = updateContent;
        this.type = type;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getType() {
        return type;
    }
}
