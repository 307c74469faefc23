/*
 * Shows one chat conversation whose type and peer come from the launching intent's data URI: the
 * last path segment, upper-cased, picks the conversation type, and the targetId query parameter
 * picks the user, group, discussion or room. onCreate reconnects to the IM service when needed,
 * registers SDK-wide hooks (mention picker, group member providers, typing listener), sets the
 * title and, for private chats, checks on a worker thread whether the peer is a friend. Those
 * hooks are process-wide, so the static sListenerOwner records which instance set them last;
 * onResume registers them again when another instance has taken them, and onDestroy clears them
 * only if this instance still owns them. EventBus events posted elsewhere rename the title, edit
 * chat room details, start calls or close the screen, while finish() returns to the main screen
 * after a reconnect and quits chat rooms.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseFragmentActivity;
import com.fenlalor.pcn.application.RongCloudEvent;
import com.fenlalor.pcn.ben.ChangeDisscusionOrGroupEvent;
import com.fenlalor.pcn.ben.ChatRoomsListResultBean;
import com.fenlalor.pcn.ben.DiscussionsCallMediaTypeEvent;
import com.fenlalor.pcn.ben.FinishConversationActivityEvent;
import com.fenlalor.pcn.event.UpdateChatRoomInfoEvent;
import com.fenlalor.pcn.modle.ChatRoomQuitModle;
import com.fenlalor.pcn.modle.GetGroupUserInfoModle;
import com.fenlalor.pcn.modle.GetUserInfoModle;
import com.fenlalor.pcn.rongyun.bean.GagGroupEvent;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserDao;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.ui.activity.OverWriteMemberMentionedActivity;
import com.fenlalor.pcn.utils.SPUtils;

import de.greenrobot.event.EventBus;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 展示会话界面
 */
public class ConversationActivity extends BaseFragmentActivity {

    /**
     * Both views are looked up in initViewAndBindListener; the title view is also written from SDK
     * callbacks through setTitle.
     */
    ImageView activity_conversation_setting_iv;
    TextView activity_conversation_title_tv;

    /**
     * Read from the intent's targetId parameter in onCreate; the settings click handler may
     * overwrite it with the targetId of the first fragment's URI when the intent carried
     * targetIds.
     */
    private String mTargetId;    // 会话目标id

    /**
     * Parsed in onCreate with valueOf, so a last path segment that matches no ConversationType
     * constant after upper-casing throws IllegalArgumentException.
     */
    private Conversation.ConversationType mConversationType;  // TYPE

    /**
     * Title shown while the peer types a text message; VoiceTypingTitle is shown while the peer
     * records a voice message.
     */
    private final String TextTypingTitle = "对方正在输入...";
    private final String VoiceTypingTitle = "对方正在讲话...";


    /**
     * Title restored when typing stops; it starts as the URI's title parameter and is replaced by
     * the stored name for private chats and by rename events.
     */
    private String mTitle;  // 对方 title

    public ConversationActivity() {
    }

    /**
     * 是否好友
     */
    boolean isFriend = false;

    /**
     * 是否是重新连接融云后进入当前界面
     */
    boolean isKilledFrom = false;

    /**
     * Passed to ChatRoomSettingActivity; filled from the chartRoomInfo serializable extra on the
     * first settings click and edited in place by UpdateChatRoomInfoEvent.
     */
    protected ChatRoomsListResultBean.ChatRoomInfo mChartRoomInfo;

    /**
     * 最后注册全局监听的会话界面
     */
    private static ConversationActivity sListenerOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a successful reconnect, its callback either opens the main screen and the system
        // list (SYSTEM type) or sets isKilledFrom, which finish() checks.
        isRongIMConnect(); // 未连接则重新连接

        setContentView(R.layout.activity_conversation);

        // 注册事件总线
        EventBus.getDefault().register(this);

