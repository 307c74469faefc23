/*
 * Wraps one GiftType in a public field so it can be passed around as a single object.
 */
package com.fenlalor.pcn.rongyun.live.bean;

public class SendGiftEvent {
    public GiftType giftType;

    public SendGiftEvent(GiftType giftType) {
        this.giftType = giftType;
    }
}
