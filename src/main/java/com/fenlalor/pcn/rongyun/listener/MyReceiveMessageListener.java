/*
 * Receives incoming RongIM messages and reacts to two kinds: discussion messages, and chat room
 * messages whose object name begins with PL. For discussions it handles removal of the current
 * user and renaming, then reloads the discussion's info. Chat room matches are posted on the
 * EventBus as a LiveChatRoomEvent, and the method returns false in every case.
 */
package com.fenlalor.pcn.rongyun.listener;

import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.ben.ChangeDisscusionOrGroupEvent;
import com.fenlalor.pcn.ben.FinishConversationActivityEvent;
import com.fenlalor.pcn.modle.GetDiscussionInfoAndSetupToRyModle;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.rongyun.live.bean.LiveChatRoomEvent;
import com.fenlalor.pcn.utils.SPUtils;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.message.DiscussionNotificationMessage;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    @Override
    public boolean onReceived(Message message, int i) {
        if(message!=null){
            if("DISCUSSION".equalsIgnoreCase(message.getConversationType().getName())){//讨论组
                String discussionid=message.getTargetId();
                if(message.getContent() instanceof DiscussionNotificationMessage) {
                    DiscussionNotificationMessage content = (DiscussionNotificationMessage) message.getContent();
                    if(content.getType()==4){//当前用户被移出讨论组时关闭并清除会话
                        // The stored NodeId defaults to 0, so an unset id becomes "0" and is never
                        // null; it is compared case-insensitively with the user id in the
                        // notification's extension.
                        String mCountUserId= String.valueOf(SPUtils.get(MyApplication.getInstance(),"NodeId",0));
                        if(mCountUserId!=null && mCountUserId.equalsIgnoreCase(content.getExtension())){
                            // The finish event is posted before the conversation is cleared and
                            // removed.
                            EventBus.getDefault().post(new FinishConversationActivityEvent("删除会话界面",discussionid,null));
                            RemoveConversationModel.ClearAndRemoveConversation(message.getConversationType(),discussionid);
                        }
                    }else if(content.getType()==3){//3-更改讨论组或者群的名字事件
                        // For a rename the extension holds the new name, which is both broadcast
                        // and written into the RongIM discussion cache.
                        String discussionName=content.getExtension();
                        EventBus.getDefault().post(new ChangeDisscusionOrGroupEvent(discussionName,"更改讨论组或者群的名字事件"));

                        RongIM.getInstance().refreshDiscussionCache(new Discussion(discussionid, discussionName));
                    }
                }
                // Runs for every discussion message, notification or not, including right after
                // the current user was removed.
                GetDiscussionInfoAndSetupToRyModle.getDiscussionAndSetupToRyInfo(discussionid);
            }else if (message != null&&Conversation.ConversationType.CHATROOM.equals(message.getConversationType())
                    && message.getObjectName().startsWith("PL")) {//聊天室点赞信息
                EventBus.getDefault().post(new LiveChatRoomEvent(0,message));
            }
        }

        return false;
    }
}
