/*
 * Logs the user into the server and RongIM after registering the push client. The push client id
 * is bound as an alias and sent with the login request. Token and profile fields from the response
 * are stored in preferences, the user's own record is saved locally, and background refreshes of
 * the friend and group tables start. If RongIM is already connected, success is reported at once;
 * otherwise it connects with the new token on the UI thread and reports that outcome. Login
 * failures reach listener.onFailure without details.
 */
package com.fenlalor.pcn.modle;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.application.RongCloudEvent;
import com.fenlalor.pcn.ben.MyFriendRequestResultBean;
import com.fenlalor.pcn.ben.MyGroupRequestResultBean;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.GroupInforData;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.rongyun.listener.MyConversationListBehaviorListener;
import com.fenlalor.pcn.rongyun.listener.MyReceiveMessageListener;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ToastUtils;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SignInRyRegistAndGtModel {
    public static void signInRyRegistAndGt(final Activity activity, final OnSignInRyRegistAndGtListener listener){
        final SoftReference<Activity> activityReference = new SoftReference<>(activity);
        final Activity activity1 = activityReference.get();
        String gtClientid = PushManager.getInstance().getClientid(activity);
        // The alias is bound only for a non-empty client id, but a null id is still sent with the
        // login request.
        if (gtClientid != null && gtClientid.length() > 0) {
            PushManager.getInstance().bindAlias(activity, gtClientid);
        }
        HttpRequestModle.pXinLogin(activity, gtClientid, new HttpRequestModle.HttpRequestCallBack() {

            @Override
            public void onSuccess(Object object) {
                try {
                    // The success payload is expected to be the response body as a String, holding
                    // a Result flag and a Data field.
                    JSONObject jsonObject = new JSONObject((String) object);
                    if (jsonObject.getBoolean("Result")) {
                        // Data is read with getString and parsed again, which works whether the
                        // server sends it as a nested object or as a JSON-encoded string.
                        JSONObject dataJson = new JSONObject(jsonObject.getString("Data"));
                        // Any required key missing from Data or Config throws JSONException, which
                        // jumps to the catch and reports failure. Preferences written before that
                        // point are kept.
                        final String token = dataJson.getString("Token");
                        final String TxUserSig = dataJson.getString("TxUserSig");
                        SPUtils.put(activity, "token", token);
                        SPUtils.put(activity, "TxUserSig", TxUserSig);
                        final String personalPhotoUrl = dataJson.getString("AppPhoto");
                        JSONObject Config=dataJson.getJSONObject("Config");
                        final String DefaultPublic=Config.getString("DefaultPublic");
                        String CreateChatRoomAmount=Config.getString("CreateChatRoomAmount");
                        SPUtils.put(activity, "create_chat_room_amount", CreateChatRoomAmount);
                        SPUtils.put(activity, "personalPohotUrl", personalPhotoUrl);
                        SPUtils.put(activity, "Nickname", dataJson.getString("Nickname"));
                        SPUtils.put(activity, "GradeId", dataJson.getInt("GradeId"));
                        // LIVEROOMTIP is optional, and its own try keeps a missing or non-integer
                        // value from failing the login.
                        try {
                            SPUtils.put(activity, "LIVEROOMTIP", dataJson.getInt("LIVEROOMTIP"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // NodeId is read from preferences and defaults to 0, so the user's own
                        // record gets the id "0" when none has been saved.
                        String nodeId = SPUtils.get(MyApplication.getInstance(), "NodeId", 0) + "";
                        String addmyName = (String) SPUtils.get(MyApplication.getInstance(), "Name", "");
                        // Reads back the photo URL saved a few lines above, so that put must stay
                        // before this read.
                        String addmyPhotoUrl = (String) SPUtils.get(MyApplication.getInstance(), "personalPohotUrl", "");
                        UserInfoData userInfoData = new UserInfoData(nodeId, addmyName, addmyPhotoUrl);
                        userInfoData.setNickname(dataJson.getString("Nickname"));
                        DBManager.getInstance(activity).getDaoSession().getUserDao().insertOrReplace(userInfoData);
                        // Both refreshes run asynchronously and are not awaited, so the listener
                        // may hear of success before the friend and group tables are filled.
                        setUpFriendInfoToLocation(activity);
                        getMyGroupAndsetUpFriendInfoToLocation(activity);

                        SPUtils.put(activity, "subscribe_public_service_list_text", DefaultPublic);
                        // The listeners are set before the branch below, so both the
                        // already-connected path and the new-connection path have them.
                        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
                        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());


                        // The already-connected branch skips setExtendProvider and the
                        // public-service subscriptions, which run only after a fresh connect.
                        if ((RongIM.getInstance().getCurrentConnectionStatus().getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue())) {
                            KLog.i("判断连接是否存在","已连接");
                            if (listener!=null)
                                listener.onSuccess();
                        }else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //用该token连接
                                    RongIM.connect(token, new RongIMClient.ConnectCallback() {
                                        @Override
                                        public void onTokenIncorrect() {
                                            if (listener!=null)
                                                listener.onFailure();
                                        }

                                        @Override
                                        public void onSuccess(String s) {//登录成功后加载
                                            RongCloudEvent.getInstance().setExtendProvider();//设置聊天扩展功能
                                            subscribePublicService(DefaultPublic);
                                            if (listener!=null)
                                                listener.onSuccess();

                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            System.out.println("RongIM.connect失败："+errorCode);
                                            Toast.makeText(activity, "P信登录失败", Toast.LENGTH_SHORT).show();
                                            if (listener!=null)
                                                listener.onFailure();
                                        }
                                    });
                                }
                            });
                        }
                    } else {
                        // A false Result reaches the listener only as a plain failure, with no
                        // message.
                        if (listener!=null)
                            listener.onFailure();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener!=null)
                        listener.onFailure();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A request failure prints the error and shows a toast; the error text is not
                // passed to the listener.
                System.out.println("获取融云登录（失败）：" + errorMsg);
                ToastUtils.showToast(activity, "服务器连接失败");
                if (listener!=null)
                    listener.onFailure();
            }

        });
    }

    /**
     * Replaces the local group table with the server's list. deleteAll runs on the callback thread
     * before the insert thread starts, so the table is empty until the background loop finishes,
     * and then it holds the downloaded groups.
     */
    private static void getMyGroupAndsetUpFriendInfoToLocation(final Activity activity) {
        GetMyGroupModle.getMyGroup(new GetMyGroupModle.OnGetMyGroupListener() {
            @Override
            public void onSuccess(final Object object) {
                DBManager.getInstance(activity).getDaoSession().getGroupDao().deleteAll();
                //开启子线程 批量插入数据库
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MyGroupRequestResultBean myGroup = (MyGroupRequestResultBean) object;
                        for (GroupInforData groupInfoData : myGroup.Data) {
                            DBManager.getInstance(activity).getDaoSession().getGroupDao().insertOrReplace(groupInfoData);
                        }
                    }
                }).start();

            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the existing group table is left as it was.
                System.out.println("查询MY群失败" + errorMsg);
            }
        });
    }

    /**
     * Replaces the friend table, upserts every friend into the user table as well, and refreshes
     * the RongIM user cache for each friend. The user table is never cleared here, so former
     * friends keep their user rows.
     */
    private static void setUpFriendInfoToLocation(final Activity activity) {
        HttpRequestModle.getMyFriend(activity, new HttpRequestModle.HttpRequestCallBack() {


            @Override
            public void onSuccess(final Object object) {
                try {
                    //开启子线程 批量插入数据库
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Here the clearing runs inside the worker thread, just before the
                            // inserts, unlike the group refresh where it runs before the thread
                            // starts.
                            DBManager.getInstance(activity).getDaoSession().getFriendDao().deleteAll();
                            MyFriendRequestResultBean friends = (MyFriendRequestResultBean) object;
                            for (UserInfoData userInfoData : friends.Data) {
                                DBManager.getInstance(activity).getDaoSession().getUserDao().insertOrReplace(userInfoData);
                                DBManager.getInstance(activity).getDaoSession().getFriendDao().insertOrReplace(userInfoData);
                                //刷新融云用户信息缓存
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfoData.NodeId, userInfoData.getFriendName(), userInfoData.AppPhoto == null ? null : Uri.parse(userInfoData.AppPhoto)));
                            }
                        }
                    }).start();

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String errorMsg) {
                KLog.e( "好友列表获取失败" + errorMsg);
            }
        });
    }

    /**
     * Subscribes to each id in a comma-separated list, so "12,34" gives two subscriptions, for
     * "12" and "34". Results are ignored, and ids are not trimmed, so "12, 34" would send " 34".
     */
    private static void subscribePublicService(String subscribePublicServiceListStr) {
        String[] subscribePublicServiceList = subscribePublicServiceListStr.split(",");
        for (String subscribePublicServiceId : subscribePublicServiceList) {
            if (RongIM.getInstance() != null)
                RongIM.getInstance().subscribePublicService(Conversation.PublicServiceType.PUBLIC_SERVICE, subscribePublicServiceId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
        }
    }


    /**
     * Neither callback carries data. HTTP errors, a false Result, JSON errors and connect errors
     * all arrive as the same onFailure.
     */
    public interface OnSignInRyRegistAndGtListener{
        void onSuccess();
        void onFailure();
    }
}
