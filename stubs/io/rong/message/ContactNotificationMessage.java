// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A contact operation ("addfriend", "respfriendpass", "addgroup", ...) from sourceUserId to targetUserId. */
@MessageTag("RC:ContactNtf")
public class ContactNotificationMessage extends MessageContent {
    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;
    private String extra;

    public static ContactNotificationMessage obtain(String operation, String sourceUserId, String targetUserId, String message) {
        ContactNotificationMessage m = new ContactNotificationMessage();
        m.operation = operation;
        m.sourceUserId = sourceUserId;
        m.targetUserId = targetUserId;
        m.message = message;
        return m;
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
