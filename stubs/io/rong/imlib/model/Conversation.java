// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * The SDK's ConversationType also has PUSH_SERVICE with code 9; this stub stops at
         * PUBLIC_SERVICE (8), so no constant here carries code 9.
         */
        PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"), CHATROOM(4, "chatroom"),
        CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system"),
        APP_PUBLIC_SERVICE(7, "app_public_service"), PUBLIC_SERVICE(8, "public_service");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        /** Lower-case name, as used in the rong:// uris ("private", "app_public_service", ...). */
        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0), NOTIFY(1);

        private final int value;

        ConversationNotificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PublicServiceType {
        APP_PUBLIC_SERVICE(ConversationType.APP_PUBLIC_SERVICE), PUBLIC_SERVICE(ConversationType.PUBLIC_SERVICE);

        private final ConversationType type;

        PublicServiceType(ConversationType type) {
            this.type = type;
        }

        public ConversationType getConversationType() {
            return type;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private MessageContent latestMessage;
    private int latestMessageId;
    private long sentTime;
    private Message.ReceivedStatus receivedStatus;
    private int unreadMessageCount;
    private boolean top;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    /** Makes the given message this conversation's latest one (null clears it). */
    public void setLatestMessage(Message message) {
        latestMessage = message == null ? null : message.getContent();
        latestMessageId = message == null ? 0 : message.getMessageId();
        sentTime = message == null ? sentTime : message.getSentTime();
        receivedStatus = message == null ? null : message.getReceivedStatus();
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public Message.ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }
}
