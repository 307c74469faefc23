/*
 * Message content for gifts and likes, registered with RongCloud under the tag PCN:LiveGift. Only
 * type and content are set at construction. The gift type stays null and the sender grade stays 0
 * until their setters are called, so readers of a like or an unset gift must allow for a null
 * giftType.
 */
package com.fenlalor.pcn.rongyun.live.message;

import com.fenlalor.pcn.rongyun.live.bean.GiftType;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 直播间礼物消息：type "0" 送礼物(带 giftType), "1" 点赞
 */
@MessageTag("PCN:LiveGift")
public class LiveGiftMessage extends MessageContent {
    private String type;
    private String content;
    private GiftType giftType;
    private int userGradeId;

    public LiveGiftMessage(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public GiftType getGiftType() {
        return giftType;
    }

    public void setGiftType(GiftType giftType) {
        this.giftType = giftType;
    }

    public int getuserGradeId() {
        return userGradeId;
    }

    public void setUserGradeId(int userGradeId) {
        this.userGradeId = userGradeId;
    }
}
