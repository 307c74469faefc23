/*
 * Shows contact notifications about groups and friends as rows, and lets the user approve pending
 * friend and group join requests. convert reads the message's operation and its JSON extra to set
 * the title, content and status button, treating the received status's read flag as "already
 * handled". Each row gets an onArgeeClick listener that calls the server on approval, updates the
 * button in place, marks the notification read in memory and in RongIM through setMsgAlreadyReady,
 * and stores a flag in SharedPreferences. For friends it also caches and stores the new friend and
 * sends them a notice message.
 */
package com.fenlalor.pcn.ui.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.SystemNotifycationBean;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.rongyun.CustomizeMessage;
import com.fenlalor.pcn.utils.CopyPropertiesUtil;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemNotifycationAdapter extends BaseQuickAdapter<SystemNotifycationBean, BaseViewHolder> {

    public SystemNotifycationAdapter(int layoutResId, @Nullable List<SystemNotifycationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemNotifycationBean item) {
        QMUIRadiusImageView ivPhoto = helper.getView(R.id.iv_photo);
        TextView title = helper.getView(R.id.tv_notification_title);
        TextView content = helper.getView(R.id.tv_notification_content);
        TextView status = helper.getView(R.id.tv_notification_status);

        // The read flag stands for the handled state: setMsgAlreadyReady sets it after a
        // successful approval, so a later rebind shows the disabled agreed state.
        Message.ReceivedStatus receivedStatus = item.getReceivedStatus();
        String latestMessageId = item.getLatestMessageId();
        ContactNotificationMessage msg = item.getContactNotificationMessage();
        // The operation picks the branch below, and the shape of extra depends on it: addgroup and
        // respgrouppass nest the requester under questuser, while addfriend keeps the requester
        // fields at the top level.
        String type = msg.getOperation();
        String extra = msg.getExtra();
        String message = msg.getMessage();

        ivPhoto.setCircle(true);

        // Any exception, such as malformed extra JSON or a missing key, skips the rest of the
        // branch and is only logged; the click listener is still attached afterwards.
        try {

            // Only this comparison ignores case; the other operations must match exactly.
            if ("addgroup".equalsIgnoreCase(type)) {
                JSONObject groupInfoObject = new JSONObject(extra).getJSONObject("questuser");
                title.setText("系统消息");
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null to setText.
                content.setText(message + "");
                status.setVisibility(View.VISIBLE);
                // Read means the request was already approved, so the button turns white with grey
                // text and is disabled; unread shows the enabled agree button on the blue rounded
                // background.
                if (receivedStatus.isRead()) {
                    status.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                    status.setTextColor(Color.parseColor("#aeaeae"));
                    status.setText(mContext.getResources().getString(R.string.str_already_argee));
                    status.setEnabled(false);
                } else {
                    status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_shape_round_corner));
                    status.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                    status.setText(mContext.getResources().getString(R.string.str_item_friend_or_group_confirm_message_agree));
                    status.setEnabled(true);
                }
            } else if ("quitgroup".equals(type)) {
                // Leave and removal notices carry no action, so the status button is hidden.
                title.setText("系统消息");
                content.setText(message + "");
                status.setVisibility(View.GONE);
            } else if ("removegroup".equals(type)) {
                title.setText("系统消息");
                content.setText(message + "");
                status.setVisibility(View.GONE);
            } else if ("dismissgroup".equals(type)) {
                // dismissed groups carry no action either
                title.setText("系统消息");
                content.setText(message + "");
                status.setVisibility(View.GONE);
            } else if ("respgrouppass".equals(type)) {
                // This is the only branch that loads an avatar, taken from questuser.appphoto in
                // the extra and loaded without placeholder options.
                JSONObject useInfo = new JSONObject(extra).getJSONObject("questuser");
                title.setText("系统消息");
                content.setText(message + "");
                Glide.with(mContext)
                        .load(useInfo.getString("appphoto"))
                        .into(ivPhoto);
                status.setVisibility(View.GONE);
            } else if ("addfriend".equals(type)) {
                // Friend requests use the whole extra object and get the same read and unread
                // button handling as group join requests.
                JSONObject useInfo = new JSONObject(extra);
                title.setText("系统消息");
                content.setText(message + "");
                status.setVisibility(View.VISIBLE);
                if (receivedStatus.isRead()) {
                    status.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                    status.setTextColor(Color.parseColor("#aeaeae"));
                    status.setText(mContext.getResources().getString(R.string.str_already_argee));
                    status.setEnabled(false);
                } else {
                    status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.blue_shape_round_corner));
                    status.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                    status.setText(mContext.getResources().getString(R.string.str_item_friend_or_group_confirm_message_agree));
                    status.setEnabled(true);
                }
            }
        } catch (Exception e) {
            LogUtils.e(SystemNotifycationAdapter.class.getName(), e.getMessage());
        }

        // The listener is attached for every operation, but onClick acts only on addfriend and
        // addgroup. A disabled or hidden button receives no clicks, so handled and informational
        // rows do nothing.
        status.setOnClickListener(new onArgeeClick(status, type, extra, latestMessageId, msg));


    }

    /**
     * Marks every loaded notification whose id matches as read in memory, then asks RongIM to
     * store the read status for that message. Both callbacks ignore the result, so a failed store
     * is not retried and the in-memory flag stays set. No notify is issued; callers update the
     * button view themselves.
     */
    private void setMsgAlreadyReady(int latestMessageId) {
        for (SystemNotifycationBean bean : getData()) {
            // The int id is compared as a string, e.g. 42 matches a stored "42".
            if (String.valueOf(latestMessageId).equals(bean.getLatestMessageId())) {
                bean.getReceivedStatus().setRead();
            }
        }
        RongIM.getInstance().setMessageReceivedStatus(latestMessageId, new Message.ReceivedStatus(1), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    /**
     * Click handler created per bind. It keeps its own copies of the row's status view and ids,
     * and setOnClickListener replaces the previous handler, so a recycled view acts on the
     * notification it was bound to last.
     */
    class onArgeeClick implements View.OnClickListener {

        private TextView mTvStatus;

        /**
         * The empty defaults are replaced in the constructor, so type holds whatever operation the
         * message carried.
         */
        private String type = "";
        private String extra = "";
        private String latestMessageId = "";
        private ContactNotificationMessage msg;

        public onArgeeClick(TextView status, String type, String extra, String latestMessageId, ContactNotificationMessage msg) {
            this.mTvStatus = status;
            this.type = type;
            this.extra = extra;
            this.latestMessageId = latestMessageId;
            this.msg = msg;
        }

        @Override
        public void onClick(View v) {
            // Friend approval reads nodecode from extra and confirms with "1" and an empty third
            // argument.
            if (type.equals("addfriend")) {
                try {
                    JSONObject useInfo = new JSONObject(extra);
                    NetWorkManager.getRequest().addFriendConfirm(useInfo.getString("nodecode"), "1", "")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxSubscriber<BaseResponse<FriendInfo>>((AppCompatActivity) v.getContext(), true) {

                                @Override
                                public void onSuccess(BaseResponse<FriendInfo> response) {
                                    // A response that is not a success does nothing here: there is
                                    // no toast and the button stays enabled.
                                    if (response.isSuccess()) {
                                        FriendInfo friendInfo = response.getData();

                                        // The UserInfo is filled by copying matching properties
                                        // from the FriendInfo; if copying fails, the stack trace
                                        // is printed and the partly filled UserInfo is still
                                        // stored below.
                                        UserInfo userInfo = new UserInfo();
                                        try {
                                            CopyPropertiesUtil.copyProperties(friendInfo, userInfo);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Updates RongIM's user cache so conversations use the new
                                        // friend's id, display name and photo.
                                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(friendInfo.getNodeid(), PBelieveHelper.getName(friendInfo), Uri.parse(friendInfo.getAppphoto())));
                                        // insertOrReplace overwrites a row with the same key, so
                                        // approving the same friend twice does not create
                                        // duplicates.
                                        DBManager.getInstance(v.getContext()).getDaoSession().getFriendInfoDao().insertOrReplace(friendInfo);
                                        DBManager.getInstance(v.getContext()).getDaoSession().getUserInfoDao().insertOrReplace(userInfo);

                                        // The notice sent to the new friend carries the current
                                        // user's node id, name and the photo URL saved in the
                                        // user_info preferences.
                                        TextMessage message = CustomizeMessage.obtain(v.getContext().getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_tg_request));
                                        String userName = AppDataUtils.getUserName();
                                        String nodeId = AppDataUtils.getNodeId() + "";

                                        String photourl = SPUtils.getInstance("user_info").getString("photourl", "");
                                        message.setUserInfo(new io.rong.imlib.model.UserInfo(nodeId, userName, Uri.parse(photourl)));

                                        // Sent as a private message to the friend's node id. Read
                                        // marking waits for the send to finish and runs in both
                                        // callbacks; Integer.valueOf requires latestMessageId to
                                        // be numeric or it throws.
                                        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, friendInfo.getNodeid(), message, null, null, null, new RongIMClient.ResultCallback<Message>() {
                                            @Override
                                            public void onSuccess(Message message) {
                                                // The notification is marked read whether or not
                                                // the notice is delivered, since the server has
                                                // already accepted the friend.
                                                setMsgAlreadyReady(Integer.valueOf(latestMessageId));
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode e) {
                                                setMsgAlreadyReady(Integer.valueOf(latestMessageId));
                                            }
                                        });

                                        // The button is changed directly, and setClickable(false)
                                        // blocks further clicks on this view; on a later rebind
                                        // convert rebuilds it from the read flag.
                                        mTvStatus.setText(v.getContext().getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_add));
                                        mTvStatus.setBackgroundColor(ContextCompat.getColor(v.getContext(), android.R.color.white));
                                        mTvStatus.setTextColor(Color.parseColor("#aeaeae"));
                                        mTvStatus.setClickable(false);

                                        // The key joins target id, source id and message id with
                                        // no separator, e.g. "12", "34" and "56" give "123456",
                                        // and it is stored with the value "yes".
                                        SPUtils.getInstance("new_pcn_preference_user_info").put(msg.getTargetUserId() + msg.getSourceUserId() + latestMessageId, "yes");

                                    }
                                }

                                @Override
                                public void onFail(String message) {
                                    // Keeps the base failure handling and adds a short toast with
                                    // the failure text.
                                    super.onFail(message);
                                    ToastUtils.showShort(message);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type.equals("addgroup")) {
                // Group approval needs both group.id and questuser.nodecode from extra; a missing
                // key throws JSONException before any request is made.
                try {
                    JSONObject object = new JSONObject(extra);
                    JSONObject userJson = object.getJSONObject("questuser");
                    NetWorkManager.getRequest().joinGroupConfirm(object.getJSONObject("group").getString("id") ,userJson.getString("nodecode"),  "1")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) v.getContext(), true) {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    // The server message is shown as a toast whether or not the
                                    // response reports success.
                                    ToastUtils.showShort(response.getMessage());
                                    if (response.isSuccess()) {
                                        mTvStatus.setText(v.getContext().getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_add));
                                        mTvStatus.setBackgroundColor(ContextCompat.getColor(v.getContext(), android.R.color.white));
                                        mTvStatus.setTextColor(Color.parseColor("#aeaeae"));
                                        mTvStatus.setClickable(false);

                                        // Unlike the friend path, read marking runs right after
                                        // success because no notice message is sent first.
                                        setMsgAlreadyReady(Integer.valueOf(latestMessageId));
                                        SPUtils.getInstance("new_pcn_preference_user_info").put(msg.getTargetUserId() + msg.getSourceUserId() + latestMessageId, "yes");

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Errors are left entirely to the base subscriber.
                                    super.onError(e);
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }


    }
}
