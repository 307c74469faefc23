/*
 * Connects the app to the RongIM chat SDK through one lazily created object. That object serves as
 * the user-info provider, group-info provider, location provider, conversation listener and
 * conversation-list listener all at once. initRongIM runs RongIM.init, then registers this object,
 * the message types and the templates, and finally replaces the SDK's extension modules. Profile
 * lookups are answered from the local greenDAO tables. On a miss, getUserInfo starts a network
 * fetch that stores the result and pushes it into the SDK cache, getGroupInfo asks the model to
 * refresh the groups, and both return null for that call. Click handlers send location,
 * rich-content, system and portrait taps to app screens, and a group tap sets the static
 * isShowTextImage flag.
 */
package com.fenlalor.pcn.rongyun;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.jrmf360.rylib.modules.JrmfExtensionModule;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.BroadcastInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.GroupInfoDao;
import com.fenlalor.pcn.greendao.UserInfoDao;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PBelieveModel;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.PersonalDetailsActivity;
import com.fenlalor.pcn.ui.activity.SystemNotifycationActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.plugin.location.AMapPreviewActivity;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CSPullLeaveMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.PublicServiceRichContentMessage;
import io.rong.message.SightMessage;

import java.util.List;

/**
 * 融云SDK事件监听处理。
 * <p>
 * 该类包含：
 * 1、用户信息提供者 UserInfoProvider
 * 2、群组信息提供者 GroupInfoProvider
 * 3、会话界面操作的监听器 ConversationClickListener
 * 4、位置信息提供者 LocationProvider
 * 5、会话列表界面操作的监听器 ConversationListBehaviorListener
 * 6、消息接收监听器 OnReceiveMessageListener
 */


