// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** type: 1 members added, 2 member quit, 3 renamed (extension = new name), 4 member removed (extension = user id). */
@MessageTag(value = "RC:DizNtf", flag = MessageTag.ISPERSISTED)
public class DiscussionNotificationMessage extends MessageContent {
    private final int type;
    private final String extension;

    public DiscussionNotificationMessage(int type, String extension) {
        this.type = type;
        this.extension = extension;
    }

    public int getType() {
        return type;
    }

    public String getExtension() {
        return extension;
    }
}
