/*
 * Opens a Rong IM screen chosen by the intent's type extra and then closes itself: a private chat,
 * a group chat, or the system conversation list. For a chat, the title and target id come from the
 * matching name and id extras.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.os.Bundle;

import com.fenlalor.pcn.application.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ByAddingRelayStationActivity extends BaseActivity {

    public static final String BYADDINGRELAYSTATIONACTIVITY_TYPE = "type";

    /**
     * 查看验证好友或加入讨论组列表,邀请,审批
     */
    public static final String BYADDINGRELAYSTATIONACTIVITY_TYPE_FRIEND_OR_GROUP_VERIFICATION = "type_friend_or_group_verification";

    public static final String BYADDINGRELAYSTATIONACTIVITY_TYPE_FRIEND = "type_friend";
    public static final String BYADDINGRELAYSTATIONACTIVITY_FRIEND_ARGS_NODENAME = "nodename";
    public static final String BYADDINGRELAYSTATIONACTIVITY_FRIEND_ARGS_NODEID = "nodeid";

    public static final String BYADDINGRELAYSTATIONACTIVITY_TYPE_GROUP = "type_group";
    public static final String BYADDINGRELAYSTATIONACTIVITY_GROUP_ARGS_GROUPNAME = "groupname";
    public static final String BYADDINGRELAYSTATIONACTIVITY_GROUP_ARGS_GROUPID = "groupId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constant is on the left of each comparison, so a missing type matches no branch
        // instead of throwing. In that case the activity is not finished here.
        String type = getIntent().getStringExtra(BYADDINGRELAYSTATIONACTIVITY_TYPE);
        if (BYADDINGRELAYSTATIONACTIVITY_TYPE_FRIEND.equalsIgnoreCase(type)) {
            String title = getIntent().getStringExtra(BYADDINGRELAYSTATIONACTIVITY_FRIEND_ARGS_NODENAME);
            String targetId = getIntent().getStringExtra(BYADDINGRELAYSTATIONACTIVITY_FRIEND_ARGS_NODEID);
            // finish() follows each launch so this activity does not stay in the back stack behind
            // the screen it opened.
            RongIM.getInstance().startPrivateChat(ByAddingRelayStationActivity.this, targetId, title);
            finish();
        } else if (BYADDINGRELAYSTATIONACTIVITY_TYPE_GROUP.equalsIgnoreCase(type)) {
            String title = getIntent().getStringExtra(BYADDINGRELAYSTATIONACTIVITY_GROUP_ARGS_GROUPNAME);
            String targetId = getIntent().getStringExtra(BYADDINGRELAYSTATIONACTIVITY_GROUP_ARGS_GROUPID);
            RongIM.getInstance().startGroupChat(ByAddingRelayStationActivity.this, targetId, title);
            finish();
        }else if(BYADDINGRELAYSTATIONACTIVITY_TYPE_FRIEND_OR_GROUP_VERIFICATION.equalsIgnoreCase(type)){
            // When RongIM.getInstance() returns null the list is not opened, but the activity
            // still finishes.
            if(RongIM.getInstance() != null)
                RongIM.getInstance().startSubConversationList(ByAddingRelayStationActivity.this, Conversation.ConversationType.SYSTEM);
            finish();
        }
    }
}
