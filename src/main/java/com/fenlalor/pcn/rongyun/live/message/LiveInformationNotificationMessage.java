/*
 * Carries a notice's text and an integer type under the tag PCN:LiveInfo. The type is stored but
 * no getter exposes it here, and the sender grade stays 0 until setUserGradeId is called.
 */
package com.fenlalor.pcn.rongyun.live.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播间通知消息(如某用户进入了直播间), 显示为 发送者名字 + content
 */
@MessageTag("PCN:LiveInfo")
public class LiveInformationNotificationMessage extends MessageContent {
    private int type;
    private String content;
    private int userGradeId;

    public LiveInformationNotificationMessage(int type, String content) {
        this.type = type;
        this.content = content;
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
