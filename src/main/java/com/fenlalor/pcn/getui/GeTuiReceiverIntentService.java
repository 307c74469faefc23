/*
 * Handles the Getui push SDK callbacks for this app. The client id is saved to preferences, and
 * each pass-through payload is decoded to a string and parsed as JSON. A payload with a top-level
 * "Type" key becomes a renewal-fee notice. Any other payload carries a nested operation message
 * that dealRongCloudData dispatches. Those branches update local greenDAO tables on an IO thread,
 * remove chat conversations and post EventBus events. Every branch ends in
 * sendSimplestNotificationWithAction, which shares the cached notification manager, the channel,
 * the badge counter and the running notification id across calls on this service instance.
 */
package com.fenlalor.pcn.getui;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.event.ConversationActivityEvent;
import com.fenlalor.pcn.event.ReceiveAuthCodeEvent;
import com.fenlalor.pcn.event.ReceiveGradeCodeEvent;
import com.fenlalor.pcn.event.UserInfoChangeEvent;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.FriendInfoDao;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.GroupInfoDao;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PBelieveModel;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.modle.RemoveConversationModel;

import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiReceiverIntentService extends GTIntentService {

    private String TAG = "GeTuiReceiverIntentService.class";

    private static final int PUSH_NOTIFICATION_ID = 528677;
    private static final String PUSH_CHANNEL_ID = "PCN_PUSH_NOTIFY_ID";
    private static final String PUSH_CHANNEL_NAME = "PCN_PUSH_NOTIFY_NAME";
    /**
     * Used as both the notification id and the PendingIntent request code, and incremented after
     * each notification. Each notice therefore gets its own slot instead of replacing the last
     * one: the first notice uses 1 and the second uses 2.
     */
    private int messageNotificationID = 1;

    private Notification messageNotification = null;
    /**
     * Fetched lazily on the first notification and then reused for the life of this service
     * instance.
     */
    private NotificationManager messageNotificatioManager = null;
    /**
     * Created at most once per service instance, and only on API 26 and above.
     */
    private NotificationChannel Channel = null;
    /**
     * Badge number, pre-incremented per notification, so the first notification shows 1 and the
     * third shows 3.
     */
    private int pushNum = 0;

    /**
     * 接收clientid并保存
     *
     * @param context
     * @param clientid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData==  clientid = " + clientid);
        // Overwrites any id saved earlier under the same key in this named preference file, so
        // only the latest client id is kept.
        SPUtils.getInstance("new_pcn_preference_other_info").put("sp_getui_id", clientid);

    }

    /**
     * 接收个推推送消息
     *
     * @param context
     * @param msg
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();
        String payloadId = msg.getPayloadId();

        // 第三方回执调用接口
        boolean ret = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== 1 result = " + ret);
        String payload1 = "";
        if (payload != null) {
            // Decoded with the platform default charset. A null payload skips all handling, and
            // only the empty string is logged.
            payload1 = new String(payload);
            try {
                // A payload with a top-level "Type" key is treated as a renewal-fee notice.
                if (new JSONObject(payload1).has("Type")) {
                    dealRenewalFee(context, payload1);
                } else {
                    dealRongCloudData(context, payload1);
                }
            }catch (Exception e){
                e.printStackTrace();
                LogUtils.eTag("个推错误:",e.getMessage());
            }
        }
        LogUtils.eTag("onReceiveMessageData==", "onReceiveMessageData== 1 payload1 = " + payload1);
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid + "\npayloadId = " + payloadId);


    }

    /**
     * "Title" and "Content" are required, because getString throws and the caller's catch drops
     * the message. "Url" is optional: a missing key or JSON null gives an empty url, and that
     * notification gets no tap action.
     */
    private void dealRenewalFee(Context context, String payload1) throws Exception {
        JSONObject jsonObject = new JSONObject(payload1);
        String title = jsonObject.getString("Title");
        String content = jsonObject.getString("Content");
        String url ;
        if (jsonObject.isNull("Url")) {
            url = "";
        } else {
            url = jsonObject.getString("Url");
        }
        // In the foreground, a tap opens WebViewActivity alone. In the background, MainActivity is
        // placed under WebViewActivity so that going back lands on the home screen.
        if (AppUtils.isAppForeground()){
            if (TextUtils.isEmpty(url)){
                sendSimplestNotificationWithAction(context,null,null,title,content);
            }else {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, url);
                sendSimplestNotificationWithAction(context,intent,null,title,content);
            }
        }else {
            if (TextUtils.isEmpty(url)){
                sendSimplestNotificationWithAction(context,null,null,title,content);
            }else {
                // getActivities shows the last intent in the array on top, so the order here sets
                // the back stack.
                Intent homeIntent = new Intent(context.getApplicationContext(), MainActivity.class);
                Intent webIntent = new Intent(context.getApplicationContext(), WebViewActivity.class);
                webIntent.putExtra(WebViewActivity.URL, url);
                Intent[] intents = new Intent[]{homeIntent,webIntent};
                sendSimplestNotificationWithAction(context,null,intents,title,content);
            }
        }
    }


    /**
     * 通知消息到达
     * @param context
     * @param msg
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Only logged; notification messages drawn by the SDK itself get no app-side handling.
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== 2 payload = " + msg.getContent());

    }

    /**
     * 通知消息被点击
     * @param context
     * @param msg
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        LogUtils.dTag("onReceiveMessageData==", "onReceiveMessageData== 3 payload = " + msg.getContent());

    }

    /**
     * This override and the next two are empty, so online-state changes, command results and the
     * service pid are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 处理个推透传的融云操作消息
     * @param content
     * @throws Exception
     */
    private void dealRongCloudData(final Context context, String content) throws Exception {

        // The payload is expected to hold a "content" string that is itself JSON. All five keys
        // below must be present, or getString throws and the caller drops the whole message.
        JSONObject jsonObject = new JSONObject(content);
        String message = jsonObject.getString("content");
        JSONObject jasonObject = new JSONObject(message);

        final String operation = jasonObject.getString("operation");
        final String extra = jasonObject.getString("extra");
        final String message_push = jasonObject.getString("message");
        String targetuserid = jasonObject.getString("targetuserid");
        final String sourceuserid = jasonObject.getString("sourceuserid");
        LogUtils.e(operation, extra);

        JSONObject Extras;
        // Any operation not listed below is ignored, and no notification is shown for it.
        if ("addfriend".equals(operation)) {
            sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name), message_push);
        } else if ("respfriendpass".equals(operation)) {
            // A JSONException in the friend profile is caught here and only printed, so nothing is
            // written and no notification is shown.
            try {
                JSONObject respWriteToDB = new JSONObject(extra);
                final String nodename = respWriteToDB.getString("nodename");
                final String nodeid = respWriteToDB.getString("nodeid");
                final String nodecode = respWriteToDB.getString("nodecode");
                String userpic = respWriteToDB.getString("appphoto");
                String gradeid = respWriteToDB.getString("gradeid");
                String gradename = respWriteToDB.getString("gradename");
                String nickname = respWriteToDB.getString("nickname");
                String remarks = respWriteToDB.getString("remarks");

                // The values are copied into final locals so the anonymous task below can capture
                // them.
                final String finalUserpic = userpic;
                final String finalGradeid = gradeid;
                final String finalGradename = gradename;
                final String finalNickname = nickname;
                final String finalRemarks = remarks;

                // The database writes run on the IO pool. The event and the notification follow in
                // onSuccess, which runs only after both writes have completed without throwing.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                    @Nullable
                    @Override
                    public String doInBackground() throws Throwable {

                        // The same profile fields are written to the user table first and then to
                        // the friend table.
                        DBManager.getInstance(context).getDaoSession().getUserInfoDao().insertOrReplace(new UserInfo(null, nodeid, nodecode,
                                nodename, finalUserpic, finalGradename, finalGradeid,
                                finalNickname, finalRemarks, ""));

                        DBManager.getInstance(context).getDaoSession().getFriendInfoDao().insertOrReplace(new FriendInfo(null, nodeid, nodecode,
                                nodename, finalUserpic,finalGradename, finalGradeid,
                                finalNickname, finalRemarks, ""));

                        return null;
                    }

                    @Override
                    public void onSuccess(@Nullable String result) {
                        UserInfoChangeEvent userInfoChangeEvent = new UserInfoChangeEvent();
                        userInfoChangeEvent.setChangeType("add_friend");
                        EventBus.getDefault().post(userInfoChangeEvent);
                        sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name), message_push);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("deletefriend".equals(operation)) {
            // The friend row is matched on Nodeid equal to the sender's id. unique() expects at
            // most one match, and a null result skips the delete.
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Nullable
                @Override
                public String doInBackground() throws Throwable {
                    FriendInfoDao friendInfoDao = DBManager.getInstance(context).getDaoSession().getFriendInfoDao();
                    FriendInfo friendInfo = friendInfoDao.queryBuilder().where(FriendInfoDao.Properties.Nodeid.eq(sourceuserid)).build().unique();
                    if (friendInfo != null) {
                        friendInfoDao.delete(friendInfo);
                    }
                    // The sender id is returned even when no row was found, so the conversation
                    // cleanup below still runs.
                    return sourceuserid;
                }

                @Override
                public void onSuccess(@Nullable String result) {
                    // "PRIVATE" resolves to the PRIVATE conversation type. Locale.ROOT keeps the
                    // upper-casing independent of the device language.
                    RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Private".toUpperCase(Locale.ROOT)), result);
                    UserInfoChangeEvent userInfoChangeEvent1 = new UserInfoChangeEvent();
                    userInfoChangeEvent1.setChangeType("delete_friend");
                    EventBus.getDefault().post(userInfoChangeEvent1);
                    sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name), message_push);
                }
            });

        } else if ("quitgroup".equals(operation)) {
            // Group.Id must be present, or the exception skips the notification. Beyond that, this
            // branch only notifies.
            JSONObject groupObject = new JSONObject(extra);
            Extras = groupObject.getJSONObject("Group");
            String groupId = Extras.getString("Id");
            sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name), message_push);
        } else if ("removegroup".equals(operation)) {
            // removegroup and dismissgroup go through the same cleanup path.
            quitOrDismissGroup(context, message_push, extra);
        } else if ("dismissgroup".equals(operation)) {
            quitOrDismissGroup(context, message_push, extra);
        } else if ("invitationgroup".equals(operation)) {
            JSONObject groupObject = new JSONObject(extra);
            Extras = groupObject.getJSONObject("Group");
            String groupId = Extras.getString("Id");
            sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name), message_push);
            // Both callback bodies are empty, so nothing in this handler depends on how the group
            // refresh turns out.
            new PBelieveModel().getMyGroups(context, false, true, new CommonCallback() {
                @Override
                public void onSuccess(Object groupBeanList, String result, int resultCode) {
                }

                @Override
                public void onFailure(String errorMessage, int resultCode) {

                }
            });

        } else if ("receiveauthcode".equals(operation)) {
            sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name), message_push);
            // The flag is stored in the default preferences before the event is posted, so later
            // reads of this key see it even if no subscriber is registered when the event is
            // posted.
            SPUtils.getInstance().put("sp_receive_authcode",true);
            EventBus.getDefault().post(new ReceiveAuthCodeEvent("pkrzm"));
        } else if ("receivegradecode".equals(operation)) {
            sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name), message_push);
            SPUtils.getInstance().put("sp_receive_gradecode",true);
            EventBus.getDefault().post(new ReceiveGradeCodeEvent("pksjm"));
        } else if ("receivegbhcode".equals(operation)) {
            sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name), message_push);
            SPUtils.getInstance().put("sp_receive_gbhcode",true);
            // ReceiveGradeCodeEvent is reused here with a different tag string, so subscribers
            // must tell the cases apart by that string.
            EventBus.getDefault().post(new ReceiveGradeCodeEvent("broadcast"));
        }
    }

    /**
     * The conversation is removed right away on the calling thread. The group row is then deleted
     * on the IO pool, and the notification and ConversationActivityEvent follow. A malformed extra
     * is caught and printed, and in that case nothing is removed or shown.
     */
    private void quitOrDismissGroup(final Context context, final String message_push, String extra) {
        try {
            JSONObject groupObject = new JSONObject(extra);
            JSONObject Extras = groupObject.getJSONObject("Group");
            final String groupId = Extras.getString("Id");
            RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Group".toUpperCase(Locale.getDefault())), groupId);

            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {

                @Nullable
                @Override
                public Void doInBackground() throws Throwable {

                    GroupInfoDao groupInfoDao = DBManager.getInstance(context).getDaoSession().getGroupInfoDao();
                    // Matches the row whose Id property equals the group id taken from the
                    // payload.
                    GroupInfo groupInfo = groupInfoDao.queryBuilder().where(GroupInfoDao.Properties.Id.eq(groupId)).build().unique();
                    if (groupInfo != null) {
                        groupInfoDao.delete(groupInfo);
                    }
                    return null;
                }

                @Override
                public void onSuccess(@Nullable Void result) {
                    sendSimplestNotificationWithAction(context, null, null, getResources().getString(R.string.app_name),
                            message_push);

                    ConversationActivityEvent conversationActivityEvent = new ConversationActivityEvent();
                    conversationActivityEvent.setMsg("delete_conversation_activity");
                    conversationActivityEvent.setTargetId(groupId);
                    conversationActivityEvent.setType(Conversation.ConversationType.GROUP);
                    EventBus.getDefault().post(conversationActivityEvent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送通知
     * @param context
     * @param title
     * @param content
     */
    private void sendSimplestNotificationWithAction(Context context, Intent intent, Intent[] intentArray, String title, String content) {
        NotificationCompat.Builder mBuilder;

        if (messageNotificatioManager == null) {
            messageNotificatioManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Creating a channel that already exists with the same id is harmless, so this call can
        // repeat on every notification.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (null == Channel) {
                Channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                Channel.setLightColor(Color.GREEN);
                Channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                Channel.enableVibration(true);
            }
            messageNotificatioManager.createNotificationChannel(Channel);
            mBuilder = new NotificationCompat.Builder(this, PUSH_CHANNEL_ID);
        } else {
            // Before API 26 there are no channels, so the priority is set on the builder instead.
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        // DEFAULT_ALL requests the default sound, vibration and lights for each notice.
        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setNumber(++pushNum)
                .setTicker(title + ":" + content)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.logo_icon);

        // When both intent and intentArray are given, the array's PendingIntent is set second and
        // wins. Callers here pass at most one of them.
        if (intent != null) {
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent matching this intent with
            // the same request code, which is the notification id.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, messageNotificationID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.setContentIntent(pendingIntent);
        }

        if (intentArray != null) {
            // FLAG_UPDATE_CURRENT keeps an earlier token with the same request code but overwrites
            // its extras with these.
            PendingIntent pendingIntentArray = PendingIntent.getActivities(context, messageNotificationID, intentArray, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pendingIntentArray);
        }

        // FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
        messageNotification = mBuilder.build();
        messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        messageNotificatioManager.notify(messageNotificationID, messageNotification);
        // Incremented only after notify, so the id just used stays tied to this notification and
        // its PendingIntent request code.
        messageNotificationID++;
    }

    /**
     * 判断指定进程是否在运行
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAppAlive(Context context, String packageName) {
        // Returns true when any running process name equals the given package name, and false when
        // none matches.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for (int i = 0; i < procInfos.size(); i++) {
            if (procInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
