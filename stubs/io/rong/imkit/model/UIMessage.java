// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** A message as shown in the conversation screen. */
public class UIMessage {
    private final Message message;

    public UIMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }
}
