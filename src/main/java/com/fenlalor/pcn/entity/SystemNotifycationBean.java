/*
 * Pairs a contact notification message from the io.rong IM library with its received status and
 * the latest message id, all held by reference with no checks.
 */
package com.fenlalor.pcn.entity;

import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;

public class SystemNotifycationBean {

    private ContactNotificationMessage mContactNotificationMessage;
    private Message.ReceivedStatus receivedStatus;
    /**
     * Starts as an empty String rather than null, so getLatestMessageId returns non-null until
     * setLatestMessageId is given null.
     */
    private String latestMessageId = "";

    public ContactNotificationMessage getContactNotificationMessage() {
        return mContactNotificationMessage;
    }

    public void setContactNotificationMessage(ContactNotificationMessage mContactNotificationMessage) {
        this.mContactNotificationMessage = mContactNotificationMessage;
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(Message.ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }
}
