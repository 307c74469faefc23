/*
 * Draws the system conversation row in the RongIM conversation list and lets the user accept a
 * friend request straight from that row. newView inflates the row and stores its child views in a
 * ViewHolder tag. bindView fills in the time, icon and text, and for a contact notification whose
 * extra data parses, it sets up the agree button through setUpAgreeBtStatue. Whether a request was
 * already accepted is kept in the new_pcn_preference_user_info preferences, under a key built from
 * the target id, the source id and the latest message id, so a row bound again still shows the
 * accepted state. Accepting calls the server, saves the new friend locally, refreshes the SDK user
 * cache and sends a private confirmation message.
 */
package com.fenlalor.pcn.rongyun;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.CopyPropertiesUtil;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通知会话列表自定义
 */

@ConversationProviderTag(conversationType = "system", portraitPosition = 3)
public class SystemNotificationMessageProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {
    private static final String TAG = "SystemNotificationMessageProvider.class";

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_system_notice, null, false);
        // The holder keeps the child views so bindView can reach them without calling findViewById
        // again.
        ViewHolder holder = new ViewHolder();

        holder.mIvPhoto = v.findViewById(R.id.iv_photo);
        holder.mTvName = v.findViewById(R.id.tv_notification_title);
        holder.mTvContent = v.findViewById(R.id.tv_notification_content);
        holder.mTvTime = v.findViewById(R.id.tv_notification_time);
        holder.mTvArgee = v.findViewById(R.id.tv_notification_agree);


        // bindView casts this tag back to ViewHolder, so every view handed to bindView must have
        // come from newView.
        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {

        ViewHolder holder = (ViewHolder) v.getTag();
        // Circle cropping is set again on every bind, because the row view may be reused.
        holder.mIvPhoto.setCircle(true);
        // With no conversation data, only the time and content are cleared; the button keeps
        // whatever state the previous binding left.
        if (data == null) {
            holder.mTvTime.setText(null);
            holder.mTvContent.setText(null);
        } else {

            // 设置时间
            String time = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
            holder.mTvTime.setText(time);

            // The row always shows the fixed message icon, never a sender portrait.
            Glide.with(v.getContext()).load(R.mipmap.ic_message).into(holder.mIvPhoto);

            //根据类型显示状态

            MessageContent messageContent = data.getMessageContent();
            // True for any contact notification, whatever its operation value; all other content
            // returns early below.
            final boolean isFriend = messageContent instanceof ContactNotificationMessage;

            // Time and icon are already set at this point. The button is hidden and the time shown
            // until a friend request sets them up. For content other than a contact notification,
            // the content text is cleared and the line count reset.
            holder.mTvArgee.setVisibility(View.GONE);
            holder.mTvTime.setVisibility(View.VISIBLE);
            if (!isFriend) {
                holder.mTvContent.setText(null);
                holder.mTvContent.setMaxLines(1);
                return;
            }

            holder.mTvContent.setText(((ContactNotificationMessage) messageContent).getMessage());
            holder.mTvContent.setMaxLines(1);
            final ContactNotificationMessage msg = (ContactNotificationMessage) messageContent;
            if (isFriend) {
                // Contact notifications may use up to two lines of text, compared with one line
                // for the cleared case.
                holder.mTvContent.setMaxLines(2);
                String operation = msg.getOperation();
                String extra = msg.getExtra();
                LogUtils.e(operation, extra);
                // Only addfriend (matched ignoring case) and respfriendpass (matched exactly) go
                // through the extra-data check. Any other operation just shows the message text.
                if (operation.equalsIgnoreCase("addfriend") || "respfriendpass".equals(operation)) {

                    try {
                        // 附加信息缺少这些字段时跳过状态设置
                        JSONObject jsonObject = new JSONObject(extra);
                        jsonObject.getString("nodename");
                        jsonObject.getString("appphoto");

                        // For example, an addfriend notice whose extra is a JSON object holding
                        // both nodename and appphoto reaches this point and shows the agree
                        // button. Without appphoto, getString throws and the button stays hidden
                        // from the reset above.
                        if (operation.equalsIgnoreCase("addfriend")) {
                            // bindView always passes "friend", which selects the
                            // friend-confirmation branch of the click handler.
                            setUpAgreeBtStatue(v, data, holder, msg, extra, "friend");
                        }

                        // An accepted-friend notice shows its time and no button.
                        if (!operation.equalsIgnoreCase("addfriend") && "respfriendpass".equals(operation)) {
                            holder.mTvArgee.setVisibility(View.GONE);
                            holder.mTvTime.setVisibility(View.VISIBLE);
                        }

                        holder.mTvContent.setText(msg.getMessage());

                    } catch (Exception e) {
                        LogUtils.eTag("");
                    }

                }
                // The message text is set whether or not the extra data parsed, so a failed parse
                // still shows the notice.
                holder.mTvContent.setText(msg.getMessage());
            }

        }
    }


    /**
     * Shows the agree button in place of the time, then draws it in either the accepted or the
     * pending state and attaches the confirm action.
     */
    private void setUpAgreeBtStatue(View v, UIConversation data, ViewHolder holder, ContactNotificationMessage msg, final String extra, final String type) {
        holder.mTvArgee.setVisibility(View.VISIBLE);
        holder.mTvTime.setVisibility(View.GONE);
        SPUtils spUtils = SPUtils.getInstance("new_pcn_preference_user_info");
        // The key joins three values as text. For example, target "12", source "34" and latest
        // message id 56 give "123456". A missing key returns "" and is treated as not yet
        // accepted.
        String string = spUtils.getString(msg.getTargetUserId() + msg.getSourceUserId() + data.getLatestMessageId(), "");
        boolean

                hasTg = string.equals("yes");//加好友or加群前已同意的状态
        // The accepted state shows grey text on white and is made non-clickable. The pending state
        // below shows white text on blue and is clickable.
        if (hasTg) {
            holder.mTvArgee.setText(v.getContext()
                    .getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_add));
            holder.mTvArgee.setBackgroundColor(ContextCompat.getColor(v.getContext(), android.R.color.white));
            holder.mTvArgee.setTextColor(Color.parseColor("#aeaeae"));
            holder.mTvArgee.setClickable(false);
        } else {
            holder.mTvArgee.setText(v.getContext().getResources().getString(R.string.str_item_friend_or_group_confirm_message_agree));//同意
            holder.mTvArgee.setBackgroundColor(Color.parseColor("#398cff"));
            holder.mTvArgee.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.white));
            holder.mTvArgee.setClickable(true);
        }

        // The same listener is attached in both states. It reads the extra data only when tapped,
        // not during binding.
        holder.mTvArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (type.equals("friend")) {
                    try {
                        // A missing nodecode throws JSONException, which is printed, and then no
                        // request is sent.
                        JSONObject jsonObject = new JSONObject(extra);
                        String nodecode = jsonObject.getString("nodecode");
                        // Results are delivered on the main thread because onSuccess updates the
                        // row's views. The subscriber casts the row's context to
                        // AppCompatActivity.
                        NetWorkManager.getRequest().addFriendConfirm(nodecode, "1", "")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber<BaseResponse<FriendInfo>>((AppCompatActivity) v.getContext(), true) {
                                    @Override
                                    public void onSuccess(BaseResponse<FriendInfo> response) {
                                        // Local storage, the cache refresh and the button update
                                        // happen only when the server reports success.
                                        if (response.isSuccess()) {

                                            FriendInfo friend = response.getData();

                                            final UserInfo userInfo = new UserInfo();
                                            try {
                                                // A failed copy is only printed, and the partly
                                                // filled userInfo is still saved below.
                                                CopyPropertiesUtil.copyProperties(friend, userInfo);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The SDK cache and both local tables get the new
                                            // friend, so names and portraits resolve without
                                            // another fetch.
                                            RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(friend.getNodeid(), PBelieveHelper.getName(friend), Uri.parse(friend.getAppphoto())));
                                            DBManager.getInstance(v.getContext()).getDaoSession().getFriendInfoDao().insertOrReplace(friend);
                                            DBManager.getInstance(v.getContext()).getDaoSession().getUserInfoDao().insertOrReplace(userInfo);

                                            // The confirmation text carries the current user's id,
                                            // name and stored photo URL as its sender info.
                                            TextMessage mMsg = CustomizeMessage.obtain(v.getContext().getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_tg_request));

                                            String name = AppDataUtils.getUserName();
                                            String id = AppDataUtils.getNodeId() + "";
                                            String photoUrl = SPUtils.getInstance("user_info").getString("photourl", "");
                                            mMsg.setUserInfo(new io.rong.imlib.model.UserInfo(id, name, Uri.parse(photoUrl)));
                                            // The latest notice is marked as received only after
                                            // the confirmation message sends successfully; a send
                                            // error is ignored.
                                            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, friend.getNodeid(), mMsg, null, null, null, new RongIMClient.ResultCallback<Message>() {
                                                @Override
                                                public void onSuccess(Message message) {
                                                    setMsgAlreadyReady(data.getLatestMessageId());
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {

                                                }
                                            });
                                            // The button switches to the accepted look right away,
                                            // without waiting for the confirmation message to
                                            // send.
                                            holder.mTvArgee.setText(v.getContext().getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_add));
                                            holder.mTvArgee.setBackgroundColor(ContextCompat.getColor(v.getContext(), android.R.color.white));
                                            holder.mTvArgee.setTextColor(Color.parseColor("#aeaeae"));
                                            holder.mTvArgee.setClickable(false);
                                            // This is the same key that is read when binding, so
                                            // later binds of this row show the accepted state.
                                            SPUtils.getInstance("new_pcn_preference_user_info")
                                                    .put(msg.getTargetUserId() + msg.getSourceUserId() + data.getLatestMessageId(), "yes");
                                        }
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        super.onFail(message);
                                        // Failure text from the request is shown as a short toast
                                        // after the base handling.
                                        ToastUtils.showShort(message);
                                    }
                                });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Group requests expect extra data with questuser.nodecode and group.id; if
                    // either is missing, the error is printed and nothing is sent.
                    try {
                        JSONObject object = new JSONObject(extra);
                        JSONObject questuser = object.getJSONObject("questuser");
                        String nodecode = questuser.getString("nodecode");
                        JSONObject group = object.getJSONObject("group");
                        String groupId = group.getString("id");
                        NetWorkManager.getRequest().joinGroupConfirm(groupId, nodecode, "1")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) v.getContext(), true) {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        // The server message is shown as a toast for both
                                        // outcomes. The button and the stored flag change only on
                                        // success.
                                        ToastUtils.showShort(response.getMessage());
                                        if (response.isSuccess()) {
                                            holder.mTvArgee.setText(v.getContext().getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_add));
                                            holder.mTvArgee.setBackgroundColor(ContextCompat.getColor(v.getContext(), android.R.color.white));
                                            holder.mTvArgee.setTextColor(Color.parseColor("#aeaeae"));
                                            holder.mTvArgee.setClickable(false);
                                            SPUtils.getInstance("new_pcn_preference_user_info")
                                                    .put(msg.getTargetUserId() + msg.getSourceUserId() + data.getLatestMessageId(), "yes");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);

                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

        });

    }

    /**
     * 设置消息的接收状态
     *
     * @param messageId 需要更改的消息ID
     */
    private void setMsgAlreadyReady(int messageId) {
        // Sets the message's received status through the SDK; both the success and the error
        // results are ignored.
        RongIM.getInstance().setMessageReceivedStatus(messageId, new Message.ReceivedStatus(1), new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });
    }

    /**
     * Returns null for every user id.
     */
    @Override
    public Uri getPortraitUri(String userId) {
        return null;
    }

    @Override
    public String getTitle(String targetId) {
        return null;
    }

    /**
     * Views looked up once per row in newView and reached through the row's tag.
     */
    class ViewHolder {
        /**
         * 时间
         */
        TextView mTvTime;
        /**
         * 头像
         */
        QMUIRadiusImageView mIvPhoto;
        /**
         * 姓名
         */
        TextView mTvName;
        /**
         * 申请状态--同意按钮
         */
        TextView mTvArgee;
        /**
         * 内容
         */
        TextView mTvContent;
    }
}
