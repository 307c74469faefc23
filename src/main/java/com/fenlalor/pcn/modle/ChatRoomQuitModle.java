/*
 * Asks the server to leave a chat room, and only on success clears the local chat room
 * conversation keyed by the room id as a string; a failure is only printed.
 */
package com.fenlalor.pcn.modle;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class ChatRoomQuitModle {
    //退出聊天室
    public static void quitChatRoom(Context context, final int roomid) {
        HttpRequestModle.quitChatRoom(context, roomid + "", new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                System.out.println("退出聊天室" + errorMsg);
            }

            @Override
            public void onSuccess(Object object) {
                System.out.println("退出聊天室");
                RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.CHATROOM, String.valueOf(roomid));
            }
        });
    }
}
