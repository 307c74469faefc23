/*
 * Shows one conversation screen and sets up the chat SDK's process-wide hooks for the kind of
 * conversation it shows. onCreate reads the conversation type, target id and title from the
 * launching intent's data URI, registers with EventBus, installs a typing listener and records
 * this instance in sListenerOwner. For GROUP conversations, a background lookup of a local
 * BroadcastInfo record decides the next step: a match sets up broadcast send control, and no match
 * sets up member providers. Because the SDK hooks are static and shared, onResume reinstalls them
 * when another conversation screen has taken them over. onDestroy clears them only while this
 * instance still owns them. EventBus events update the chat-room info, change the title or close
 * the screen.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.ChatRoomBean;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.event.ConversationActivityEvent;
import com.fenlalor.pcn.event.UpdateChatRoomInfoEvent;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.BroadcastInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.PBelieveHelper;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.view.BubbleRelativeLayout;
import com.fenlalor.pcn.view.CommonPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends FragmentActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * 会话类型
     */
    private Conversation.ConversationType mConversationType;
    /**
     * 会话id
     */
    private String mTargetId;

    /**
     * Set on the main thread by the background lookup's onSuccess. Until that lookup completes it
     * stays false, so the more button and onResume treat a group as an ordinary group in the
     * meantime.
     */
    private boolean isBroadcast = false;

    /**
     * Comes from the "chartRoomInfo" serializable extra. UpdateChatRoomInfoEvent edits it in
     * place, and the more button hands the edited object to ChatRoomSettingActivity.
     */
    protected ChatRoomBean.ItemBean mChartRoomInfo;

    private String mTitle;

    private String TAG = ConversationActivity.class.getName();

    private ThreadUtils.SimpleTask<BroadcastInfo> task;
    /**
     * Written on an IO thread inside doInBackground. onResume and the more button read it later on
     * the main thread, and it stays null when no broadcast record matched.
     */
    private BroadcastInfo broadcastInfo;
    @BindView(R.id.tv_activity_conversation_sent)
    TextView mTvSent;

    /**
     * 最后注册全局监听的会话界面
     */
    private static ConversationActivity sListenerOwner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        EventBus.getDefault().register(this);
        // The type is the URI's last path segment upper-cased, so a path ending in "group" gives
        // GROUP. valueOf throws IllegalArgumentException for a segment that names no
        // ConversationType, and the intent must carry data.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.ROOT));
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        mTitle = getIntent().getData().getQueryParameter("title");
        // Null when the extra is absent. Only the chat-room event handler and the chat-room
        // settings route use it.
        mChartRoomInfo = (ChatRoomBean.ItemBean) getIntent().getSerializableExtra("chartRoomInfo");
        mTvTitle.setText(mTitle);

        // Starts asynchronous work only for GROUP. Member providers and broadcast handling are set
        // up later, when the lookup returns.
        isBroadcast();

        setRongImTypingStatusListener();
        // Marks this instance as owner only after its typing listener is in place. The first
        // onResume then finds itself the owner and does not reinstall anything.
        sListenerOwner = this;

        initCustomService();
    }

    private void initCustomService() {
        if (mConversationType == Conversation.ConversationType.CUSTOMER_SERVICE) {
            // Customer-service chats have no settings screen, so the more button is hidden. A hint
            // bubble is then shown above the audio input toggle.
            mIvMore.setVisibility(View.GONE);

            View viewById = findViewById(R.id.rc_audio_input_toggle);
            //获取该布局中的某个控件
            viewById.post(()->{
                View inflate = LayoutInflater.from(this).inflate(R.layout.bubble_popup_window, null, false);
                BubbleRelativeLayout brlBackground = inflate.findViewById(R.id.brlBackground);
                //尖角
                brlBackground.setBubbleParams(BubbleRelativeLayout.BubbleLegOrientation.BOTTOM, 5);

                CommonPopupWindow commonPopupWindow = new CommonPopupWindow.Builder(this)
                        .setView(inflate)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackGroundLevel(1f)
                        .setOutsideTouchable(true)
                        .create();
                //获取布局所在的坐标点
                int[] location = new int[2];
                viewById.getLocationOnScreen(location);
                //将popWindow显示到该控件的上面
                commonPopupWindow.showAtLocation(viewById, Gravity.NO_GRAVITY, location[0], location[1] - (commonPopupWindow.getHeight()));
            });
        }
    }

    private void isBroadcast() {
        if (mConversationType == Conversation.ConversationType.GROUP) {
            task = new ThreadUtils.SimpleTask<BroadcastInfo>() {
                @Nullable
                @Override
                public BroadcastInfo doInBackground() throws Throwable {
                    // Looks up a broadcast record whose id equals this conversation's target id.
                    // unique() yields null when no row matches.
                    BroadcastInfoDao broadcastInfoDao = DBManager.getInstance(ConversationActivity.this).getDaoSession().getBroadcastInfoDao();
                    broadcastInfo = broadcastInfoDao
                            .queryBuilder()
                            .where(BroadcastInfoDao.Properties.Id.eq(mTargetId)).unique();
                    return broadcastInfo;
                }

                @Override
                public void onSuccess(@Nullable BroadcastInfo result) {
                    // ObjectUtils.isEmpty treats null as empty, so a missing record means an
                    // ordinary group.
                    if (ObjectUtils.isEmpty(result)) {
                        isBroadcast = false;
                        setGroupMemberProvider();
                    } else {
                        isBroadcast = true;
                        broadcastOperating(result);
                    }
                }
            };
            ThreadUtils.executeByIo(task);
        }
    }

    /**
     * 广播的相关操作
     *
     * @param result
     */
    private void broadcastOperating(BroadcastInfo result) {
        // Only the node that created the broadcast may post. When the local node code equals the
        // record's creator code, the server decides whether the input bar is shown. Any other node
        // always has the input bar hidden.
        String nodeCode = AppDataUtils.getNodeCode();
        String localcode = result.getCreatenodecode();
        RongExtension rongExtension = findViewById(R.id.rc_extension);
        if (nodeCode.equals(localcode)) {
            NetWorkManager.getRequest().groupAllowSendMsg(mTargetId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // A success response shows the input bar and hides the sent label. A
                            // non-success response leaves both as they were, while onFail hides
                            // the input bar and shows the label.
                            if (response.isSuccess()){
                                rongExtension.setVisibility(View.VISIBLE);
                                mTvSent.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                            rongExtension.setVisibility(View.GONE);
                            mTvSent.setVisibility(View.VISIBLE);
                        }
                    });

            // This send listener is process-wide. onSend passes each message through unchanged.
            RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
                @Override
                public Message onSend(Message message) {
                    return message;
                }

                @Override
                public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                    // Each onSent call reports the send to the server, whatever
                    // sentMessageErrorCode holds. A successful report hides the input bar and
                    // shows the sent label again.
                    NetWorkManager.getRequest().groupSendMsgHis(mTargetId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxSubscriber<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    if (response.isSuccess()){
                                        rongExtension.setVisibility(View.GONE);
                                        mTvSent.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    super.onFail(msg);
                                }
                            });
                    return false;
                }
            });
        } else {
            rongExtension.setVisibility(View.GONE);
        }
    }

    private void setGroupMemberProvider() {
        /** 群成员信息的提供者（在@功能使用时，需要重写这部分用于展示群内成员列表@b了那个） */
        if (mConversationType == Conversation.ConversationType.GROUP || mConversationType == Conversation.ConversationType.DISCUSSION) {
            // For GROUP and DISCUSSION, typing @ opens OverWriteMemberMentionedActivity with this
            // conversation's type value and target id. Returning true tells the mention manager
            // the tap was handled here.
            RongMentionManager.getInstance().setMentionedInputListener((conversationType, targetId) -> {
                Intent intent = new Intent(this, OverWriteMemberMentionedActivity.class);
                intent.putExtra("conversationType", conversationType.getValue());
                intent.putExtra("targetId", mTargetId);
                startActivity(intent);
                return true;
            });
        }
        if (mConversationType == Conversation.ConversationType.GROUP) {
            // Fetches page 1 with a page size of 3000, so a group with more members than that is
            // listed only in part.
            NetWorkManager.getRequest().queryGroupMember(mTargetId, 1, 3000)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse<GroupMemberBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<GroupMemberBean> response) {
                            if (response.isSuccess()) {
                                // Builds two parallel lists from the same members: node ids for
                                // the call kit, and SDK UserInfo objects carrying the
                                // PBelieveHelper name and photo URI for mentions.
                                List<UserInfo> item = response.getData().getItem();
                                ArrayList<String> list = new ArrayList<>();
                                List<io.rong.imlib.model.UserInfo> mUserInfoList = new ArrayList<>();
                                for (UserInfo userInfo : item) {
                                    list.add(userInfo.getNodeid());
                                    /** 群成员信息构造 */
                                    io.rong.imlib.model.UserInfo userInfo2 = new io.rong.imlib.model.UserInfo(userInfo.getNodeid(), PBelieveHelper.getName(userInfo), Uri.parse(userInfo.getAppphoto()));
                                    mUserInfoList.add(userInfo2);
                                }

                                // Both providers capture these lists and return them for any group
                                // id asked, so they are correct only for this conversation's
                                // group.
                                RongIM.getInstance().setGroupMembersProvider((s, groupMemberQueryCallback) -> groupMemberQueryCallback.onGetGroupMembersResult(mUserInfoList));

                                RongCallKit.setGroupMemberProvider((groupId, result) -> list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.eTag(TAG, e.getMessage());
                        }
                    });
        }
    }

    private void setRongImTypingStatusListener() {
        /** 输入状态框监听消息 */
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
                // 当输入状态的会话类型和targetID与当前会话一致时，才需要显示正在输入
                if (type.equals(mConversationType) && targetId.equals(mTargetId)) {
                    // 根据最新的消息模板类型来设置显示的 title
                    if (typingStatusSet.size() > 0) {
                        String name = typingStatusSet.iterator().next().getTypingContentType();

                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                        // 匹配对方正在输入的是文本消息还是语音消息
                        if (name.equals(textTag.value())) {
                            mTvTitle.setText(getResources().getString(R.string.str_the_other_party_is_typing));
                        } else if (name.equals(voiceTag.value())) {
                            mTvTitle.setText(getResources().getString(R.string.str_the_other_person_is_talking));
                        }
                    } else {
                        mTvTitle.setText(mTitle);
                    }
                }
            }
        });
    }

    /** 修改聊天室信息响应事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateChatRoomInfoEvent event) {
        // Only chat-room conversations react, compared by type name ignoring case. The event's
        // type selects which field of mChartRoomInfo receives the event's content.
        if (mConversationType.getName().equalsIgnoreCase(Conversation.ConversationType.CHATROOM.getName())) {
            String where = event.getUpdateContent();
            String type = event.getType();

            if (UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMNAME.contentEquals(type)) {
                mChartRoomInfo.setRoomname(where);
                mTvTitle.setText(where);
            } else if (UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPWD.contentEquals(type)) {
                // An empty password clears the flag and anything else sets it. For example, "abc"
                // gives haspwd 1 and pwd "abc", while "" gives haspwd 0 and pwd "".
                if (TextUtils.isEmpty(where))
                    mChartRoomInfo.setHaspwd(0);
                else
                    mChartRoomInfo.setHaspwd(1);
                mChartRoomInfo.setPwd(where);
            } else if (UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMDESCRIPT.contentEquals(type)) {
                mChartRoomInfo.setRemarks(where);
            } else if (UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPHOTO.contentEquals(type)) {
                mChartRoomInfo.setRoompic(where);
            }
        }
    }

    /** 关闭会话页面或更新会话标题的事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConversationActivityEvent conversationActivityEvent) {
        if ("delete_conversation_activity".equals(conversationActivityEvent.getMsg())) {
            // A close request finishes the screen only when its target id matches, ignoring case,
            // the targetId in the launching URI. A title update applies whatever its target.
            if (conversationActivityEvent.getTargetId().equalsIgnoreCase(getIntent().getData().getQueryParameter("targetId")))
                finish();
        } else if ("update_session_title".equals(conversationActivityEvent.getMsg())) {
            mTvTitle.setText(conversationActivityEvent.getUpdateInfo());
        }
    }

    /**
     * 退出当前页面
     * 如果是聊天室，退出聊天室，成功后清除并移除该会话
     */
    @Override
    public void finish() {
        super.finish();

        // Both the back button and the close event come through here. For a chat room, the server
        // is told the user left, and only on success is the local conversation cleared and
        // removed. A failure goes only to the default onFail handling.
        if (mConversationType == Conversation.ConversationType.CHATROOM) {

            NetWorkManager.getRequest().quitChatRoom(mTargetId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.CHATROOM, mTargetId);
                        }

                        @Override
                        public void onFail(String msg) {
                            super.onFail(msg);
                        }
                    });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A conversation opened on top of this one replaced the process-wide hooks, so this one
        // takes them back.
        if (sListenerOwner != this) {
            clearListeners();
            setRongImTypingStatusListener();
            // The broadcast path reuses the record cached by the earlier lookup. A plain group
            // fetches its member list from the server again.
            if (isBroadcast) {
                broadcastOperating(broadcastInfo);
            } else if (mConversationType == Conversation.ConversationType.GROUP) {
                setGroupMemberProvider();
            }
            sListenerOwner = this;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The hooks below are process-wide. They are cleared, if this activity set them last, so
        // that none keeps calling into this activity after it is destroyed.
        EventBus.getDefault().unregister(this);

        if (sListenerOwner == this) {
            sListenerOwner = null;
            clearListeners();
        }
    }

    /**
     * Nulls all five hooks this class can install, including the send listener, which only the
     * broadcast path sets. It is static because the hooks belong to the SDK, not to one instance.
     */
    private static void clearListeners() {
        /** 群成员信息的提供者（在@功能使用时，需要重写这部分用于展示群内成员列表@b了那个） */
        RongIM.getInstance().setGroupMembersProvider(null);

        /** 群成员信息的提供者 */
        RongCallKit.setGroupMemberProvider(null);

        /** 重写@点击跳转事件 */
        RongMentionManager.getInstance().setMentionedInputListener(null);

        /** 输入状态框监听移除 */
        RongIMClient.setTypingStatusListener(null);

        RongIM.getInstance().setSendMessageListener(null);
    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // The more button routes by conversation type. Customer service opens nothing.
                if (mConversationType == Conversation.ConversationType.PRIVATE) {
                    //单聊设置界面
                    Intent intent = new Intent(this, PrivateChatSettingActivity.class);
                    intent.putExtra("intent_node_id", mTargetId);
                    startActivity(intent);
                } else if (mConversationType == Conversation.ConversationType.GROUP) {
                    if (isBroadcast) {
                        Intent intent = new Intent(this, PublicServiceFollowActivity.class);
                        intent.putExtra("intent_type", "intent_broad_cast");
                        // The cached broadcast record travels as the extra, so this branch needs
                        // the background lookup to have completed.
                        intent.putExtra("intent_broad_cast_or_public_service", broadcastInfo);
                        intent.putExtra("intent_whether_join_or_follow", true);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, GroupInfoActivity.class);
                        //群聊信息界面
                        intent.putExtra("group_id", mTargetId);
                        // Passes the title as it reads right now, which can be a typing message
                        // rather than the group name.
                        intent.putExtra("intent_group_title", mTvTitle.getText().toString());
                        intent.putExtra("intent_type", "intent_type_conversation");
                        startActivity(intent);
                    }
                } else if ((mConversationType == Conversation.ConversationType.PUBLIC_SERVICE || mConversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
                    Intent intent = new Intent(this, PublicServiceFollowActivity.class);
                    intent.putExtra("intent_type", "intent_public_service");
                    intent.putExtra("intent_broad_cast_or_public_service", mTargetId);
                    startActivity(intent);
                } else if (mConversationType == Conversation.ConversationType.CHATROOM) {
                    Intent intent = new Intent(this, ChatRoomSettingActivity.class);
                    // Carries any edits already applied by UpdateChatRoomInfoEvent.
                    intent.putExtra("chartRoomInfo", mChartRoomInfo);
                    startActivity(intent);
                } else if (mConversationType == Conversation.ConversationType.DISCUSSION) {
                    //讨论组设置界面
                    Intent intent = new Intent(this, DiscussionInfoActivity.class);
                    intent.putExtra("intent_discussion_id", mTargetId);
                    startActivity(intent);
                }

                break;
        }
    }
}
