/*
 * Sends the accept or reject answer to a pending friend or group join request and reacts to the
 * server's reply. setData has to run first, because it parses extra into the node code and group
 * id that the HTTP call sends. The callbacks call restoreData to put back this request's values
 * before reading the shared fields. An HTTP failure, or a reply whose Result is "false", shows an
 * AlertView offering to add again. A successful accept saves the new friend or group locally, then
 * calls the listener and shows a toast.
 */
package com.fenlalor.pcn.modle;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.rongyun.activity.AddFriendOrGroupVerificationActivity;
import com.fenlalor.pcn.rongyun.activity.PXinAggregationTypeActivity;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.ToastUtils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;

import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群主同意群员或者好友同意获取者的加群或者加好友信息
 */
public class FriendOrGroupConfirmModle {
    public static final String FRIENDORGROUPCONFIRMMODLE_TYPE = "type";
    /**
     * Callbacks and the alert compare type with these values ignoring case, while setData and the
     * save-on-accept step compare exactly.
     */
    public static final String FRIENDORGROUPCONFIRMMODLE_TYPE_FRIEND = "type_friend";
    public static final String FRIENDORGROUPCONFIRMMODLE_TYPE_GROUP = "type_group";
    public static final String FRIENDORGROUPCONFIRMMODLE_CONVERSATION_TYPE = "conversation_type";
    public static final String FRIENDORGROUPCONFIRMMODLE_CONVERSATION_TARGETID = "conversation_targetid";
    public static final String FRIENDORGROUPCONFIRMMODLE_CONTENT = "content";
    public static final String FRIENDORGROUPCONFIRMMODLE_EXTRA = "extra";

    /**
     * All request state is static and shared. A second request overwrites it before the first
     * one's callbacks run, so those callbacks restore their own values first.
     */
    private static Context mContext;
    protected static String mType;
    protected static String mUserId;
    protected static String mConversationType;
    private static AlertView mAlertView;
    private static String mUserNodeCode;
    private static String mGroupId;

    /**
     * onFailure is called only when the HTTP request fails. A "false" Result shows the alert
     * without calling either method.
     */
    public interface FriendOrGroupConfirmListener {
        void onSuccess();

        void onFailure(String errorMsg);
    }

