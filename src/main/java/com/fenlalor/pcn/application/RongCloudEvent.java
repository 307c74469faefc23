/*
 * Acts as the one object the IM SDK calls back for user and group display data, portrait and
 * message clicks, connection changes and location requests. init creates it once, and its
 * constructor registers it with RongIM for each of these roles and sets which conversation types
 * use read receipts, so RongIM.init must already have run. User and group lookups read the local
 * database; on a miss they return null and pass the id to a model fetch call. Clicks open detail,
 * map or web activities, and a kick-off by another login is posted on the EventBus.
 */
package com.fenlalor.pcn.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ben.AbnormalAccountEvent;
import com.fenlalor.pcn.modle.GetGroupInfoAndSaveToLocationModle;
import com.fenlalor.pcn.modle.GetUserInfoAndSaveToLocationModle;
import com.fenlalor.pcn.rongyun.PcnExtensionModule;
import com.fenlalor.pcn.rongyun.activity.UserDetailsActivity;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.GroupDao;
import com.fenlalor.pcn.rongyun.db.GroupInforData;
import com.fenlalor.pcn.rongyun.db.UserDao;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.plugin.location.AMapPreviewActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.PublicServiceRichContentMessage;

import java.util.List;

public class RongCloudEvent implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider,
        RongIM.ConversationBehaviorListener, RongIMClient.ConnectionStatusListener, RongIM.LocationProvider {

    /**
     * Null until init runs; getInstance simply returns this field, so it yields null if called
     * earlier.
     */
    private static RongCloudEvent mRongCloudInstance;
    /**
     * The context given to init, used to open the database in getUserInfo and getGroupInfo.
     */
    private Context mContext;

    public static void init(Context context) {

        // The first check skips the lock once the instance exists; the second, under the lock,
        // keeps two racing threads from each constructing and registering an instance.
        if (mRongCloudInstance == null) {

            synchronized (RongCloudEvent.class) {

                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new RongCloudEvent(context);
                }
            }
        }
    }

    /**
     * Each construction registers the new object as every listener and provider, so building one
     * outside init also re-registers.
     */
    public RongCloudEvent(Context mContext) {
        this.mContext = mContext;
        initListener();
    }

    private void initListener() {
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this, true);
        RongIM.setConversationBehaviorListener(this);
        RongIMClientWrapper.setConnectionStatusListener(this);
        RongIM.setLocationProvider(this);
        //设置需要阅读回执的会话类型
        setReadReceiptConversationType();
    }

    private void setReadReceiptConversationType() {//消息回执
        Conversation.ConversationType[] types = {
                Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION};

        RongIM.getInstance().setReadReceiptConversationTypeList(types);
    }

    /**
     * Replaces the first DefaultExtensionModule found with a PcnExtensionModule; if no default
     * module is registered, nothing is added at all.
     */
    public void setExtendProvider() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        for (IExtensionModule module : moduleList) {
            if (module instanceof DefaultExtensionModule) {
                defaultModule = module;
                break;
            }
        }
        if (defaultModule != null) {
            RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            RongExtensionManager.getInstance().registerExtensionModule(new PcnExtensionModule());
        }
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback callback) {//暂时无用

    }

    @Override//用户长按头像
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Returning false leaves the long-press to the SDK's default handling.
        return false;
    }

    @Override//用户点击头像
    //跳转到用户详情页面
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {

        Intent intent = new Intent();
        intent.putExtra("UserId", userInfo.getUserId());
        intent.putExtra("UserName", userInfo.getName());
        // Concatenation turns a missing portrait into the string "null" instead of a null extra.
        intent.putExtra("PortraitUri", "" + userInfo.getPortraitUri());
        intent.putExtra("conversation_type", conversationType.getName());
        // The conversation type's name is compared ignoring case, and this branch relies on
        // context being an Activity whose intent data URI carries a targetId query parameter.
        if ("Group".equalsIgnoreCase(conversationType.getName())) {
            Activity activity = (Activity) context;
            String targetId = activity.getIntent().getData().getQueryParameter("targetId");
            intent.putExtra("targetId", targetId);//群组用到
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, UserDetailsActivity.class);
        context.startActivity(intent);

        // True tells the SDK the click is handled here, so its own portrait handling is skipped.
        return true;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link) {
        return false;
    }

    @Override//消息点击
    public boolean onMessageClick(Context context, View view, Message message) {
        // Only a location message or a rich-content message with a non-empty URL starts an
        // activity. The location branch returns true once its preview is started.
        if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, AMapPreviewActivity.class);
            // The LocationMessage content itself is handed to the map preview as the "location"
            // extra.
            intent.putExtra("location", message.getContent());

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (message.getContent() instanceof PublicServiceRichContentMessage) {//图文消息
            PublicServiceRichContentMessage publicServiceRichContentMessage = (PublicServiceRichContentMessage) message.getContent();
            String url = publicServiceRichContentMessage.getMessage().getUrl();
            // A null or empty URL falls through to return false, so the SDK's default handling
            // runs.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;//如果设置为 true，需要自己在外面写业务逻辑，如果为 false，会走融云默认的处理方式。
            }
        }

        return false;
    }

    public static RongCloudEvent getInstance() {
        return mRongCloudInstance;
    }

    @Override//UserInfo赋值
    public UserInfo getUserInfo(String userId) {//userId==NodeId

        UserDao friendDao = DBManager.getInstance(mContext).getDaoSession().getUserDao();//查询好友表
        // unique() yields null when no row has this NodeId, which leads to the fetch branch below.
        UserInfoData userBean = friendDao.queryBuilder().where(UserDao.Properties.NodeId.eq(userId)).unique();

        UserInfo userInfo = null;
        if (userBean != null) {
            // The current user is shown by the record's name, anyone else by its friend name; a
            // missing photo gives a null portrait, otherwise the string is parsed to a Uri.
            if (userId.equals(RongIM.getInstance().getCurrentUserId())) {//当前用户的信息
                userInfo = new UserInfo(userBean.getNodeId(), userBean.getName(), userBean.getAppPhoto() == null ? null : Uri.parse(userBean.getAppPhoto()));
            } else {
                userInfo = new UserInfo(userBean.getNodeId(), userBean.getFriendName(), userBean.getAppPhoto() == null ? null : Uri.parse(userBean.getAppPhoto()));
            }

        } else {
            // On a miss this call returns null, so the SDK gets no user info from this lookup, and
            // the id is passed to the fetch model.
            GetUserInfoAndSaveToLocationModle.getUserInfoAndSaveToLocation(userId);
        }

        return userInfo;
    }

    @Override//Group赋值
    public Group getGroupInfo(String groupId) {

        //群聊数据库
        GroupDao groupdao = DBManager.getInstance(mContext).getDaoSession().getGroupDao();//查询群聊表
        GroupInforData gBean = groupdao.queryBuilder().where(GroupDao.Properties.Id.eq(groupId)).unique();

        Group group = null;
        if (gBean != null) {
            // Only id and name come from the record; the portrait is a fixed parse rather than
            // stored data.
            group = new Group(gBean.getId(), gBean.getGroupname(), Uri.parse(""));
        } else {
            // As with users, a miss returns null now and hands the id to the group fetch model.
            GetGroupInfoAndSaveToLocationModle.getGroupInfoAndSaveToLocation(groupId);
        }
        return group;
    }

    @Override//连接状态监听
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        System.out.println("这是状态的监听.....");
        KLog.i("这是状态的监听.....：" + connectionStatus);
        // Only five statuses get a case; any other status ends after the two log lines above.
        switch (connectionStatus) {
            case CONNECTED:
                // 连接成功。
                System.out.println("连接成功。");
                break;
            case DISCONNECTED:
                // 断开连接。
                System.out.println("断开连接。");
                RongIM.getInstance().disconnect();
                break;
            case CONNECTING:
                // 连接中。
                System.out.println("连接中。");
                break;
            case NETWORK_UNAVAILABLE:
                // 网络不可用。
                System.out.println("网络不可用。");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                // 用户账户在其他设备登录，本机会被踢掉线
                System.out.println("用户账户在其他设备登录，本机会被踢掉线");
                // Subscribers on the default EventBus receive an AbnormalAccountEvent holding a
                // title and a message about the login on another device.
                EventBus.getDefault().post(new AbnormalAccountEvent("账号异常", "您的账户在其他设备登录"));
                break;
        }
    }
}
