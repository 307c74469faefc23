// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** Called when "@" is typed in a group or discussion; true means the app shows its own picker. */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
