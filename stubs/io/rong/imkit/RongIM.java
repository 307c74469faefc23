// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

/**
 * The IM kit: the client's store (inherited), info providers and caches, UI listeners, message and
 * conversation templates, and the screens it opens: ACTION_VIEW on
 * rong://&lt;package&gt;/conversation/&lt;type name&gt;?targetId=..&amp;title=.. (package set).
 */
public class RongIM extends RongIMClient {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface LocationProvider {
        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    public enum SentMessageErrorCode { UNKNOWN, NOT_IN_DISCUSSION }

    public interface OnSendMessageListener {
        /** May change the message; null cancels the send. */
        Message onSend(Message message);

        /** errorCode is null when the message was sent. */
        boolean onSent(Message message, SentMessageErrorCode errorCode);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static GroupInfoProvider groupInfoProvider;
    private static boolean cacheGroupInfo;
    private static final Map<String, UserInfo> userCache = new ConcurrentHashMap<>();
    private static final Map<String, Group> groupCache = new ConcurrentHashMap<>();
    private static final Set<String> unanswered = ConcurrentHashMap.newKeySet();
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static ConversationClickListener conversationClickListener;
    private static ConversationBehaviorListener conversationBehaviorListener;
    private static LocationProvider locationProvider;
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new ConcurrentHashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> messageTemplates = new ConcurrentHashMap<>();
    private static final Map<String, IContainerItemProvider.ConversationProvider<?>> conversationTemplates = new ConcurrentHashMap<>();
    private static final List<Object[]> unreadObservers = new CopyOnWriteArrayList<>();
    private OnSendMessageListener sendMessageListener;
    private IGroupMembersProvider groupMembersProvider;
    private Conversation.ConversationType[] readReceiptTypes;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Starts the kit: the extension bar gets the default module again. */
    public static void init(Context context) {
        // Here init only resets the extension bar to the default module, unlike RongCloud's
        // RongIM.init, which also initializes the IM client with the app key.
        RongExtensionManager.getInstance().reset(new DefaultExtensionModule());
    }

    // ---------------------------------------------------------------- registrations

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
        cacheGroupInfo = isCacheGroupInfo;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    /**
     * The provider is only stored and nothing in this stub calls it, unlike RongCloud, where the
     * location plugin asks it for the position to send.
     */
    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    /** Makes a content type known by its @MessageTag name. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    /** Renders the @ProviderTag messageContent type in conversations. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        messageTemplates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** Renders conversations of the @ConversationProviderTag type in the conversation list. */
    public static void registerConversationTemplate(IContainerItemProvider.ConversationProvider<?> provider) {
        conversationTemplates.put(provider.getClass().getAnnotation(ConversationProviderTag.class).conversationType(), provider);
    }

    public static IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentType) {
        return messageTemplates.get(contentType);
    }

    public static IContainerItemProvider.ConversationProvider<?> getConversationTemplate(Conversation.ConversationType type) {
        return conversationTemplates.get(type.getName());
    }

    /**
     * The types are only stored and never read in this stub, unlike RongCloud, which turns on read
     * receipts for conversations of these types.
     */
    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        readReceiptTypes = types;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    /**
     * The provider is only stored and never read in this stub, unlike RongCloud, which asks it for
     * a group's member list when an @ mention is typed.
     */
    public void setGroupMembersProvider(IGroupMembersProvider provider) {
        groupMembersProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return this;
    }

    // ---------------------------------------------------------------- info

    /**
     * From the cache, else from the app's provider (kept when the provider was set to cache). An id
     * the provider answered null for is not asked again: its info comes with refreshUserInfoCache.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo u = userId == null ? null : userCache.get(userId);
        if (u == null && userId != null && userInfoProvider != null && !unanswered.contains("u" + userId)) {
            u = userInfoProvider.getUserInfo(userId);
            if (u == null) unanswered.add("u" + userId);
            else if (cacheUserInfo) userCache.put(userId, u);
        }
        return u;
    }

    /** As getUserInfo, for groups. */
    public Group getGroupInfo(String groupId) {
        Group g = groupId == null ? null : groupCache.get(groupId);
        if (g == null && groupId != null && groupInfoProvider != null && !unanswered.contains("g" + groupId)) {
            g = groupInfoProvider.getGroupInfo(groupId);
            if (g == null) unanswered.add("g" + groupId);
            else if (cacheGroupInfo) groupCache.put(groupId, g);
        }
        return g;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userCache.put(userInfo.getUserId(), userInfo);
        unanswered.remove("u" + userInfo.getUserId());
        changed();
    }

    public void refreshGroupInfoCache(Group group) {
        groupCache.put(group.getId(), group);
        unanswered.remove("g" + group.getId());
        changed();
    }

