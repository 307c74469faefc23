/*
 * Handles broadcasts from the Getui push SDK, and acts only on an action value of 10001, which
 * carries a pass-through payload. For that action it first sends a feedback receipt for the task
 * and message ids. It then parses the payload as JSON into a ContactNotificationMessage and passes
 * it to doingSomething, which branches on the operation string. Depending on the operation, the
 * branch plays a sound, updates the local user, friend or group tables on short-lived threads,
 * closes open conversation screens through EventBus, and clears conversations. When the app is
 * judged to be in the background, it also posts a system notification that opens
 * ByAddingRelayStationActivity.
 */
package com.fenlalor.pcn.getui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ben.FinishConversationActivityEvent;
import com.fenlalor.pcn.modle.GetGroupInfoAndSaveToLocationModle;
import com.fenlalor.pcn.modle.GetOneGroupInfoAndSaveToLocationModle;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.rongyun.activity.ByAddingRelayStationActivity;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.GroupInforData;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.utils.SPUtils;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import io.rong.imlib.model.Conversation;
import io.rong.message.ContactNotificationMessage;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    public StringBuilder payloadData = new StringBuilder();


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        KLog.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {
            // Every other action value falls through to the empty default, so only this case does
            // any work.
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                // The task id and message id are only passed back in the receipt below; nothing
                // else reads them.
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // smartPush第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(
                        context, taskid, messageid, 90001);
                // The receipt result is only logged, so a failed receipt does not stop the payload
                // from being handled.
                System.out.println("第三方回执接口调用"
                        + (result ? "成功" : "失败"));

                // A missing payload ends handling here, after the receipt has already been sent.
                if (payload != null) {
                    // Decodes the bytes with the platform default charset.
                    String data = new String(payload);
                    Gson gson = new Gson();
                    // Gson fills only the fields present in the JSON, so a payload without an
                    // operation leaves it null, and doingSomething then matches no branch.
                    ContactNotificationMessage cnfm = gson.fromJson(data, ContactNotificationMessage.class);
                    doingSomething(context, cnfm);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Compares the operation with string constants in a fixed order, and at most one branch runs.
     * In most branches extra is a JSON string whose expected keys depend on the operation. A
     * JSONException ends that branch, and any work done before the parse, such as the ring, has
     * already happened.
     */
    private void doingSomething(final Context context, ContactNotificationMessage cnfm) {
        String operation = cnfm.getOperation();//表示请求的方式
        String extra = cnfm.getExtra();
        String message = cnfm.getMessage();
        cnfm.getTargetUserId();
        if ("addfriend".equals(operation)) {
            ring(context);
            // Stores an empty value under the target id joined to the source id; for target "A"
            // and source "B" the key is "AB".
            SPUtils.put(context, cnfm.getTargetUserId() + cnfm.getSourceUserId(), "");
            // A notification is created only when isBackground is true; in the foreground, the
            // ring and the stored key are the only effects.
            if (isBackground(context)) {
                Intent intent = new Intent(context, ByAddingRelayStationActivity.class);
                intent.putExtra("type", "type_friend_or_group_verification");
                createNotification(context, intent, message);
            }
        } else if ("respfriendpass".equals(operation)) {
            ring(context);
            //好友通过，直接在好友列表展示
            try {
                // Extra must contain NodeName, NodeId, NodeCode and AppPhoto. If any key is
                // missing, nothing is saved and no notification appears, although the sound has
                // already played.
                JSONObject jsonObject = new JSONObject(cnfm.getExtra());
                String nodeName = jsonObject.getString("NodeName");
                String nodeId = jsonObject.getString("NodeId");
                String nodeCode = jsonObject.getString("NodeCode");
                String userUrl = jsonObject.getString("AppPhoto");

                // The insert runs on its own thread, so the notification below can be posted
                // before the friend row exists.
                setUpFriendsToRongyun(context, nodeName, nodeId,nodeCode, userUrl);
                // The id put into the intent comes from the message's source user id, not from
                // NodeId in extra.
                String nodeid = cnfm.getSourceUserId();

                if (isBackground(context)) {
                    Intent intent = new Intent(context, ByAddingRelayStationActivity.class);
                    intent.putExtra("type", "type_friend");
                    intent.putExtra("nodename", nodeName);
                    intent.putExtra("nodeid", nodeid);
                    createNotification(context, intent, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("respfriendrefuse".equals(operation)) {
            //拒绝请求，不做处理
        } else if ("addgroup".equals(operation)) {//自己申请加入某个组织(群)
            ring(context);
            SPUtils.put(context, cnfm.getTargetUserId() + cnfm.getSourceUserId(), "");
            if (isBackground(context)) {
                Intent intent = new Intent(context, ByAddingRelayStationActivity.class);
                intent.putExtra("type", "type_friend_or_group_verification");
                createNotification(context, intent, message);
            }
        } else if ("respgrouppass".equals(operation)) {//群主同意自己加入某个组织(群)
            ring(context);
            try {
                JSONObject jsonObject = new JSONObject(extra);
                // Extra must hold a Group object with both Id and Groupname.
                JSONObject groupJsonObject = jsonObject.getJSONObject("Group");
                String groupId = groupJsonObject.getString("Id");
                String groupname = groupJsonObject.getString("Groupname");
                if (isBackground(context)) {
                    Intent intent = new Intent(context, ByAddingRelayStationActivity.class);
                    intent.putExtra("type", "type_group");
                    intent.putExtra("groupname", groupname);
                    intent.putExtra("groupId", groupId);
                    createNotification(context, intent, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("respgrouprefuse".equals(operation)) { //群主拒绝自己加入某个组织
            //不做处理
        } else if ("quitgroup".equals(operation)) {//接收对方的退群消息
            try {
                JSONObject jsonObject = new JSONObject(extra);
                JSONObject groupJsonObject = jsonObject.getJSONObject("Group");
                String groupId = groupJsonObject.getString("Id");
                // A member leaving does not delete the group; the group's info is fetched again
                // and saved.
                GetOneGroupInfoAndSaveToLocationModle.getOneGroupInfoAndSaveToLocation(groupId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("removegroup".equals(operation)) {//群主将我从群中移除
            try {
                JSONObject jsonObject = new JSONObject(extra);
                JSONObject groupJsonObject = jsonObject.getJSONObject("Group");
                final String groupId = groupJsonObject.getString("Id");
                //根据groupID从本地数据库删除—聊天和加群界面将不显示
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DBManager.getInstance(context).getDaoSession().getGroupDao().delete(new GroupInforData(groupId));
                    }
                }).start();
                //关闭正在该群聊天界面
                EventBus.getDefault().post(new FinishConversationActivityEvent("删除会话界面", groupId, null));
                //删除会话界面
                RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Group".toUpperCase(Locale.getDefault())), groupId);
            } catch (JSONException e) {
            }
        } else if ("dismissgroup".equals(operation)) {//群主将自己的群解散了
            // Dismissal is handled with the same three steps as being removed from the group.
            try {
                JSONObject jsonObject = new JSONObject(extra);
                JSONObject groupJsonObject = jsonObject.getJSONObject("Group");
                final String groupId = groupJsonObject.getString("Id");
                //根据groupID从本地数据库删除—聊天和加群界面将不显示
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DBManager.getInstance(context).getDaoSession().getGroupDao().delete(new GroupInforData(groupId));
                    }
                }).start();
                //关闭正在该群聊天界面
                EventBus.getDefault().post(new FinishConversationActivityEvent("删除会话界面", groupId, null));
                //删除会话界面
                RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Group".toUpperCase(Locale.getDefault())), groupId);
            } catch (JSONException e) {
            }

        } else if ("deletefriend".equals(operation)) {//接收对方的删除好友消息
            // The friend to drop is identified by the message's source user id.
            deletedFriends(context, cnfm.getSourceUserId());
        } else if ("invitationgroup".equals(operation)) {//群成员邀请你加入组织(群)
            // Both an invitation and a default-group join fetch the group and its members and
            // store them locally.
            try {
                JSONObject jsonObject = new JSONObject(extra);
                JSONObject groupJsonObject = jsonObject.getJSONObject("Group");
                String groupId = groupJsonObject.getString("Id");
                GetGroupInfoAndSaveToLocationModle.getGroupInfoAndSaveToLocation(groupId);
            } catch (JSONException e) {
            }
        } else if ("joindefaultgroup".equals(operation)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                JSONObject groupJsonObject = jsonObject.getJSONObject("Group");
                String groupId = groupJsonObject.getString("Id");
                GetGroupInfoAndSaveToLocationModle.getGroupInfoAndSaveToLocation(groupId);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Closes any open private chat, clears the private conversation, then deletes the row on a
     * background thread. Only the friend table is touched, so the user-table entry stays.
     */
    private void deletedFriends(final Context context, final String userId) {
        //关闭会话页面
        EventBus.getDefault().post(new FinishConversationActivityEvent("删除会话界面", userId, null));
        //删除会话界面
        RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Private".toUpperCase(Locale.ROOT)), userId);
        //根据userId从本地数据库删除—聊天和好友列表将不显示
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBManager.getInstance(context).getDaoSession().getFriendDao().delete(new UserInfoData(userId));
            }
        }).start();
    }

    /**
     * Writes the user table with id, name and photo, and the friend table with the node code as
     * well. Because both writes are insertOrReplace, an accepted request that arrives again
     * overwrites the existing rows.
     */
    private void setUpFriendsToRongyun(final Context context, final String nodeName, final String nodeId, final String nodeCode, final String userUrl) {
        //在本地数据库添加好友
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBManager.getInstance(context).getDaoSession().getUserDao().insertOrReplace(new UserInfoData(nodeId, nodeName, userUrl));
                DBManager.getInstance(context).getDaoSession().getFriendDao().insertOrReplace(new UserInfoData(nodeId,nodeCode, nodeName, userUrl));
            }
        }).start();
    }

    //自定义通知栏方法
    @SuppressLint("NewApi")
    private void createNotification(Context context, Intent intent, String sendid) {
        // The third argument is shown as the content text, and every caller passes the push
        // message there.
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With request code 0 and FLAG_CANCEL_CURRENT, an earlier matching PendingIntent is
        // cancelled, so the new intent's extras are the ones delivered.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setContentTitle("Pcn")
                .setContentText(sendid)
                .setSmallIcon(R.drawable.pcnlogo_app)
                .setContentIntent(pi).build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后清除
        // Every notification uses id 0, so a new one replaces whatever this receiver posted
        // before.
        nm.notify(0, notification);
    }



    /**
     * 判断app是否在后台
     *
     * @param context
     * @return 返回true说明后台
     */
    private boolean isBackground(Context context) {
        // Returns true only when another package owns the top task while MainActivity is still
        // in this app's stack. It returns false when the app is in front or the task list is
        // empty.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A limit of 1 returns at most the top task.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager
                .getRunningTasks(1);
        if (!appProcesses.isEmpty()) {
            ActivityManager.RunningTaskInfo info = appProcesses.get(0);
            ComponentName topActiviry = info.topActivity;
            if (!topActiviry.getPackageName().equals(context.getPackageName())) {
                return com.fenlalor.pcn.application.ActivityManager.getInstance().IsActivityInStack(MainActivity.class);
            }
        }
        return false;
    }


    private void ring(Context context) {
        // Sound plays only while MainActivity is in the stack.
        boolean activityInStack = com.fenlalor.pcn.application.ActivityManager.getInstance().IsActivityInStack(MainActivity.class);
        if (activityInStack) {
            try {
                Uri notification = null;
                // Uses the user's default notification sound.
                notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, notification);
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // At zero notification volume the player is released without being prepared, so no
                // sound is attempted.
                if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Releasing on completion frees the player once the sound has
                            // finished.
                            mp.release();
                        }
                    });
                    // prepare is synchronous and runs on the receiver's thread.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } else {
                    mediaPlayer.release();
                }
            } catch (Exception e) {
                // Any media or setup error is only printed, and the rest of the push handling goes
                // on.
                e.printStackTrace();
            }
        }
    }

}
