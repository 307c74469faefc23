// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.PublicServiceProfileList;
import io.rong.imlib.typingmessage.TypingStatus;

/**
 * The IM client and its "server", in this process. There is no Rong server: the token rule is that
 * the token IS the current user's id (the backend stand-in issues the user's nodeid as token); an
 * empty token fails with {@link ErrorCode#TOKEN_INCORRECT}. Each user has a store of conversations
 * and messages; discussions, chat rooms and the public-service directory are shared. Callbacks run
 * later on the main looper, as the IM service's answers arrive.
 *
 * <p>Hooks for tests and the backend stand-in: {@link #injectReceivedMessage},
 * {@link #raiseConnectionStatus}, {@link #registerPublicService}, {@link #reset}.
 */
public class RongIMClient {

    /**
     * The SDK's ErrorCode defines many more codes than these five; in this stub no other code can
     * reach a callback.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "not connected"),
        TOKEN_INCORRECT(31004, "token incorrect"),
        PARAMETER_ERROR(33003, "parameter error"),
        NOT_IN_DISCUSSION(21406, "not in discussion"),
        FORBIDDEN_IN_DISCUSSION(21407, "not allowed in discussion");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * The SDK's ConnectionStatus also has statuses such as TOKEN_INCORRECT and
             * SERVER_INVALID, which this stub lacks.
             */
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), DISCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        /** left: messages still queued behind this one (always 0 here). */
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet);
    }

    public enum DiscussionInviteStatus { OPENED, CLOSED }

    /** One user's conversations, messages and subscriptions. */
    private static final class Box {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> notify = new HashMap<>();
        final List<Message> messages = new ArrayList<>();
        final Map<String, PublicServiceProfile> subscribed = new LinkedHashMap<>();
        /** received while the user was not connected: handed to the receive listener at the next connect */
        final List<Message> offline = new ArrayList<>();
    }

    private static final Object LOCK = new Object();
    private static final Map<String, Box> boxes = new HashMap<>();
    private static final Map<String, Discussion> discussions = new HashMap<>();
    private static final Map<String, LinkedHashSet<String>> chatRooms = new HashMap<>();
    private static final Map<String, PublicServiceProfile> publicServices = new HashMap<>();
    private static final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private static int nextId = 1;
    private static volatile String currentUserId;
    private static volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private static ConnectionStatusListener statusListener;
    private static OnReceiveMessageListener receiveListener;
    private static TypingStatusListener typingListener;
    private static Handler main;

    protected RongIMClient() {
    }

    /** The kit and the client are one object. */
    public static RongIMClient getInstance() {
        // In the SDK, RongIMClient.getInstance() returns the client's own singleton and RongIM is
        // a separate kit class; here the call returns the kit object, so both names reach one
        // instance.
        return RongIM.getInstance();
    }

    // ---------------------------------------------------------------- session

    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(() -> {
                if (callback != null) callback.onTokenIncorrect();
            });
            return getInstance();
        }
        List<Message> offline;
        synchronized (LOCK) {
            currentUserId = token;
            Box box = box(token);
            offline = new ArrayList<>(box.offline);
            box.offline.clear();
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        changed();
        post(() -> {
            if (callback != null) callback.onSuccess(token);
            for (int i = 0; i < offline.size(); i++) {
                if (receiveListener != null) receiveListener.onReceived(offline.get(i), offline.size() - 1 - i);
            }
        });
        return getInstance();
    }

    public void disconnect() {
        endSession(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /**
     * In this stub logout does exactly what disconnect does; in the SDK, logout also stops push
     * notifications for the user, while disconnect keeps them.
     */
    public void logout() {
        endSession(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingListener = listener;
    }

    // ---------------------------------------------------------------- messages

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here; in the SDK they set the text and extra data
        // of the remote push notification that offline recipients get.
        String me = currentUserId;
        if (me == null || status != ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            message.setSentStatus(Message.SentStatus.FAILED);
            post(() -> {
                if (callback != null) callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
            });
            return;
        }
        message.setSenderUserId(me);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        message.getReceivedStatus().setRead();
        List<String> to;
        synchronized (LOCK) {
            store(box(me), message, false);
            message.setSentStatus(Message.SentStatus.SENT);
            to = recipients(message.getConversationType(), message.getTargetId(), me);
        }
        String target = message.getConversationType() == Conversation.ConversationType.PRIVATE ? me : message.getTargetId();
        for (String user : to) injectReceivedMessage(user, message.getConversationType(), target, me, message.getContent());
        changed();
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
        });
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent, String pushData, SendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) callback.onSuccess(message.getMessageId());
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                if (callback != null) callback.onError(message.getMessageId(), errorCode);
            }
        });
    }

    /** Stores a message locally without sending it; it does not count as unread. */
    public Message insertMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        synchronized (LOCK) {
            if (currentUserId == null) return null;
            m.setSenderUserId(senderUserId);
            m.setMessageDirection(currentUserId.equals(senderUserId) ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
            m.setSentStatus(Message.SentStatus.SENT);
            m.setSentTime(System.currentTimeMillis());
            m.getReceivedStatus().setRead();
            store(box(currentUserId), m, false);
        }
        changed();
        return m;
    }

    /** Newest first: up to count messages older than oldestMessageId (-1: from the newest). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (LOCK) {
            Box box = currentBox();
            if (box != null) {
                for (int i = box.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message m = box.messages.get(i);
                    if (m.getConversationType() == type && m.getTargetId().equals(targetId)
                            && (oldestMessageId < 0 || m.getMessageId() < oldestMessageId)) {
                        result.add(m);
                    }
                }
            }
        }
        answer(callback, result);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus receivedStatus, ResultCallback<Boolean> callback) {
        Message found = null;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box != null) {
                for (Message m : box.messages) {
                    if (m.getMessageId() == messageId) {
                        m.setReceivedStatus(receivedStatus);
                        found = m;
                    }
                }
            }
        }
        if (found == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
        } else {
            changed();
            answer(callback, true);
        }
    }

    // ---------------------------------------------------------------- conversations

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Conversation c : box.conversations.values()) {
                if (wanted.isEmpty() || wanted.contains(c.getConversationType())) result.add(c);
            }
        }
        Collections.sort(result, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : a.getSentTime() != b.getSentTime() ? Long.compare(b.getSentTime(), a.getSentTime())
                : Integer.compare(b.getLatestMessageId(), a.getLatestMessageId()));
        answer(callback, result);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation c;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            c = box.conversations.get(key(type, targetId));
        }
        answer(callback, c);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            removed = box.conversations.remove(key(type, targetId)) != null;
        }
        if (removed) changed();
        answer(callback, true);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            for (int i = box.messages.size() - 1; i >= 0; i--) {
                Message m = box.messages.get(i);
                if (m.getConversationType() == type && m.getTargetId().equals(targetId)) box.messages.remove(i);
            }
            Conversation c = box.conversations.get(key(type, targetId));
            if (c != null) {
                c.setLatestMessage(null);
                c.setUnreadMessageCount(0);
            }
        }
        changed();
        answer(callback, true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean had = false;
        synchronized (LOCK) {
            Box box = currentBox();
            Conversation c = box == null ? null : box.conversations.get(key(type, targetId));
            if (c != null && c.getUnreadMessageCount() > 0) {
                had = true;
                c.setUnreadMessageCount(0);
                for (Message m : box.messages) {
                    if (m.getConversationType() == type && m.getTargetId().equals(targetId)) m.getReceivedStatus().setRead();
                }
            }
        }
        if (had) changed();
        answer(callback, true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            conversation(box, type, targetId).setTop(isTop);
        }
        changed();
        answer(callback, true);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            s = box.notify.get(key(type, targetId));
        }
        answer(callback, s == null ? Conversation.ConversationNotificationStatus.NOTIFY : s);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus notificationStatus, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            box.notify.put(key(type, targetId), notificationStatus);
            Conversation c = box.conversations.get(key(type, targetId));
            if (c != null) c.setNotificationStatus(notificationStatus);
        }
        changed();
        answer(callback, notificationStatus);
    }

    /** Unread messages of the current user in conversations of the given types (all types when none given). */
    public static int countUnread(Conversation.ConversationType... types) {
        int n = 0;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) return 0;
            List<Conversation.ConversationType> wanted = Arrays.asList(types);
            for (Conversation c : box.conversations.values()) {
                if (wanted.isEmpty() || wanted.contains(c.getConversationType())) n += c.getUnreadMessageCount();
            }
        }
        return n;
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        answer(callback, countUnread());
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        answer(callback, countUnread(types));
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int n;
        synchronized (LOCK) {
            Box box = currentBox();
            Conversation c = box == null ? null : box.conversations.get(key(type, targetId));
            n = c == null ? 0 : c.getUnreadMessageCount();
        }
        answer(callback, n);
    }

    // ---------------------------------------------------------------- discussions

    public void createDiscussion(String name, List<String> userIdList, ResultCallback<String> callback) {
        String id;
        synchronized (LOCK) {
            if (currentUserId == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            id = "discussion" + nextId++;
            List<String> members = new ArrayList<>();
            members.add(currentUserId);
            for (String u : userIdList) if (!members.contains(u)) members.add(u);
            discussions.put(id, new Discussion(id, name, currentUserId, members));
        }
        answer(callback, id);
    }

    public void getDiscussion(String discussionId, ResultCallback<Discussion> callback) {
        Discussion d;
        synchronized (LOCK) {
            d = discussions.get(discussionId);
            if (d != null && d.getCreatorId() != null && !d.getMemberIdList().contains(currentUserId)) d = null;
        }
        if (d == null) fail(callback, ErrorCode.NOT_IN_DISCUSSION);
        else answer(callback, d);
    }

    public void addMemberToDiscussion(String discussionId, List<String> userIdList, OperationCallback callback) {
        done(callback, editDiscussion(discussionId, INVITE, d -> {
            for (String u : userIdList) if (!d.getMemberIdList().contains(u)) d.getMemberIdList().add(u);
        }));
    }

    public void removeMemberFromDiscussion(String discussionId, String userId, OperationCallback callback) {
        done(callback, editDiscussion(discussionId, CREATOR, d -> d.getMemberIdList().remove(userId)));
    }

    public void quitDiscussion(String discussionId, OperationCallback callback) {
        done(callback, editDiscussion(discussionId, MEMBER, d -> d.getMemberIdList().remove(currentUserId)));
    }

    public void setDiscussionInviteStatus(String discussionId, DiscussionInviteStatus status, OperationCallback callback) {
        done(callback, editDiscussion(discussionId, CREATOR, d -> d.setOpen(status == DiscussionInviteStatus.OPENED)));
    }

    /** Adopts the given discussion's name (or the discussion itself when the store has none by that id). */
    protected static void cacheDiscussion(Discussion discussion) {
        synchronized (LOCK) {
            Discussion d = discussions.get(discussion.getId());
            if (d == null) discussions.put(discussion.getId(), discussion);
            else d.setName(discussion.getName());
        }
        changed();
    }

    private interface Edit {
        void apply(Discussion d);
    }

    private static final int MEMBER = 0, INVITE = 1, CREATOR = 2;

    /** Edits a discussion the current user is in; INVITE needs the creator or an open discussion, CREATOR the creator. */
    private static ErrorCode editDiscussion(String id, int rule, Edit edit) {
        synchronized (LOCK) {
            Discussion d = discussions.get(id);
            if (d == null || currentUserId == null || !d.getMemberIdList().contains(currentUserId)) return ErrorCode.NOT_IN_DISCUSSION;
            boolean creator = currentUserId.equals(d.getCreatorId());
            if ((rule == CREATOR && !creator) || (rule == INVITE && !creator && !d.isOpen())) return ErrorCode.FORBIDDEN_IN_DISCUSSION;
            edit.apply(d);
        }
        changed();
        return null;
    }

    // ---------------------------------------------------------------- chat rooms

    /** Joins (or re-joins, as newest member) a chat room. */
    public void joinChatRoom(String chatRoomId, int defMessageCount, OperationCallback callback) {
        // defMessageCount is ignored here; in the SDK it sets how many recent chat room messages
        // are fetched on joining.
        synchronized (LOCK) {
            if (currentUserId == null) {
                done(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            LinkedHashSet<String> members = chatRooms.get(chatRoomId);
            if (members == null) chatRooms.put(chatRoomId, members = new LinkedHashSet<>());
            members.remove(currentUserId);
            members.add(currentUserId);
        }
        done(callback, null);
    }

    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        synchronized (LOCK) {
            LinkedHashSet<String> members = chatRooms.get(chatRoomId);
            if (members != null) members.remove(currentUserId);
        }
        done(callback, null);
    }

    /** Up to count members, in join order (ASC) or newest first (DESC). */
    public void getChatRoomInfo(String chatRoomId, int count, ChatRoomInfo.ChatRoomMemberOrder order, ResultCallback<ChatRoomInfo> callback) {
        List<ChatRoomMemberInfo> list = new ArrayList<>();
        synchronized (LOCK) {
            LinkedHashSet<String> members = chatRooms.get(chatRoomId);
            if (members != null) for (String u : members) list.add(new ChatRoomMemberInfo(u));
        }
        if (order == ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC) Collections.reverse(list);
        answer(callback, new ChatRoomInfo(new ArrayList<>(list.subList(0, Math.min(count, list.size())))));
    }

    // ---------------------------------------------------------------- public services

    public void subscribePublicService(Conversation.PublicServiceType type, String publicServiceId, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) error = ErrorCode.RC_NET_UNAVAILABLE;
            else if (TextUtils.isEmpty(publicServiceId)) error = ErrorCode.PARAMETER_ERROR;
            else {
                PublicServiceProfile p = publicServices.get(publicServiceId);
                if (p == null) {
                    p = new PublicServiceProfile();
                    p.setTargetId(publicServiceId);
                    p.setName(publicServiceId);
                    p.setPublicServiceType(type.getConversationType());
                }
                box.subscribed.put(publicServiceId, p);
            }
        }
        done(callback, error);
    }

    public void unsubscribePublicService(Conversation.PublicServiceType type, String publicServiceId, OperationCallback callback) {
        ErrorCode error = null;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) error = ErrorCode.RC_NET_UNAVAILABLE;
            else box.subscribed.remove(publicServiceId);
        }
        done(callback, error);
    }

    /** The profile of a followed public service, or null when the current user does not follow it. */
    public void getPublicServiceProfile(Conversation.PublicServiceType type, String publicServiceId, ResultCallback<PublicServiceProfile> callback) {
        PublicServiceProfile p;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            p = box.subscribed.get(publicServiceId);
        }
        answer(callback, p);
    }

    /** The public services the current user follows. */
    public void getPublicServiceList(ResultCallback<PublicServiceProfileList> callback) {
        ArrayList<PublicServiceProfile> list;
        synchronized (LOCK) {
            Box box = currentBox();
            if (box == null) {
                fail(callback, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            list = new ArrayList<>(box.subscribed.values());
        }
        answer(callback, new PublicServiceProfileList(list));
    }

    // ---------------------------------------------------------------- hooks for tests and the backend stand-in

    /**
     * Server side: delivers a message from senderUserId to toUserId's store, in the conversation
     * (type, targetId) as toUserId sees it (for PRIVATE the targetId is the sender). Counted types
     * raise the unread count; when toUserId is the connected user the receive listener is called
     * on the main looper, else at toUserId's next connect.
     */
    public static Message injectReceivedMessage(String toUserId, Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderUserId);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSentStatus(Message.SentStatus.SENT);
        m.setSentTime(System.currentTimeMillis());
        boolean online;
        synchronized (LOCK) {
            store(box(toUserId), m, true);
            online = toUserId.equals(currentUserId) && status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
            if (!online) box(toUserId).offline.add(m);
        }
        if (online) {
            changed();
            post(() -> {
                if (receiveListener != null) receiveListener.onReceived(m, 0);
            });
        }
        return m;
    }

    /** Server side: raises a connection status, e.g. KICKED_OFFLINE_BY_OTHER_CLIENT (which ends the session). */
    public static void raiseConnectionStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        if (newStatus == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            setStatus(newStatus);
        } else {
            endSession(newStatus);
        }
    }

    /** Server side: puts a public service into the directory that follows/profiles are read from. */
    public static void registerPublicService(PublicServiceProfile profile) {
        synchronized (LOCK) {
            publicServices.put(profile.getTargetId(), profile);
        }
    }

    /** Wipes every store, the session and the registered listeners (for a fresh test). */
    public static void reset() {
        synchronized (LOCK) {
            boxes.clear();
            discussions.clear();
            chatRooms.clear();
            publicServices.clear();
            currentUserId = null;
        }
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        statusListener = null;
        receiveListener = null;
        typingListener = null;
        changeListeners.clear();
        getInstance().onReset();
    }

    // ---------------------------------------------------------------- for the kit

    /** Runs listener on the main looper after every change of the store. */
    public static void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public static void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** Called on the main looper after every change of the store. */
    protected void onStoreChanged() {
    }

    /** Called by {@link #reset}. */
    protected void onReset() {
    }

    protected static void changed() {
        post(() -> {
            getInstance().onStoreChanged();
            for (Runnable r : changeListeners) r.run();
        });
    }

    public static void post(Runnable r) {
        if (main == null || main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    // ---------------------------------------------------------------- internals

    private static void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        post(() -> {
            if (statusListener != null) statusListener.onChanged(newStatus);
        });
    }

    private static void endSession(ConnectionStatusListener.ConnectionStatus newStatus) {
        boolean wasOn;
        synchronized (LOCK) {
            wasOn = status != newStatus;
            currentUserId = null;
        }
        if (wasOn) {
            setStatus(newStatus);
            changed();
        }
    }

    private static Box box(String userId) {
        Box b = boxes.get(userId);
        if (b == null) boxes.put(userId, b = new Box());
        return b;
    }

    private static Box currentBox() {
        return currentUserId == null ? null : box(currentUserId);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    private static Conversation conversation(Box box, Conversation.ConversationType type, String targetId) {
        Conversation c = box.conversations.get(key(type, targetId));
        if (c == null) {
            c = new Conversation(type, targetId);
            Conversation.ConversationNotificationStatus s = box.notify.get(key(type, targetId));
            if (s != null) c.setNotificationStatus(s);
            box.conversations.put(key(type, targetId), c);
        }
        return c;
    }

    /** Keeps the message per its @MessageTag flag and makes it the conversation's latest. */
    private static void store(Box box, Message m, boolean received) {
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? MessageTag.ISPERSISTED | MessageTag.ISCOUNTED : tag.flag();
        m.setMessageId((flag & MessageTag.ISPERSISTED) != 0 ? nextId++ : -1);
        if ((flag & MessageTag.ISPERSISTED) == 0) return;
        box.messages.add(m);
        Conversation c = conversation(box, m.getConversationType(), m.getTargetId());
        c.setLatestMessage(m);
        if (received && (flag & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
    }

    /** Who else gets a message sent to (type, targetId). */
    private static List<String> recipients(Conversation.ConversationType type, String targetId, String me) {
        List<String> to = new ArrayList<>();
        if (type == Conversation.ConversationType.PRIVATE) {
            to.add(targetId);
        } else if (type == Conversation.ConversationType.DISCUSSION && discussions.containsKey(targetId)) {
            to.addAll(discussions.get(targetId).getMemberIdList());
        } else if (type == Conversation.ConversationType.CHATROOM && chatRooms.containsKey(targetId)) {
            to.addAll(chatRooms.get(targetId));
        }
        to.remove(me);
        return to;
    }

    private static <T> void answer(ResultCallback<T> callback, T value) {
        post(() -> {
            if (callback != null) callback.onSuccess(value);
        });
    }

    private static void fail(ResultCallback<?> callback, ErrorCode error) {
        post(() -> {
            if (callback != null) callback.onError(error);
        });
    }

    private static void done(OperationCallback callback, ErrorCode error) {
        post(() -> {
            if (callback == null) return;
            if (error == null) callback.onSuccess();
            else callback.onError(error);
        });
    }
}