    public static void sendFriendOrGroupConfirmRequest(final Context context, final String type, final String status, String conversationType, String userId, String stringExtra, final FriendOrGroupConfirmListener listener) {
        setData(context, type, conversationType, userId, stringExtra);
        final String requestConversationType = conversationType;
        final String requestUserId = userId;
        // Captures the parsed values right after setData, so restoreData can put them back even if
        // another request has replaced the shared fields since.
        final String requestUserNodeCode = mUserNodeCode;
        final String requestGroupId = mGroupId;
        //status 1同意， 2拒绝
        HttpRequestModle.sendFriendOrGroupConfirmRequest(context, type, status, mUserNodeCode, mGroupId, new HttpRequestModle.HttpRequestCallBack() {

            @Override
            public void onFailure(String errorMsg) {
                restoreData(context, type, requestConversationType, requestUserId, requestUserNodeCode, requestGroupId);
                // Any type other than the friend value is treated as a group request here.
                if (FRIENDORGROUPCONFIRMMODLE_TYPE_FRIEND.equalsIgnoreCase(type)) {
                    showAlertView("好友请求已经过期，请主动添加对方", mUserNodeCode, "AddFriend");
                } else {
                    showAlertView("加群确认请求已经过期，请主动加入群", mGroupId, "JoinGroup");
                }
                if (listener != null) {
                    listener.onFailure(errorMsg);
                }
            }

            @Override
            public void onSuccess(Object object) {
                restoreData(context, type, requestConversationType, requestUserId, requestUserNodeCode, requestGroupId);
                // The success object is cast to String, and a null one skips all handling.
                String result = (String) object;
                try {
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing Result key throws JSONException, which is caught, so neither
                        // the alert nor the listener runs.
                        String resultBoolean = jsonObject.getString("Result");

                        // "false" is handled exactly like an HTTP failure: the expired-request
                        // alert is shown.
                        if ("false".equals(resultBoolean)) {
                            if (FRIENDORGROUPCONFIRMMODLE_TYPE_FRIEND.equalsIgnoreCase(type)) {
                                showAlertView("好友请求已经过期，请主动添加对方", mUserNodeCode, "AddFriend");
                            } else {
                                showAlertView("加群确认请求已经过期，请主动加入群", mGroupId, "JoinGroup");
                            }
                        } else {
                            String status_content = null;
                            if ("1".equals(status)) {
                                status_content = "同意";
                                // On accept, a friend is written to both the user and friend
                                // tables. A group is reloaded with the parsed group id.
                                if (FRIENDORGROUPCONFIRMMODLE_TYPE_FRIEND.equals(mType)) {
                                    //把对象加入到通讯录好友列表
                                    GetUserInfoModle.getUserInfo(null, mUserId, new GetUserInfoModle.OnGetUserInfoListener() {
                                        @Override
                                        public void onSuccess(Object object) {
                                            UserInfoData userInfoData = (UserInfoData) object;
                                            DBManager.getInstance(MyApplication.getInstance()).getDaoSession().getUserDao().insertOrReplace(userInfoData);
                                            DBManager.getInstance(MyApplication.getInstance()).getDaoSession().getFriendDao().insertOrReplace(userInfoData);
                                        }

                                        @Override
                                        public void onFailure(String errorMsg) {
                                        }
                                    });
                                } else if (FRIENDORGROUPCONFIRMMODLE_TYPE_GROUP.equals(mType)) {
                                    //把群加入到通讯录群里面
                                    GetGroupInfoAndSaveToLocationModle.getGroupInfoAndSaveToLocation(mGroupId);
                                }
                            } else if ("2".equals(status)) {
                                status_content = "拒绝";
                            }
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            // The toast reads "同意成功" or "拒绝成功" depending on status.
                            ToastUtils.showToast(context, status_content + "成功");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * For a friend request, extra holds NodeCode at the top level. For a group request, it holds
     * QuestUser.NodeCode and Group.Id. A friend request leaves mGroupId as the last parse set it,
     * and a parse error leaves the previous values in place.
     */
    private static void setData(Context context, String type, String conversationType, String userId, String stringExtra) {
        mContext = context;
        mType = type;
        mConversationType = conversationType;
        mUserId = userId;
        //解析extra：取出对方的NodeCode和群Id
        if (FRIENDORGROUPCONFIRMMODLE_TYPE_FRIEND.equals(mType)) {
            try {
                JSONObject jsonObject = new JSONObject(stringExtra);
                mUserNodeCode = jsonObject.getString("NodeCode");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (FRIENDORGROUPCONFIRMMODLE_TYPE_GROUP.equals(mType)) {
            try {
                JSONObject jsonObject = new JSONObject(stringExtra);
                JSONObject questUserObject = jsonObject.getJSONObject("QuestUser");
                mUserNodeCode = questUserObject.getString("NodeCode");
                JSONObject groupObject = jsonObject.getJSONObject("Group");
                mGroupId = groupObject.getString("Id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites every shared field with one request's captured values, so code running after it
     * reads that request's context, type and ids.
     */
    private static void restoreData(Context context, String type, String conversationType, String userId, String userNodeCode, String groupId) {
        mContext = context;
        mType = type;
        mConversationType = conversationType;
        mUserId = userId;
        mUserNodeCode = userNodeCode;
        mGroupId = groupId;
    }

    /**
     * Only position 0, the "添加" entry, does anything, and it branches on mType. id is the group id
     * for group requests and the user node code for friend requests, and method is passed on only
     * for friends.
     */
    private static void showAlertView(final String content, final String id, final String method) {
        mAlertView = new AlertView("提示", content, "取消", new String[]{"添加"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    if (null != mAlertView) {
                        mAlertView.dismiss();
                    }

                    if ("type_group".equalsIgnoreCase(mType)) {
                        // Asks the server to pull mUserId into the group. On success it removes
                        // the system conversation keyed by the group id and closes
                        // PXinAggregationTypeActivity.
                        GroupManagerPullUserModle.groupManagerPullUserToGroup(mContext, mUserId, id, new GroupManagerPullUserModle.OnGroupManagerPullUserListener() {
                            @Override
                            public void onSuccess(Object object) {
                                Toast.makeText(mContext, "群主拉人成功", Toast.LENGTH_SHORT).show();
                                RemoveConversationModel.RemoveConversation(Conversation.ConversationType.SYSTEM, id);
                                ActivityManager.getInstance().finishActivity(PXinAggregationTypeActivity.class);
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                Toast.makeText(mContext, "群主拉人失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if ("type_friend".equalsIgnoreCase(mType)) {
                        // Closes the aggregation screen, then opens the verification screen with
                        // the id, user id and method so the user can send a fresh friend request.
                        ActivityManager.getInstance().finishActivity(PXinAggregationTypeActivity.class);
                        Intent intent = new Intent(mContext, AddFriendOrGroupVerificationActivity.class);
                        intent.putExtra("activity_add_friend_or_group_verification_id", id);
                        intent.putExtra("activity_add_friend_or_group_verification_user_id", mUserId);
                        intent.putExtra("activity_add_friend_or_group_verification_method", method);
                        mContext.startActivity(intent);
                    }

                }
            }
        }).setCancelable(true);
        mAlertView.show();
    }
}
