/*
 * Entry point for the live room's chat: init registers the custom message types with RongIM,
 * joinChatRoom records the room id in a static field, and sendMessage stamps the stored user
 * profile onto the content and sends it to that room. A successful send is posted on the default
 * EventBus as a LiveChatRoomEvent so the live screen can show its own message. joinChatRoom has to
 * run before sendMessage, and quitChatRoom clears the id again.
 */
package com.fenlalor.pcn.rongyun.live.utils;

import android.net.Uri;
import android.widget.Toast;

import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.rongyun.live.bean.LiveChatRoomEvent;
import com.fenlalor.pcn.rongyun.live.message.LiveGiftMessage;
import com.fenlalor.pcn.rongyun.live.message.LiveInformationNotificationMessage;
import com.fenlalor.pcn.rongyun.live.message.LiveTextMessage;
import com.fenlalor.pcn.utils.SPUtils;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * 直播间聊天室：加入/退出融云聊天室, 以当前用户身份发送直播消息, 发出的消息也交给直播界面(LiveChatRoomEvent 类型 1)
 */
public class LiveKit {

    private static final LiveKit INSTANCE = new LiveKit();
    /**
     * Static and shared by every caller, so one room is tracked at a time; joining another room
     * overwrites it.
     */
    private static String currentRoomId;

    public static LiveKit getInstances() {
        return INSTANCE;
    }

    /** 注册直播消息类型 */
    public void init() {
        RongIM.registerMessageType(LiveGiftMessage.class);
        RongIM.registerMessageType(LiveTextMessage.class);
        RongIM.registerMessageType(LiveInformationNotificationMessage.class);
    }

    public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        // Stored before the join result is known, so it stays set even if the join later fails.
        currentRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, callback);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
        // Cleared as soon as the quit is requested; a sendMessage after this targets a null room
        // id.
        currentRoomId = null;
    }

    public void sendMessage(MessageContent content) {
        // Sender details come from shared preferences; NodeId defaults to 0, so a user with no
        // stored id sends as "0".
        String nodeId = String.valueOf(SPUtils.get(MyApplication.getInstance(), "NodeId", 0));
        String name = (String) SPUtils.get(MyApplication.getInstance(), "Name", "");
        String photo = (String) SPUtils.get(MyApplication.getInstance(), "personalPohotUrl", "");
        content.setUserInfo(new UserInfo(nodeId, name, Uri.parse(photo)));
        RongIM.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, currentRoomId, content, null, null, null,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // Type 1 marks this user's own message; the event carries the message
                        // returned by the send.
                        EventBus.getDefault().post(new LiveChatRoomEvent(1, message));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Uses the application context, so the callback holds no screen and can
                        // still show the toast after that screen is gone.
                        Toast.makeText(MyApplication.getInstance(), "消息发送失败: " + errorCode, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
