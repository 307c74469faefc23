// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.model;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

/** A conversation-list entry: a stored conversation, or all of one aggregated type (unread summed). */
public class UIConversation {
    private final Conversation conversation;
    private final String title;
    private int unreadCount;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
        this.unreadCount = conversation.getUnreadMessageCount();
        this.title = titleOf(conversation.getConversationType(), conversation.getTargetId());
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public int getLatestMessageId() {
        return conversation.getLatestMessageId();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public void setUnReadMessageCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** The user's, group's, discussion's or public service's name as known to the kit, else the id. */
    private static String titleOf(Conversation.ConversationType type, String targetId) {
        String[] name = new String[1];
        switch (type) {
            case PRIVATE:
                UserInfo u = RongIM.getInstance().getUserInfo(targetId);
                name[0] = u == null ? null : u.getName();
                break;
            case GROUP:
                Group g = RongIM.getInstance().getGroupInfo(targetId);
                name[0] = g == null ? null : g.getName();
                break;
            case DISCUSSION:
                RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                    @Override
                    public void onSuccess(Discussion d) {
                        name[0] = d.getName();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
                break;
            case APP_PUBLIC_SERVICE:
            case PUBLIC_SERVICE:
                RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
                    @Override
                    public void onSuccess(PublicServiceProfile p) {
                        name[0] = p == null ? null : p.getName();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
                break;
            default:
                break;
        }
        return name[0] == null ? targetId : name[0];
    }
}
