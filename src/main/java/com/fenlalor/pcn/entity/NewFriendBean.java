/*
 * A row in the new-friends list. It pairs a friend-request system notice (its message id, text and
 * received status) with the sender's local user record. Every field is filled through a setter, so
 * a row is built step by step.
 */
package com.fenlalor.pcn.entity;

import com.fenlalor.pcn.greendao.UserInfo;

import io.rong.imlib.model.Message;

/**
 * 新朋友列表的一项：一条加好友的系统通知及发起人信息。
 */
public class NewFriendBean {

    private String targetId;
    private int messageid;
    private String message;
    private Message.ReceivedStatus receivedStatus;
    /**
     * userInfo stays null until setUserInfo is called, so a row may exist before its sender's
     * record is attached.
     */
    private UserInfo userInfo;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageid() {
        return messageid;
    }

    public void setMessageid(int messageid) {
        this.messageid = messageid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public void setReceivedStatus(Message.ReceivedStatus receivedStatus) {
        this.receivedStatus = receivedStatus;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
