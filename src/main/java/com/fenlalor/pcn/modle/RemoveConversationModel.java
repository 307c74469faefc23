/*
 * Deletes a RongIM conversation. ClearAndRemoveConversation first clears the stored messages, then
 * removes the conversation whether or not clearing succeeded. RemoveConversation checks whether
 * MainActivity is on the activity stack. If it is not, the method connects with the token saved in
 * the user_info preferences, removes the conversation and disconnects again once removal finishes.
 * doRemoveConversation also drops the SYSTEM conversation with the same target id.
 */
package com.fenlalor.pcn.modle;

import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.blankj.utilcode.util.SPUtils;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RemoveConversationModel {

    public static void ClearAndRemoveConversation(final  Conversation.ConversationType type,final String targetId){
        try {
            // When RongIM or its client is null, nothing is cleared or removed. Exceptions thrown
            // while issuing the call are only logged.
            if (RongIM.getInstance() != null&&RongIM.getInstance().getRongIMClient()!=null) {
                RongIM.getInstance().getRongIMClient().clearMessages(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        RemoveConversation(type, targetId);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        KLog.e("RemoveConversationModel","清除消息失败"+e.getMessage());
                        // Removal goes ahead even when clearing fails.
                        RemoveConversation(type, targetId);
                    }
                });
            }
        }catch (Exception e){
            KLog.e("RemoveConversationModel","删除会话失败");
            e.printStackTrace();
        }



    }
    public static void RemoveConversation(final  Conversation.ConversationType type,final String targetId){
        if (!(ActivityManager.getInstance().IsActivityInStack(MainActivity.class))){
            String token=SPUtils.getInstance("user_info").getString("RONG_CLOUD_LOGIN_TOKEN");
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token or a connect error ends with a disconnect, and the
                    // conversation is not removed.
                    KLog.e("RemoveConversation"," onTokenIncorrect");
                    RongIM.getInstance().disconnect();
                }

                @Override
                public void onSuccess(String userId) {
                    doRemoveConversation(type, targetId);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    KLog.e("RemoveConversation"," connect onError"+errorCode.getMessage());
                    RongIM.getInstance().disconnect();
                }
            });
            return;
        }
        doRemoveConversation(type, targetId);
    }

    private static void doRemoveConversation(final  Conversation.ConversationType type,final String targetId){
        RongIM.getInstance().removeConversation(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Disconnects only when MainActivity is absent, which closes the connection that
                // RemoveConversation opened; the error path runs the same check.
                if (!(ActivityManager.getInstance().IsActivityInStack(MainActivity.class))){
                    RongIM.getInstance().disconnect();
                }

                KLog.i("RemoveConversation"," onSuccess方法()"+aBoolean);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (!(ActivityManager.getInstance().IsActivityInStack(MainActivity.class))){
                    RongIM.getInstance().disconnect();
                }
                KLog.e("RemoveConversation"," onSuccess方法()"+errorCode.getMessage());
            }
        });
        // This request is issued right after the first one without waiting for it, and with no
        // callback, so its result is never observed.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.SYSTEM, targetId, null);
    }
}