public class RongCloudEvent implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider
        , RongIM.ConversationClickListener, RongIM.LocationProvider, RongIM.ConversationListBehaviorListener {

    /**
     * Context passed to the first getInstance call; the context argument of any later call is
     * ignored. Every DBManager lookup in the provider callbacks uses it.
     */
    private Context mContext;

    /**
     * The single shared instance, created on the first getInstance call and then returned
     * unchanged.
     */
    private static RongCloudEvent mRongCloudInstance;

    /**
     * Written by onConversationClick on each group tap: true when the target id is in the
     * broadcast table, false otherwise. Taps on non-group conversations leave the value from the
     * previous group tap in place.
     */
    public static boolean  isShowTextImage = false;

    private String TAG = "RongCloudEvent.class";

    private RongCloudEvent(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static RongCloudEvent getInstance(Context mContext) {
        if (mRongCloudInstance == null) {
            synchronized (RongCloudEvent.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(mContext);
                }
            }
        }
        return mRongCloudInstance;
    }

    /**
     * 初始化 RongIM 监听器。
     */
    public void initRongIM(Application application) {
        // The SDK is initialized first, so the listener, message-type and template registrations
        // that follow run against an initialized RongIM.
        RongIM.init(application);  //初始化融云SDK


        doAfterInitCompletionEvent();

        // Module swapping runs after the registrations, so the custom module replaces whatever
        // modules the SDK registered during init.
        initExtensionModule();

    }

    /**
     * 初始化融云sdk完成后的事件监听
     */
    private void doAfterInitCompletionEvent() {
        // Any exception is only printed. The registrations after the failing line are skipped, but
        // initRongIM still goes on to initExtensionModule.
        try {
            // The true flag asks the SDK to cache the UserInfo that getUserInfo returns, so this
            // provider is not queried again for every message.
            RongIM.setUserInfoProvider(this, true); //设置用户信息提供者。
            RongIM.setGroupInfoProvider(this, true); //设置群组信息提供者

            RongIM.setConversationListBehaviorListener(this); //设置会话列表界面操作的监听器

            RongIM.setConversationClickListener(this);  //设置会话界面操作的监听器


            // Returning false leaves every message to the SDK's normal handling. The listener only
            // records that an add-friend contact notification arrived, by setting
            // SP_ADD_FRIEND_UN_READ_MSG in the user_info preferences.
            RongIM.setOnReceiveMessageListener((message, left) ->
            {
                MessageContent content = message.getContent();
                if (content instanceof ContactNotificationMessage) {
                    ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) content;
                    if (contactNotificationMessage.getOperation().equals("addfriend")) {
                        SPUtils.getInstance("user_info").put("SP_ADD_FRIEND_UN_READ_MSG", true);
                    }
                }
                return false;
            });

            //设置地理定位提供者。
            RongIM.setLocationProvider(this);

            // Read receipts are turned on for private chats, groups and discussions only.
            setReadReceiptConversationType();

            //注册系统通知会话列表模板
            RongIM.getInstance().registerConversationTemplate(new SystemNotificationMessageProvider());


            // Custom content classes are registered as message types before the templates that
            // render them are registered below.
            RongIM.registerMessageType(CSPullLeaveMessage.class);
            RongIM.registerMessageType(CustomizeMessage.class);
            RongIM.registerMessageType(TextImageMessage.class);
            RongIM.registerMessageType(SightMessage.class);


            // The two template registrations here go through the instance, while the sight
            // provider uses the static call.
            RongIM.getInstance().registerMessageTemplate(new CSMsgProvider());
            RongIM.getInstance().registerMessageTemplate(new TextImageMessageProvider());
            RongIM.registerMessageTemplate(new SightMessageItemProvider());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化融云扩展模块：移除默认模块和 jrmf 模块，注册自定义扩展模块
     */
    @SuppressWarnings("all")
    private void initExtensionModule() {
        // Matches are collected during the loop and unregistered afterwards, so the list being
        // iterated is not changed mid-loop. If several modules of one type are present, only the
        // last one seen is removed.
        DefaultExtensionModule defaultModule = null;
        JrmfExtensionModule jrmfExtensionModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        for (IExtensionModule module : moduleList) {
            if (module instanceof DefaultExtensionModule) {
                defaultModule = (DefaultExtensionModule) module;
            } else if (module instanceof JrmfExtensionModule) {
                jrmfExtensionModule = (JrmfExtensionModule) module;
            }
        }
        if (defaultModule != null) {
            RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
        }
        if (jrmfExtensionModule != null) {
            RongExtensionManager.getInstance().unregisterExtensionModule(jrmfExtensionModule);
        }
        //注册自定义的聊天界面扩展模块
        PcnExtensionModule pcnExtensionModule = new PcnExtensionModule();
        // PcnExtensionModule is registered after the removals, so it becomes the chat extension
        // instead of the default and jrmf modules.
        RongExtensionManager.getInstance().registerExtensionModule(pcnExtensionModule);
    }

    /**
     * 设置支持已读回执的会话类型：单聊、群聊、讨论组。
     */
    private void setReadReceiptConversationType() {
        // Only these three conversation types get read receipts; other types are not in the list.
        Conversation.ConversationType types[] = {
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };
        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }


    /**
     * 点击用户头像时执行。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {
        // Customer-service portraits do nothing here. The method returns false even after starting
        // PersonalDetailsActivity, so the SDK may still apply its own default handling.
        if (conversationType != Conversation.ConversationType.CUSTOMER_SERVICE) { //非客服会话，点击头像，跳转到个人详情页面
            Intent intent = new Intent(context, PersonalDetailsActivity.class);
            intent.putExtra("intent_type", "intent_type_node_id");
            intent.putExtra("INTENT_NODE_ID", userInfo.getUserId());
            context.startActivity(intent);

        }
        return false;
    }


    /**
     * 消息点击监听器。
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        //点击位置消息，跳转到地图页面
        if (message.getContent() instanceof LocationMessage) {
            // FLAG_ACTIVITY_NEW_TASK lets the map preview start even when the callback's context
            // is not an Activity. Returning true consumes the click.
            Intent intent = new Intent(context, AMapPreviewActivity.class);
            intent.putExtra("location", message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (message.getContent() instanceof PublicServiceRichContentMessage) {
            PublicServiceRichContentMessage prcMessage = (PublicServiceRichContentMessage) message.getContent();
            String url = prcMessage.getMessage().getUrl();
            // A rich-content message with an empty URL falls through to return false, which leaves
            // the click to the SDK.
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("to_share_mark", true);
                WebViewActivity.actionStart(context, bundle);
                return true;
            }
        }

        return false;
    }


    /**
     * 获取融云用户信息的回调
     */
    @Override
    public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
        // Looks up a cached user row by node id. unique() yields null when there is no match.
        UserInfoDao userInfoDao = DBManager.getInstance(mContext).getDaoSession().getUserInfoDao();

        com.fenlalor.pcn.greendao.UserInfo mineUserInfo = userInfoDao.queryBuilder()
                .where(UserInfoDao.Properties.Nodeid.eq(userId))
                .unique();

        if (mineUserInfo != null) {
            // For the logged-in user, the name and id come from AppDataUtils and the photo from
            // the stored photourl preference, not from the table row. This path is reached only
            // when a row for that id also exists. A missing preference gives Uri.parse("").
            if (userId.equals(RongIM.getInstance().getCurrentUserId())) {
                return new io.rong.imlib.model.UserInfo(AppDataUtils.getNodeId() + "", AppDataUtils.getUserName(), Uri.parse(SPUtils.getInstance("user_info").getString("photourl", "")));
            }

            return new io.rong.imlib.model.UserInfo(mineUserInfo.getNodeid(), PBelieveHelper.getName(mineUserInfo), Uri.parse(mineUserInfo.getAppphoto()));
        } else {

            // On a cache miss, the profile is fetched off the main thread. This call still returns
            // null right away, and the SDK gets the result later through refreshUserInfoCache.
            NetWorkManager.getRequest()
                    .queryUserInfo(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new RxSubscriber<BaseResponse<List<com.fenlalor.pcn.greendao.UserInfo>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<com.fenlalor.pcn.greendao.UserInfo>> responses) {
                            final List<com.fenlalor.pcn.greendao.UserInfo> userInfos = responses.getData();
                            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                                @Override
                                @Nullable
                                public Void doInBackground() {
                                    // Only the first user in the response is stored. An empty or
                                    // null list stores nothing and leaves the SDK cache unchanged.
                                    if (!ObjectUtils.isEmpty(userInfos)) {
                                        UserInfoDao userInfoDao = DBManager.getInstance(mContext).getDaoSession().getUserInfoDao();
                                        com.fenlalor.pcn.greendao.UserInfo userInfo = userInfos.get(0);
                                        userInfoDao.insertOrReplace(userInfo);
                                        // Pushing the new profile into the SDK cache lets chat
                                        // views update without asking this provider again.
                                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userInfo.getNodeid(), PBelieveHelper.getName(userInfo), Uri.parse(userInfo.getAppphoto())));
                                    }
                                    return null;
                                }

                                @Override
                                public void onSuccess(@Nullable Void result) {

                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });

            // Null tells the SDK that no info is available yet; the fetch above delivers it later.
            return null;
        }
    }

    /**
     * 获取群组信息
     */
    @Override
    public Group getGroupInfo(String groupId) {
        // Both tables are queried by the same id. The broadcast row wins when both exist, so an id
        // found in both yields the broadcast name and picture.
        Log.d("fuck", "getGroupInfo== " + groupId);
        GroupInfoDao groupInfoDao = DBManager.getInstance(mContext).getDaoSession().getGroupInfoDao();
        BroadcastInfoDao broadcastInfoDao = DBManager.getInstance(mContext).getDaoSession().getBroadcastInfoDao();
        GroupInfo groupInfo = groupInfoDao.queryBuilder()
                .where(GroupInfoDao.Properties.Id.eq(groupId))
                .unique();

        BroadcastInfo broadcastInfo = broadcastInfoDao.queryBuilder()
                .where(BroadcastInfoDao.Properties.Id.eq(groupId))
                .unique();

        if (broadcastInfo != null) {
            return new Group(broadcastInfo.getId(), broadcastInfo.getGroupname(), Uri.parse(broadcastInfo.getGrouppicfull()));
        } else if (groupInfo != null) {
            return new Group(groupInfo.getId(), groupInfo.getGroupname(), Uri.parse(groupInfo.getGrouppicfull()));
        }
        // On a miss, a group refresh is started without waiting for it, and this call returns
        // null.
        refreshMyGroups();
        return null;
    }

    /**
     * Runs PBelieveModel.refreshMyGroups with callbacks that ignore both success and failure.
     */
    private void refreshMyGroups() {
        PBelieveModel pBelieveModel = new PBelieveModel();
        pBelieveModel.refreshMyGroups(mContext, new CommonCallback() {
            @Override
            public void onFailure(String msg, int code) {

            }

            @Override
            public void onSuccess(Object data, String msg, int code) {

            }
        });
    }

    // 会话列表界面操作的监听器

    /**
     * 点击会话列表 item 后执行。
     *
     * @param conversation 会话条目。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        // Only group and system conversations get custom handling; every other type returns false
        // at once.
        Conversation.ConversationType conversationType = conversation.getConversationType();
        String conversationTargetId = conversation.getConversationTargetId();
        if (conversationType == Conversation.ConversationType.GROUP) {
            BroadcastInfoDao broadcastInfoDao = DBManager.getInstance(context).getDaoSession().getBroadcastInfoDao();
            BroadcastInfo broadcastInfo = broadcastInfoDao.queryBuilder()
                    .where(BroadcastInfoDao.Properties.Id.eq(conversationTargetId))
                    .unique();
            if (ObjectUtils.isEmpty(broadcastInfo)) {
                isShowTextImage = false;//普通群
            } else {
                isShowTextImage = true;//广播群
            }
        } else if (conversationType == Conversation.ConversationType.SYSTEM) {
            Intent intent = new Intent(context, SystemNotifycationActivity.class);
            context.startActivity(intent);
            // System conversations open SystemNotifycationActivity, and returning true stops the
            // SDK's default screen from opening.
            return true;
        }
        // Group taps return false after setting the flag, so the SDK still opens the group chat
        // normally.
        return false;
    }

    /**
     * 长按会话列表 item 后执行。
     *
     * @param conversation 长按会话条目。
     * @return 如果用户自己处理了长按后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation conversation) {
        return false;
    }

    /**
     * 点击会话头像后执行。
     *
     * @param context
     * @param conversationType 会话类型。
     * @param s
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {

        return false;
    }

    /**
     * 长按会话头像后执行。
     *
     * @param context
     * @param conversationType 会话类型。
     * @param s
     * @return 如果用户自己处理了长按后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {

        return false;
    }

    /**
     * 长按消息列表中的消息时执行。
     *
     * @param context
     * @param view    消息的 View。
     * @param message 长按的消息实体。
     * @return 如果用户自己处理了长按消息后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {

        return false;
    }

    /**
     * 点击消息中的链接时执行。
     *
     * @param context
     * @param s       所点击的链接。
     * @param message 携带此链接的消息实体。
     * @return 如果用户自己处理了点击后的逻辑处理，则返回 true， 否则返回 false，false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {

        return false;
    }


    /**
     * 开始进行地理位置选择。
     *
     * @param context
     * @param mLocationCallback 地理位置选择返回后的结果回调。
     */
    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback mLocationCallback) {

    }

    /**
     * A long press on a user portrait is always left to the SDK's default handling.
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo, String s) {

        return false;
    }
}
