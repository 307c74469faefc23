/*
 * Shows pending friend requests and lets the user accept or dismiss them, calling RongIM and the
 * network layer directly instead of going through a presenter. initView reads the SYSTEM
 * conversation list and keeps those whose latest message is an addfriend contact notification. For
 * each one it fetches the requester's profile and appends a NewFriendBean to mNewFriendModels,
 * which the adapter displays. Tapping agree runs argeeFriend, which confirms on the server, stores
 * the friend locally, announces the change, messages the new friend and finally marks the
 * notification read. A long press removes the system conversation and its list entry after a
 * confirmation dialog.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.NewFriendBean;
import com.fenlalor.pcn.event.UserInfoChangeEvent;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.rongyun.CustomizeMessage;
import com.fenlalor.pcn.rongyun.RongPushAddFriendModel;
import com.fenlalor.pcn.ui.adapter.NewFriendAdapter;
import com.fenlalor.pcn.utils.CopyPropertiesUtil;
import com.fenlalor.pcn.utils.PBelieveHelper;
import com.fenlalor.pcn.modle.RemoveConversationModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewFriendActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit_group)
    TextView mTvEditGroup;
    @BindView(R.id.ry_new_friend)
    RecyclerView mRyNewFriend;
    private NewFriendAdapter mNewFriendAdapter;
    /**
     * Backing list shared by the adapter and every callback. Entries are added as profile lookups
     * succeed and removed by long press, and the positions passed to the click handlers index into
     * it.
     */
    private List<NewFriendBean> mNewFriendModels = new ArrayList<>();
    private String TAG = "NewFriendActivity.class";

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        mRyNewFriend.setLayoutManager(new LinearLayoutManager(this));
        mNewFriendAdapter = new NewFriendAdapter(R.layout.item_friend_or_group_notification_message, mNewFriendModels);
        mRyNewFriend.setAdapter(mNewFriendAdapter);
        // Shown whenever the list is empty, including while the conversation query and the profile
        // lookups have not yet added anything.
        mNewFriendAdapter.setEmptyView(getEmptyView(R.mipmap.nomessage, getResources().getString(R.string.str_no_receive_msg)));

//      点击同意好友
        mNewFriendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the agree control inside a row acts; other child clicks are ignored.
            if (view.getId() == R.id.tv_notification_agree) {
                argeeFriend(position);
            }
        });

