/*
 * Handles taps in the RongIM conversation list; only a plain tap on a conversation is acted on,
 * while portrait taps and long taps return false. A tap on a system conversation holding a contact
 * notification is routed by its operation string. An accepted friend request or an accepted group
 * join removes the notification conversation, closes a screen and opens the new private or group
 * chat, using names read from the JSON in the message extra. The other operations are matched but
 * do nothing.
 */
package com.fenlalor.pcn.rongyun.listener;

import android.content.Context;
import android.view.View;

import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.rongyun.activity.PXinAggregationTypeActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View arg1, UIConversation data) {
        // Becomes true for every system conversation, even when the content is not a contact
        // notification or the operation has no action, so only non-system taps return false.
        boolean in=false;

        if (data.getConversationType() == Conversation.ConversationType.SYSTEM) {//系统会话
            in=true;
            System.out.println("系统会话");
            MessageContent content=data.getMessageContent();
            if (content instanceof ContactNotificationMessage) {
                if(content!=null){
                    ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) content;
                    String operation=contactNotificationMessage.getOperation();
                    String extra=contactNotificationMessage.getExtra();
                    String notification =contactNotificationMessage.getMessage();

                    // Operations are matched exactly and case-sensitively; an unknown operation
                    // falls through every branch.
                    if("addfriend".equals(operation)){//添加好友

                    }else if("respfriendpass".equals(operation)){//同意好友请求
                        try {
                            // The extra must be a JSON object with a NodeName string, e.g.
                            // {"NodeName":"li"}, which becomes the chat title; if it is missing or
                            // not JSON, an exception is thrown and none of the steps below run.
                            JSONObject jsonObject=new JSONObject(contactNotificationMessage.getExtra());
                            String nickname = jsonObject.getString("NodeName");

                            // The notification conversation is removed and the aggregation screen
                            // closed before the private chat with the sender opens.
                            RemoveConversationModel.RemoveConversation(data.getConversationType(),data.getConversationTargetId());
                            ActivityManager.getInstance().finishActivity(PXinAggregationTypeActivity.class);
                            RongIM.getInstance().startPrivateChat(context,contactNotificationMessage.getSourceUserId(),nickname);
                        } catch (JSONException e) {
                            // A parse failure is only printed; the click is still reported as
                            // handled.
                            e.printStackTrace();
                        }
                    }else if("respfriendrefuse".equals(operation)){//拒绝好友请求

                    }else if("addgroup".equals(operation)){//申请加入群

                    }else if("respgrouppass".equals(operation)){//同意加入群
                        try {
                            // Expects a nested object such as
                            // {"Group":{"Id":"12","Groupname":"team"}}; Id and Groupname become
                            // the group chat's id and title.
                            JSONObject jsonObject=new JSONObject(extra);
                            JSONObject group=jsonObject.getJSONObject("Group");
                            String groupid=group.getString("Id");
                            String groupname=group.getString("Groupname");

                            RemoveConversationModel.RemoveConversation(data.getConversationType(),data.getConversationTargetId());
                            // Closes the most recent activity rather than a named one before the
                            // group chat opens.
                            ActivityManager.getInstance().finishLastActivity();

                            RongIM.getInstance().startGroupChat(context,groupid,groupname);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else if("respgrouprefuse".equals(operation)){//拒绝加入群

                    }else if("quitgroup".equals(operation)){//退出群

                    }else if("removegroup".equals(operation)){//删除群

                    }else if("dismissgroup".equals(operation)){//解散群

                    }else if("joindefaultgroup".equals(operation)){//默认加入的群

                    }
                }

            }
        }
        return in;
    }
}