        // For example, a URI ending in /group?targetId=12 gives GROUP and target "12"; Locale.ROOT
        // keeps upper-casing independent of the device language.
        mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.ROOT));
        mTargetId = getIntent().getData().getQueryParameter("targetId");

        // Must come after mConversationType and mTargetId are set, since it reads both to decide
        // what to register and which group to load.
        setGroupMemberProvider(); // 加载群成员
        initViewAndBindListener();

        judgePrivateAndIsFriend(); // 私聊时判断是否好友

        setRongImTypingStatusListener();
        // Set here so the first onResume sees this instance as owner and does not register the
        // same hooks a second time.
        sListenerOwner = this;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    private void setTitle(final String title) {
        // The null check covers calls made before the view is found; runOnUiThread lets SDK
        // callbacks and other threads change the TextView.
        if (activity_conversation_title_tv != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity_conversation_title_tv.setText(title);
                }
            });
        }
    }

    /**
     * 正在输入的提示
     */
    private void setRongImTypingStatusListener() {

        // Replaces any earlier typing listener for the whole client; the type and target check
        // drops events for other conversations.
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {

                // 判断是否是当前会话窗口
                if (type.equals(mConversationType) && targetId.equals(mTargetId)) {

                    // An empty status set means the peer stopped typing, so the saved title comes
                    // back.
                    int count = typingStatusSet.size();
                    if (count > 0) {
                        Iterator iterator = typingStatusSet.iterator();
                        // Only the first status is read; its content type is compared with the
                        // object names in the MessageTag annotations of TextMessage and
                        // VoiceMessage, and any other type leaves the title unchanged.
                        TypingStatus status = (TypingStatus) iterator.next();
                        String objectName = status.getTypingContentType();

                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                        if (objectName.equals(textTag.value())) {
                            setTitle(TextTypingTitle);
                        } else if (objectName.equals(voiceTag.value())) {
                            setTitle(VoiceTypingTitle);
                        }
                    } else {
                        setTitle(mTitle);
                    }
                }
            }
        });
    }

    /**
     * 设置组成员提供者
     */
    private void setGroupMemberProvider() {
        // Groups and discussions get the member picker OverWriteMemberMentionedActivity, which
        // receives this screen's mTargetId rather than the targetId the SDK passes in.
        if (mConversationType == Conversation.ConversationType.GROUP || mConversationType == Conversation.ConversationType.DISCUSSION) {
            RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() { // @成员选择

                @Override
                public boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId) {
                    Intent intent = new Intent(ConversationActivity.this, OverWriteMemberMentionedActivity.class);
                    intent.putExtra("conversationType", conversationType.getValue());
                    intent.putExtra("targetId", mTargetId);
                    startActivity(intent);
                    return true;
                }
            });
        }

        // Group members are fetched once per registration; on failure nothing is set and earlier
        // providers stay in place.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            GetGroupUserInfoModle.getGroupUserInfo(this, mTargetId, new GetGroupUserInfoModle.OnGetGroupUserInfoListener() {
                @Override
                public void onSuccess(Object object) {
                    // Each member's node id serves as both the call member id and the UserInfo id;
                    // a null photo string gives a null portrait instead of being parsed.
                    List<UserInfoData> list = (List<UserInfoData>) object;
                    final ArrayList<String> groupIdList = new ArrayList<>();
                    final List<UserInfo> userInfoList = new ArrayList<>();
                    for (UserInfoData userInfoData : list) {
                        groupIdList.add(userInfoData.getNodeId());
                        userInfoList.add(new UserInfo(userInfoData.getNodeId(),
                                userInfoData.getFriendName(),
                                userInfoData.getAppPhoto() == null ? null : Uri.parse(userInfoData.getAppPhoto())));
                    }

                    // Answers any group id with the list built above, so it only fits the group
                    // this screen loaded.
                    RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {
                        @Override
                        public void getGroupMembers(String s, RongIM.IGroupMemberCallback iGroupMemberCallback) {
                            iGroupMemberCallback.onGetGroupMembersResult(userInfoList);
                        }
                    });

                    // Returns the member ids directly and never calls the result callback.
                    RongCallKit.setGroupMemberProvider(new RongCallKit.GroupMembersProvider() {
                        @Override
                        public ArrayList<String> getMemberList(String s, RongCallKit.OnGroupMembersResult onGroupMembersResult1) {
                            return groupIdList;
                        }
                    });
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }
    }

    /**
     * 判断是否是私聊，私聊则判断是否好友
     */
    private void judgePrivateAndIsFriend() {

        // Type names are compared case-insensitively, and the target is read again from the intent
        // instead of from mTargetId.
        if (mConversationType.getName().equalsIgnoreCase("Private")) {
            String userNodeId = getIntent().getData().getQueryParameter("targetId");
            judgeIsFriend(userNodeId);
        }
    }

    /**
     * 初始化一些View以及给它们绑定监听
     */
    private void initViewAndBindListener() {

        activity_conversation_title_tv = (TextView) findViewById(R.id.activity_conversation_title_tv);
        activity_conversation_setting_iv = (ImageView) findViewById(R.id.activity_conversation_setting_iv);
        activity_conversation_setting_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 判断组跳转到对话设置
                if (mConversationType.getName().equalsIgnoreCase("Discussion") || mConversationType.getName().equalsIgnoreCase("Private")) {
                    String mTargetIds = getIntent().getData().getQueryParameter("targetIds");

                    // When targetIds is present, the id is read from the URI of the first attached
                    // fragment, cast to UriFragment, and kept in mTargetId for later clicks and
                    // calls.
                    if (!TextUtils.isEmpty(mTargetIds)) {
                        UriFragment fragment = (UriFragment) getSupportFragmentManager().getFragments().get(0);
                        mTargetId = fragment.getUri().getQueryParameter("targetId");
                        if (TextUtils.isEmpty(mTargetId)) {
                            // Only a toast is shown here, and no settings screen is opened.
                            Toast.makeText(ConversationActivity.this, "讨论组尚未创建成功", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    Uri uri = Uri.parse("pcn://" + getApplicationInfo().packageName).buildUpon().appendPath("conversationSetting").appendPath(mConversationType.getName()).appendQueryParameter("targetId", mTargetId).build();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.putExtra("Title", getIntent().getData().getQueryParameter("title"));
                    intent.setData(uri);
                    startActivity(intent);


                } else if (mConversationType.getName().equalsIgnoreCase("Group")) { // 群设置
                    Intent intent = new Intent();
                    intent.setClass(ConversationActivity.this, GroupSettingActivity.class);
                    // The "" prefix turns a missing targetId into the text "null" instead of a
                    // null extra.
                    intent.putExtra("TargetId", "" + getIntent().getData().getQueryParameter("targetId"));
                    intent.putExtra("TYPE", "Group");
                    intent.putExtra("Title", mTitle);
                    intent.putExtra("conversation_type", mConversationType.getName());
                    intent.setData(getIntent().getData());
                    startActivity(intent);
                } else if (mConversationType != Conversation.ConversationType.PUBLIC_SERVICE && mConversationType != Conversation.ConversationType.APP_PUBLIC_SERVICE) { // 排除公共模式

                    // Any other non-public type apart from chat rooms does nothing on click.
                    if (mConversationType == Conversation.ConversationType.CHATROOM) { // 聊天室

                        if (mChartRoomInfo == null) {

                            mChartRoomInfo = (ChatRoomsListResultBean.ChatRoomInfo) getIntent().getSerializableExtra("chartRoomInfo");
                        }

                        Intent intent = new Intent();
                        intent.setClass(ConversationActivity.this, ChatRoomSettingActivity.class);
                        intent.putExtra("chartRoomInfo", mChartRoomInfo);
                        startActivity(intent);
                    }
                } else { // 公共模式

                    // Public service types open the SDK's public service profile.
                    RongIM.getInstance().startPublicServiceProfile(ConversationActivity.this, mConversationType, mTargetId);
                }
            }
        });

        // Null when the URI has no title parameter, which leaves the title view empty.
        mTitle = getIntent().getData().getQueryParameter("title");

        activity_conversation_title_tv.setText(mTitle);
    }

    /**
     * 判断是否好友
     *
     * @param userNodeId
     */
    private void judgeIsFriend(final String userNodeId) {

        // 1、查询数据库,
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; all stored friends are loaded and compared with the
                // peer case-insensitively.
                List<UserInfoData> list = DBManager.getInstance(ConversationActivity.this).getDaoSession().getFriendDao().queryBuilder().list();
                // Own node id from preferences, default 0, as a string; it is passed as the sender
                // of the inserted notice.
                final String nodeId = String.valueOf(SPUtils.get(ConversationActivity.this, "NodeId", 0));

                // 1、数据库是否好友
                for (UserInfoData FriendInfo : list) {
                    if (userNodeId.equalsIgnoreCase(FriendInfo.getNodeId())) {
                        // Written from the worker thread; the loop stops at the first match.
                        isFriend = true;
                        break;
                    }
                }

                // 2、不是好友则查询获取用户信息
                if (!isFriend) {
                    // For non-friends the peer's name is fetched, then a local information notice
                    // is inserted into the private conversation warning that the sender is not a
                    // friend; failures are ignored.
                    GetUserInfoModle.getUserInfo(null, userNodeId, new GetUserInfoModle.OnGetUserInfoListener() {
                        @Override
                        public void onSuccess(Object result) {
                            UserInfoData userInfoData = (UserInfoData) result;
                            RongIM.getInstance().getRongIMClient().insertMessage(Conversation.ConversationType.PRIVATE, userNodeId, nodeId, new InformationNotificationMessage(userInfoData.getFriendName() + "不是您的好友，请不要轻易给陌生人汇钱"));
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
                }
            }
        }).start();
    }

    // =====================================发送过来的事件=================
    // 关于讨论组或群组改动事件
    public void onEventMainThread(ChangeDisscusionOrGroupEvent event) {

        // Discussions accept any such event, groups only the rename message; the event's target is
        // not compared with mTargetId.
        if (mConversationType.getName().equalsIgnoreCase("Discussion") || (mConversationType.getName().equalsIgnoreCase("Group") && "更改讨论组或者群的名字事件".equals(event.getMsg()))) {

            activity_conversation_title_tv.setText(event.getNewName());
            mTitle = event.getNewName();
        }
    }

    // 禁言事件
    public void onEventMainThread(GagGroupEvent event) {

        // Sends the gag text as a notice to the event's group, which need not be this screen's
        // target; both send results are ignored.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, event.getGroupId(), new InformationNotificationMessage(event.getGagStr()), null, null, null, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    // 二个人、三个人，多人通话
    public void onEventMainThread(DiscussionsCallMediaTypeEvent event) {

        // A null media type starts no call; zero or one user id starts a one-to-one call with
        // mTargetId, while three ids, say, start a discussion multi-call with those ids.
        if (event.getMediaType() != null) {
            if (event.getUserIds().size() <= 1) {
                RongCallKit.startSingleCall(this, mTargetId, event.getMediaType());
            } else {
                RongCallKit.startMultiCall(ConversationActivity.this, Conversation.ConversationType.DISCUSSION, mTargetId, event.getMediaType(), event.getUserIds());
            }
        }
    }

    // 聊天室信息更新事件
    public void onEventMainThread(UpdateChatRoomInfoEvent event) {

        // Only chat rooms react; each type constant edits one field of mChartRoomInfo, and unknown
        // types are ignored.
        if (mConversationType.getName().equalsIgnoreCase(Conversation.ConversationType.CHATROOM.getName())) {
            String updateContent = event.getUpdateContent();
            String type = event.getType();

            if (UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMNAME.contentEquals(type)) {
                mChartRoomInfo.setRoomname(updateContent);

                activity_conversation_title_tv.setText(updateContent);

            } else if (UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPWD.contentEquals(type)) {

                // An empty password sets hasPwd to 0, any other to 1; the password text is stored
                // either way.
                if (TextUtils.isEmpty(updateContent)) {
                    mChartRoomInfo.setHasPwd(0);
                } else {
                    mChartRoomInfo.setHasPwd(1);
                }
                mChartRoomInfo.setPwd(updateContent);

            } else if (UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMDESCRIPT.contentEquals(type)) {

                mChartRoomInfo.setRemarks(updateContent);
            } else if (UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPHOTO.contentEquals(type)) {

                mChartRoomInfo.setRoomPic(updateContent);
            }
        }
    }

    // 销毁事件
    public void onEventMainThread(FinishConversationActivityEvent event) {

        // The target comparison ignores case; the class, not this instance, is handed to
        // ActivityManager to finish.
        if ("删除会话界面".equals(event.getMsg())) {
            String passTargetId = event.getTargetId();
            String currentTargetId = getIntent().getData().getQueryParameter("targetId");

            if (passTargetId.equalsIgnoreCase(currentTargetId)) {

                ActivityManager.getInstance().finishActivity(ConversationActivity.class);
            }
        }
    }


    /**
     * 结束销毁事件
     */
    @Override
    protected void onDestroy() {
        // The listeners and providers registered in onCreate are global to the SDK. They are
        // cleared here, if this activity registered them last, so they no longer point at it.
        EventBus.getDefault().unregister(this);

        if (sListenerOwner == this) {
            RongIM.getInstance().setGroupMembersProvider(null);

            RongCallKit.setGroupMemberProvider(null);

            RongMentionManager.getInstance().setMentionedInputListener(null);

            RongIMClient.setTypingStatusListener(null);

            // Cleared so the next conversation screen's onResume registers its own hooks.
            sListenerOwner = null;
        }

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registers again when another instance took the hooks, e.g. A opens B, B finishes and
        // clears them, then A resumes and sets them with its own target, which also reloads group
        // members.
        if (sListenerOwner != this) {
            setGroupMemberProvider();
            setRongImTypingStatusListener();
            sListenerOwner = this;
        }

        // Runs on every resume, so a name changed in the local table shows on return.
        setPrivateTitle();  // 是私聊就设置标题

    }

    /**
     * 设置私聊头
     */
    private void setPrivateTitle() {

        if (mConversationType.equals(Conversation.ConversationType.PRIVATE)) {
            UserDao friendDao = DBManager.getInstance(ConversationActivity.this).getDaoSession().getUserDao();
            // Queries the local user table on the main thread; greenDAO's unique() returns null
            // when no row matches, which keeps the current title.
            UserInfoData bean = (UserInfoData) friendDao.queryBuilder().where(UserDao.Properties.NodeId.eq(mTargetId)).unique();
            if (bean != null) {
                mTitle = bean.getFriendName();
                setTitle(mTitle);
            }
        }
    }

    /**
     * 在结束的时候，判断是否是从消息转到此界面的
     */
    @Override

    public void finish() {
        // The main screen start and the chat room quit run after the base finish.
        super.finish();

        if (isKilledFrom) {
            // Set only after a reconnect from onCreate that was not for a system conversation.
            MainActivity.actionStart(this, 2);
        }

        // 聊天室
        if (mConversationType == Conversation.ConversationType.CHATROOM) {
            // Chat room targets must be decimal integers here, since parseInt throws
            // NumberFormatException otherwise.
            ChatRoomQuitModle.quitChatRoom(this, Integer.parseInt(mTargetId));
        }
    }

    /**
     * 不在融云IM 中，则重新连接并判断是不是系统消息
     */
    private void isRongIMConnect() {

        // 不是连接状态
        if (RongIM.getInstance().getCurrentConnectionStatus().getValue() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()) {
            // The saved token defaults to an empty string, and an empty one skips reconnecting.
            String token = (String) SPUtils.get(ConversationActivity.this, "token", "");

            if (!TextUtils.isEmpty(token)) {

                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {

                    }

                    @Override
                    public void onSuccess(String s) {

                        // The app's event setup and extension providers are initialized again
                        // after the reconnect.
                        RongCloudEvent.init(ConversationActivity.this);

                        RongCloudEvent.getInstance().setExtendProvider();

                        // System conversations open the main screen and then the system
                        // conversation list; others only mark isKilledFrom.
                        if (mConversationType.equals(Conversation.ConversationType.SYSTEM)) {

                            startActivity(new Intent(ConversationActivity.this, MainActivity.class));  // 进入主界面
                            RongIM.getInstance().startSubConversationList(ConversationActivity.this, Conversation.ConversationType.SYSTEM);
                        } else {

                            isKilledFrom = true;
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                        // A failed connect is only printed; an incorrect token is ignored.
                        System.out.println("RongIM.connect失败：" + errorCode);
                    }
                });
            }
        }
    }
}