    public void refreshDiscussionCache(Discussion discussion) {
        cacheDiscussion(discussion);
    }

    /** One-line text for a message: its template's summary, else the text it carries. */
    public static CharSequence getContentSummary(MessageContent content) {
        if (content == null) return "";
        @SuppressWarnings("unchecked")
        IContainerItemProvider.MessageProvider<MessageContent> p = (IContainerItemProvider.MessageProvider<MessageContent>) messageTemplates.get(content.getClass());
        if (p != null) return p.getContentSummary(content);
        if (content instanceof TextMessage) return ((TextMessage) content).getContent();
        if (content instanceof InformationNotificationMessage) return ((InformationNotificationMessage) content).getMessage();
        if (content instanceof ContactNotificationMessage) return ((ContactNotificationMessage) content).getMessage();
        return "[消息]";
    }

    // ---------------------------------------------------------------- sending

    @Override
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        OnSendMessageListener listener = sendMessageListener;
        Message m = listener == null ? message : listener.onSend(message);
        if (m == null) return;
        super.sendMessage(m, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message msg) {
                if (callback != null) callback.onAttached(msg);
            }

            @Override
            public void onSuccess(Message msg) {
                if (listener != null) listener.onSent(msg, null);
                if (callback != null) callback.onSuccess(msg);
            }

            @Override
            public void onError(Message msg, ErrorCode errorCode) {
                if (listener != null) {
                    listener.onSent(msg, errorCode == ErrorCode.NOT_IN_DISCUSSION ? SentMessageErrorCode.NOT_IN_DISCUSSION : SentMessageErrorCode.UNKNOWN);
                }
                if (callback != null) callback.onError(msg, errorCode);
            }
        });
    }

    /** resultCallback gets the stored message, sendCallback the outcome of the send. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData,
                            SendMessageCallback sendCallback, ResultCallback<Message> resultCallback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (resultCallback != null) resultCallback.onSuccess(message);
                if (sendCallback != null) sendCallback.onSuccess(message.getMessageId());
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                if (resultCallback != null) resultCallback.onError(errorCode);
                if (sendCallback != null) sendCallback.onError(message.getMessageId(), errorCode);
            }
        });
    }

    // ---------------------------------------------------------------- unread

    /** The observer gets the unread total of the given types now and after every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        unreadObservers.add(new Object[]{observer, types});
        observer.onCountChanged(countUnread(types));
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.removeIf(o -> o[0] == observer);
    }

    @Override
    protected void onStoreChanged() {
        for (Object[] o : unreadObservers) {
            ((IUnReadMessageObserver) o[0]).onCountChanged(countUnread((Conversation.ConversationType[]) o[1]));
        }
    }

    @Override
    protected void onReset() {
        userCache.clear();
        groupCache.clear();
        unanswered.clear();
        unreadObservers.clear();
        userInfoProvider = null;
        groupInfoProvider = null;
        conversationListBehaviorListener = null;
        conversationClickListener = null;
        conversationBehaviorListener = null;
        sendMessageListener = null;
        groupMembersProvider = null;
    }

    // ---------------------------------------------------------------- screens

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder b = base(context).appendPath("conversation").appendPath(type.getName()).appendQueryParameter("targetId", targetId);
        if (title != null) b.appendQueryParameter("title", title);
        open(context, b.build());
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    public void startDiscussionChat(Context context, String targetDiscussionId, String title) {
        startConversation(context, Conversation.ConversationType.DISCUSSION, targetDiscussionId, title);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        // The info argument is dropped here, unlike RongCloud, which passes it on to the
        // customer-service conversation.
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    /** Creates a discussion of the current user and the given users, then opens it. */
    public void createDiscussionChat(Context context, List<String> targetUserIds, String title) {
        createDiscussion(title, targetUserIds, new ResultCallback<String>() {
            @Override
            public void onSuccess(String discussionId) {
                startDiscussionChat(context, discussionId, title);
            }

            @Override
            public void onError(ErrorCode errorCode) {
            }
        });
    }

    /** rong://&lt;package&gt;/subconversationlist?type=&lt;type name&gt; */
    public void startSubConversationList(Context context, Conversation.ConversationType type) {
        open(context, base(context).appendPath("subconversationlist").appendQueryParameter("type", type.getName()).build());
    }

    /** rong://&lt;package&gt;/publicServiceProfile/&lt;type name&gt;?targetId=.. */
    public void startPublicServiceProfile(Context context, Conversation.ConversationType type, String targetId) {
        open(context, base(context).appendPath("publicServiceProfile").appendPath(type.getName()).appendQueryParameter("targetId", targetId).build());
    }

    private static Uri.Builder base(Context context) {
        return Uri.parse("rong://" + context.getPackageName()).buildUpon();
    }

    private static void open(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