//        长按删除消息
        mNewFriendAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            new QMUIDialog.MessageDialogBuilder(NewFriendActivity.this)
                    .setTitle(getResources().getString(R.string.str_remove_conversation))
                    .setMessage(getResources().getString(R.string.str_whether_remove_conversation))
                    .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                    .addAction(getResources().getString(R.string.str_confirm),
                            (dialog, index) -> {
                                dialog.dismiss();
                                //删除会话
                                RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.SYSTEM, mNewFriendModels.get(position).getTargetId());
                                // The entry is dropped after its conversation is cleared, and the
                                // whole adapter is then refreshed.
                                mNewFriendModels.remove(position);
                                mNewFriendAdapter.notifyDataSetChanged();
                            })
                    .show();
            return false;
        });


        // Only SYSTEM conversations are requested (the type is the last argument); an error or an
        // empty result leaves the list empty.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                //查询到了消息会话列表
                if (conversations != null && !conversations.isEmpty()) {
                    for (int i = 0; i < conversations.size(); i++) {
                        Conversation conv = conversations.get(i);
                        // The latest message's id and received status are captured here so that
                        // argeeFriend can later mark that exact notification read.
                        int messageid = conv.getLatestMessageId();
                        MessageContent content = conv.getLatestMessage();
                        Message.ReceivedStatus receivedStatus = conv.getReceivedStatus();
                        // 添加好友通知
                        if (content instanceof ContactNotificationMessage) {
                            if (content != null) {
                                ContactNotificationMessage msg = (ContactNotificationMessage) content;
                                String oper = msg.getOperation();
                                String extra = msg.getExtra();
                                // The operation is matched ignoring case, so AddFriend and
                                // ADDFRIEND both count; other operations are skipped.
                                if (oper.equalsIgnoreCase("addfriend")) {
                                    // The extra payload is JSON that carries the requester's node
                                    // id, which is then used to fetch the full profile.
                                    RongPushAddFriendModel addFriendModel = new Gson().fromJson(extra, RongPushAddFriendModel.class);
                                    // A row is added only when this lookup succeeds; on failure
                                    // that request does not appear in the list.
                                    PBelieveHelper.getUserInfo(NewFriendActivity.this, addFriendModel.getNodeid() + "", false, new CommonCallback() {
                                        @Override
                                        public void onSuccess(Object obj, String resultMsg, int code) {
                                            UserInfo userInfoBean = (UserInfo) obj;
                                            NewFriendBean friendModel = new NewFriendBean();
                                            friendModel.setTargetId(conv.getTargetId());
                                            friendModel.setReceivedStatus(receivedStatus);
                                            friendModel.setMessageid(messageid);
                                            friendModel.setMessage(msg.getMessage());
                                            friendModel.setUserInfo(userInfoBean);
                                            // Each success appends one entry and refreshes the
                                            // whole adapter, so rows appear one at a time.
                                            mNewFriendModels.add(friendModel);
                                            mNewFriendAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onFailure(String msg, int code) {
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, Conversation.ConversationType.SYSTEM);

    }

    @OnClick({R.id.iv_back, R.id.tv_edit_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit_group:
                // The header action opens AddFriendActivity.
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
        }
    }


    /*
     * 同意好友
     */
    private void argeeFriend(final int position) {
        //发送同意交换联系人请求
        final NewFriendBean acceptedModel = mNewFriendModels.get(position);
        // Profile attached when the row was built; its nodecode identifies the request being
        // confirmed on the server.
        UserInfo userInfoBean = acceptedModel.getUserInfo();
        NetWorkManager.getRequest().addFriendConfirm(userInfoBean.getNodecode(), "1", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<FriendInfo>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse<FriendInfo> stringBaseResponse) {
                        // A response whose isSuccess is false is shown as a toast with the server
                        // message and changes nothing locally.
                        if (stringBaseResponse.isSuccess()) {
                            FriendInfo linkComBean = stringBaseResponse.getData();
                            UserInfo userInfo = new UserInfo();
                            try {
                                // Copies matching properties from the friend record into a
                                // UserInfo; if copying throws, the trace is printed and the steps
                                // below still run.
                                CopyPropertiesUtil.copyProperties(linkComBean, userInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 刷新用户信息
                            RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(linkComBean.getNodeid(), PBelieveHelper.getName(linkComBean), Uri.parse(linkComBean.getAppphoto())));
                            // insertOrReplace lets a repeated acceptance overwrite the existing
                            // friend and user rows instead of adding a second copy.
                            DBManager.getInstance(NewFriendActivity.this).getDaoSession().getFriendInfoDao().insertOrReplace(linkComBean);
                            DBManager.getInstance(NewFriendActivity.this).getDaoSession().getUserInfoDao().insertOrReplace(userInfo);
                            UserInfoChangeEvent userInfoChageEvent = new UserInfoChangeEvent();
                            // Listeners receive a UserInfoChangeEvent tagged add_friend.
                            userInfoChageEvent.setChangeType("add_friend");
                            EventBus.getDefault().post(userInfoChageEvent);
//                            发送消息
                            TextMessage friendNotificationMessage = CustomizeMessage.obtain(getResources().getString(R.string.str_friend_or_group_notification_message_provider_already_tg_request));
                            String nickname = AppDataUtils.getUserName();
                            String nodeId = AppDataUtils.getNodeId() + "";
                            // The photo URL is read from the user_info preferences and defaults to
                            // an empty string.
                            String photoUrl = SPUtils.getInstance("user_info").getString("photourl", "");
                            friendNotificationMessage.setUserInfo(new io.rong.imlib.model.UserInfo(nodeId, nickname, Uri.parse(photoUrl)));
                            // Sent in the PRIVATE conversation keyed by the new friend's node id.
                            // The notification is marked read only after this send succeeds; if it
                            // fails, the request stays unread.
                            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, linkComBean.getNodeid(), friendNotificationMessage, null, null, null, new RongIMClient.ResultCallback<Message>() {
                                @Override
                                public void onSuccess(Message message) {
                                    // Uses the entry captured when acceptance started, so later
                                    // list changes do not affect which request is marked.
                                    NewFriendBean friendModel = acceptedModel;
                                    int messageid = friendModel.getMessageid();
                                    Message.ReceivedStatus receivedStatus = friendModel.getReceivedStatus();
                                    // setRead changes the status object stored in the bean, and
                                    // setMessageReceivedStatus then saves it for the captured
                                    // message id. The adapter refresh on success redraws rows from
                                    // the beans.
                                    receivedStatus.setRead();
                                    RongIM.getInstance().setMessageReceivedStatus(messageid, receivedStatus, new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            mNewFriendAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode e) {
                                        }
                                    });
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        } else {
                            ToastUtils.showShort(stringBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        // The base handling runs first, then the error text is shown as a toast.
                        super.onFail(e);
                        ToastUtils.showShort(e);
                    }

                });
    }

    @Override
    public Model createModel() {
        // This screen has no MVP layer, so all three factories return null and every request is
        // made directly from this class.
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_friend;
    }
}
