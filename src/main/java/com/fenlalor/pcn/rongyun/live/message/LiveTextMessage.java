/*
 * Chat text for the live room under the tag PCN:LiveText, with an int type fixed at construction
 * and a sender grade set afterwards. ChatListAdapter draws it, like any content it does not
 * recognise, with LiveTextMessageView.
 */
package com.fenlalor.pcn.rongyun.live.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播间聊天消息：type 0 普通聊天, 1 弹幕
 */
@MessageTag("PCN:LiveText")
public class LiveTextMessage extends MessageContent {
    private int type;
    private String content;
    private int userGradeId;

    public LiveTextMessage(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getUserGradeId() {
        return userGradeId;
    }

    public void setUserGradeId(int userGradeId) {
        this.userGradeId = userGradeId;
    }
}
