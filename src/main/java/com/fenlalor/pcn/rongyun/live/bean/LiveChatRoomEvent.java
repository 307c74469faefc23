/*
 * Immutable EventBus payload pairing a chat room message with its direction; LiveKit posts type 1
 * after its own send succeeds.
 */
package com.fenlalor.pcn.rongyun.live.bean;

import io.rong.imlib.model.Message;

/**
 * 直播间聊天室消息事件：type 0 为收到的消息，1 为自己发出的消息。
 */
public class LiveChatRoomEvent {

    private final int type;
    private final Message message;

    public LiveChatRoomEvent(int type, Message message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public Message getMessage() {
        return message;
    }
}
