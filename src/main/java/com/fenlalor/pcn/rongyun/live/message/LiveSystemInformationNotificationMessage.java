/*
 * Holds one line of system text under the tag PCN:LiveSysInfo; LiveKit.init registers the other
 * three live message types but not this one.
 */
package com.fenlalor.pcn.rongyun.live.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播间系统提示(只在本地消息列表里显示)
 */
@MessageTag("PCN:LiveSysInfo")
public class LiveSystemInformationNotificationMessage extends MessageContent {
    private String content;

    public LiveSystemInformationNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
