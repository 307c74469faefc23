/*
 * Settings screen for one private chat, identified by the node id passed in the intent. initView
 * asks RongIM for the chat's notification status and pinned flag and shows them on two switches.
 * It also requests the peer's user info through PBelieveHelper, which comes back in onSuccess to
 * fill the avatar and name. Turning a switch sends the new setting to RongIM; on an error the
 * switch is turned back, and mReverting stops that reversal from sending a second request. Clicks
 * open the peer's details, start friend selection with the loaded user info, or ask for
 * confirmation and then clear the chat's messages.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class PrivateChatSettingActivity extends BaseActivity implements CommonCallback {
    /**
     * Intent extra key under which the caller passes the chat partner's node id. initData reads
     * it, and every RongIM call and click below depends on it.
     */
    public final static String INTENT_NODE_ID = "intent_node_id";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView mIvHead;
    @BindView(R.id.ic_add)
    QMUIRadiusImageView mIcAdd;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tb_top_chat)
    Switch mTbTopChat;
    @BindView(R.id.tb_new_info_notice)
    Switch mTbNewInfoNotice;
    @BindView(R.id.tv_clear_chat_record)
    TextView mTvClearChatRecord;
    private UserInfo mUserInfo;
    private String nodeid;
    /**
     * Set to true only while an error callback turns a switch back. The checked-change listeners
     * still fire, but setPrivateNotice and setPrivateTop return at once.
     */
    private boolean mReverting;

    @Override
    public int getContentView() {
        return R.layout.activity_private_chat_setting;
    }

    @Override
    protected void initData() {
        // nodeid has to be set here before initView runs, because initView passes it straight to
        // RongIM and PBelieveHelper.
        nodeid = getIntent().getStringExtra(INTENT_NODE_ID);
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        mIvHead.setCircle(true);
        mIcAdd.setCircle(true);
        //新消息通知
        mTbNewInfoNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked maps to NOTIFY and unchecked maps to DO_NOT_DISTURB. The status read below
            // and the revert in setPrivateNotice use the same mapping.
            if (isChecked) {
                setPrivateNotice(Conversation.ConversationNotificationStatus.NOTIFY);
            } else {
                setPrivateNotice(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }
        });
        //置顶聊天
        mTbTopChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setPrivateTop(true);
            } else {
                setPrivateTop(false);
            }
        });
        // This read and the conversation read below are asynchronous and independent. An error in
        // either one leaves its switch as it was.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, nodeid, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                    mTbNewInfoNotice.setChecked(true);
                } else {
                    mTbNewInfoNotice.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, nodeid, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation leaves the pinned switch untouched; only an existing
                // conversation's isTop value is copied to it.
                if (conversation != null) {
                    if (conversation.isTop()) {
                        mTbTopChat.setChecked(true);
                    } else {
                        mTbTopChat.setChecked(false);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        // Because this activity is passed as the callback, the result arrives in onSuccess or
        // onFailure below.
        PBelieveHelper.getUserInfo(this, nodeid, false, this);
    }

    /**
     * 设置消息免打扰
     */
    private void setPrivateNotice(Conversation.ConversationNotificationStatus ConversationNotificationStatus) {
        // Returns without a request while a failed change is being reverted, so the listener call
        // caused by the revert does not loop back to RongIM.
        if (mReverting) {
            return;
        }
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, nodeid, ConversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure the switch is set to the opposite of the requested status. A failed
                // NOTIFY request leaves it unchecked, and a failed DO_NOT_DISTURB request leaves
                // it checked. mReverting is set around the call so that the listener it triggers
                // is ignored.
                mReverting = true;
                mTbNewInfoNotice.setChecked(ConversationNotificationStatus != Conversation.ConversationNotificationStatus.NOTIFY);
                mReverting = false;
            }

            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
            }
        });
    }

    /**
     * 设置会话置顶
     */
    private void setPrivateTop(boolean b) {
        if (mReverting) {
            return;
        }
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, nodeid, b, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mReverting = true;
                // Puts the switch back to !b, the state it had before the toggle. For example, a
                // failed request to pin (b = true) leaves the switch unchecked.
                mTbTopChat.setChecked(!b);
                mReverting = false;
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ic_add, R.id.tv_clear_chat_record, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                // The details screen is told to look the user up by node id. These extra keys are
                // plain literals and have to match the ones PersonalDetailsActivity reads.
                Intent intent = new Intent(this, PersonalDetailsActivity.class);
                intent.putExtra("intent_type", "intent_type_node_id");
                intent.putExtra("INTENT_NODE_ID", nodeid);
                startActivity(intent);
                break;
            case R.id.ic_add:
                Intent intent1 = new Intent(this, SelectFriendActivity.class);
                intent1.putExtra("intent_type", "intent_friend_data");
                // mUserInfo is the object delivered to onSuccess. putExtra only accepts it as a
                // Serializable or Parcelable value.
                intent1.putExtra("intent_friend_key", mUserInfo);
                startActivity(intent1);
                break;
            case R.id.tv_clear_chat_record:
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(getResources().getString(R.string.str_clean_chat_record))
                        .setMessage(getResources().getString(R.string.str_whether_clear_chat_recording))
                        .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                        .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                            // The dialog closes before the clear runs. The outcome, including an
                            // error, is shown only as a toast.
                            dialog.dismiss();
                            // Only a true result shows the success toast. A false result and
                            // onError both show the same failure toast.
                            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, nodeid, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    if (aBoolean) {
                                        ToastUtils.showShort(getResources().getString(R.string.str_already_clear_chat_recording));
                                    } else {
                                        ToastUtils.showShort(getResources().getString(R.string.str_clear_chat_record_fail));
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {
                                    ToastUtils.showShort(getResources().getString(R.string.str_clear_chat_record_fail));
                                }
                            });
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onSuccess(Object object, String msg, int code) {
        // The callback object is cast straight to UserInfo, so PBelieveHelper must deliver a
        // UserInfo here. The shown name comes from PBelieveHelper.getName, not from one field.
        mUserInfo = (UserInfo) object;
        Glide.with(this).load(mUserInfo.getAppphoto()).into(mIvHead);
        mTvName.setText(PBelieveHelper.getName(mUserInfo));
    }

    @Override
    public void onFailure(String msg, int code) {
    }

    /**
     * All three factory methods return null. This screen calls RongIM and PBelieveHelper directly
     * instead of using a model, presenter and view.
     */
    @Override
    public Model createModel() {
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
}
