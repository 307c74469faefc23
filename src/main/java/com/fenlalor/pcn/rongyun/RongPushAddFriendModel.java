/*
 * Read-only holder of the node id carried with an add-friend notification.
 */
package com.fenlalor.pcn.rongyun;

/**
 * 加好友通知(ContactNotificationMessage, operation=addfriend)的 extra 内容
 */
public class RongPushAddFriendModel {

    private String nodeid;

    public String getNodeid() {
        return nodeid;
    }
}
