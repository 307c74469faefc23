/*
 * Shows and edits the settings of a RongIM discussion group: a five-column grid of member avatars,
 * toggles for member invites, notifications and pinning, renaming, clearing history and quitting.
 * initView wires the grid and toggles, loads the notification and pin state, then calls
 * getDiscussionInfo. That result sets creatorId, the invite toggle and the comma-joined member ids
 * in buffer, then asks PBelieveModel for user details. The details come back through onSuccess,
 * which builds the grid and depends on creatorId and the invite toggle being set first. Rename and
 * member-removal screens report back through onActivityResult, and the bottom sheet's confirm
 * button quits the group.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.event.ConversationActivityEvent;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PBelieveModel;
import com.fenlalor.pcn.ui.adapter.GroupMemberPhotoAdapter;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.view.dialog.BottomSheetDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：群聊信息设置
 */
public class DiscussionInfoActivity extends BaseActivity implements BottomSheetDialog.DialogBtnClickListener, CommonCallback {

    @BindView(R.id.ry_disscuss_member)
    RecyclerView mRyMember;
    @BindView(R.id.ll_see_more_member)
    LinearLayout mLlSeeMoreMember;
    @BindView(R.id.rl_invite_member)
    RelativeLayout mRlInviteMember;
    @BindView(R.id.tb_open_member_inviter)
    ToggleButton mTbOpenMemberInviter;
    @BindView(R.id.tv_discussion_name)
    TextView mTvDiscussionName;
    @BindView(R.id.tb_new_info_notice)
    ToggleButton mTbNewInfoNotice;
    @BindView(R.id.tb_top_chat)
    ToggleButton mTbTopChat;
    @BindView(R.id.tv_clear_group_chat)
    TextView mTvClearGroupChat;
    @BindView(R.id.tv_delete_and_quit)
    TextView mTvDeleteAndQuit;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_discussion_name)
    RelativeLayout mRlDiscussionName;

    /**
     * Adapter bound to mUserInfoDataList itself, so the grid refreshes by changing that list in
     * place and calling notifyDataSetChanged, not by handing over a new list.
     */
    private GroupMemberPhotoAdapter mAdapter;
    /**
     * RongIM target id for every discussion call on this screen, read once from the launching
     * intent in initData.
     */
    private String discussionId;
    /**
     * Cells shown in the grid: the owner first, then capped members, then the "add"/"delete"
     * placeholder cells appended by addFootElement.
     */
    private ArrayList<UserInfo> mUserInfoDataList = new ArrayList<>();
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Last discussion fetched; onActivityResult renames it and pushes it to the RongIM cache, so a
     * rename before the first fetch returns would find it null.
     */
    private Discussion mDiscussion;
    //群聊创建者
    private String creatorId;
    /**
     * Current user's id as a string, so it can be compared with equals against the string creator
     * and member ids.
     */
    private String nodeid;
    /**
     * Raised while a failed toggle is flipped back, because setChecked fires the change listener
     * again and would otherwise send the reverted value to RongIM.
     */
    private boolean mReverting;
    /**
     * Member ids joined as "a,b,", trailing comma included, handed to the user lookup and to the
     * add, delete and see-more screens.
     */
    private StringBuffer buffer = new StringBuffer();
    public static final String INTENT_DISCUSSION_ID = "intent_discussion_id";
    public static final String INTENT_DELETE_DISCUSSION_MEMBER = "intent_delete_discussion_member";
    //修改讨论组名称回调
    public static final String INTENT_MODIFY_DISCUSSION_NAME_RESULT = "intent_modify_discussion_name_result";
    private static final int INTENT_MODIFY_DISCUSSION_NAME_REQUEST_CODE = 120;
    private static final int INTENT_DELETE_DISCUSSION_MEMBER_REQUEST_CODE = 130;
    @Override
    protected void initData() {
        // Appending "" turns the node id into a String so later equals checks against creatorId
        // compare text.
        nodeid = AppDataUtils.getNodeId() + "";
        // A missing extra leaves discussionId null, and every RongIM call below then receives
        // null.
        discussionId = getIntent().getStringExtra(INTENT_DISCUSSION_ID);
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // The sheet is built once here with the delete-and-quit and cancel labels, and its buttons
        // call back into onPositiveClick and onNegativeClick.
        mBottomSheetDialog = new BottomSheetDialog();
        mBottomSheetDialog.createDialog(this,
                getResources().getString(R.string.str_delete_and_quit),
                getResources().getString(R.string.str_cancel));
        mBottomSheetDialog.setListener(this);

        // Five columns, which the member caps in onSuccess use to fill two rows, ten cells.
        mRyMember.setLayoutManager(new GridLayoutManager(this, 5));
        mAdapter = new GroupMemberPhotoAdapter(R.layout.item_group_member_head, mUserInfoDataList);
        mRyMember.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Placeholder cells carry "add" or "delete" in remarks, and that marker alone
                // tells them apart from real members, whose remarks are not those words.
                UserInfo userInfo = mUserInfoDataList.get(position);
                String remarks = userInfo.getRemarks();
                if (!TextUtils.isEmpty(remarks) && remarks.equals("add")) {
                    Intent intent = new Intent(DiscussionInfoActivity.this, SelectFriendActivity.class);
                    intent.putExtra("intent_type", "intent_discussion_add");
                    // The picker gets the id list in buffer, so it can tell which friends are
                    // already members.
                    intent.putExtra("intent_discussion_discussion_id", discussionId);
                    intent.putExtra("intent_discussion_user_ids", buffer.toString());
                    intent.putExtra("intent_discussion_discussion_name", mTvDiscussionName.getText().toString());
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(remarks) && remarks.equals("delete")) {
                    Intent intent = new Intent(DiscussionInfoActivity.this, SelectFriendActivity.class);
                    intent.putExtra("intent_type", "intent_discussion_delete");
                    intent.putExtra("intent_discussion_user_ids", buffer.toString());
                    intent.putExtra("intent_discussion_discussion_id", discussionId);
                    intent.putExtra("intent_discussion_discussion_name", mTvDiscussionName.getText().toString());
                    intent.putExtra("intent_discussion_discussion_create_nodeid", creatorId);
                    // Started for a result so that a successful removal makes onActivityResult
                    // re-fetch the discussion and rebuild the grid.
                    startActivityForResult(intent, INTENT_DELETE_DISCUSSION_MEMBER_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(DiscussionInfoActivity.this, PersonalDetailsActivity.class);
                    intent.putExtra("intent_type", "intent_type_node_id");
                    // A real member cell opens that member's profile by node id.
                    intent.putExtra("INTENT_NODE_ID", mUserInfoDataList.get(position).getNodeid());
                    startActivity(intent);
                }
            }
        });

        // Setting this toggle from the loaded discussion state also fires this listener, so the
        // fetched status is sent back to RongIM as well.
        mTbOpenMemberInviter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //开放群成员邀请
                setDiscussionInviterMemberStatus(RongIMClient.DiscussionInviteStatus.OPENED);
            } else {
                //不开放群成员邀请
                setDiscussionInviterMemberStatus(RongIMClient.DiscussionInviteStatus.CLOSED);
            }
        });
        // Unlike the invite toggle, this listener and the pin one pass through the mReverting
        // check in their setter methods.
        mTbNewInfoNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //开启
                setDiscussionNotice(Conversation.ConversationNotificationStatus.NOTIFY);
            } else {
                //关闭
                setDiscussionNotice(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
            }
        });
        mTbTopChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //置顶聊天
                setDiscussionNoticeTop(true);
            } else {
                setDiscussionNoticeTop(false);
            }
        });

        //显示消息提醒
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.DISCUSSION,
                discussionId,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                            //开启
                            mTbNewInfoNotice.setChecked(true);
                        } else {
                            //关闭
                            mTbNewInfoNotice.setChecked(false);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

        //获取该会话的置顶状态
        RongIM.getInstance().getConversation(Conversation.ConversationType.DISCUSSION, discussionId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    if (conversation.isTop()) {
                        //聊天置顶
                        mTbTopChat.setChecked(true);
                    } else {
                        mTbTopChat.setChecked(false);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        // Started last, after the invite toggle listener exists, so the fetched open state goes
        // through it.
        getDiscussionInfo();
    }

    /**
     * Sends the new status and, if RongIM reports an error, flips the toggle back to the opposite
     * of what was requested.
     */
    private void setDiscussionNotice(Conversation.ConversationNotificationStatus status) {
        if (mReverting) {
            return;
        }
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.DISCUSSION,
                discussionId,
                status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        mReverting = true;
                        // Requested NOTIFY means the user turned it on, so the revert sets it off,
                        // and vice versa.
                        mTbNewInfoNotice.setChecked(status != Conversation.ConversationNotificationStatus.NOTIFY);
                        mReverting = false;
                    }
                });
    }

    /**
     * Pins or unpins the conversation and, on error, restores the toggle to !isTop under the
     * mReverting guard.
     */
    private void setDiscussionNoticeTop(boolean isTop) {
        if (mReverting) {
            return;
        }
        // 设置会话到置顶
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.DISCUSSION, discussionId, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                mReverting = true;
                mTbTopChat.setChecked(!isTop);
                mReverting = false;
            }
        });
    }

    /**
     * 设置群成员（全员/仅群主）邀请开关状态
     *
     * @param status 群成员（全员/仅群主）邀请开关状态, 参见 {@link RongIMClient.DiscussionInviteStatus}
     */
    private void setDiscussionInviterMemberStatus(RongIMClient.DiscussionInviteStatus status) {
        // Both callbacks are empty, so a failed change leaves the toggle showing the requested
        // state.
        RongIM.getInstance().setDiscussionInviteStatus(discussionId, status, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 获取讨论组信息
     */
    private void getDiscussionInfo() {
        // Called from initView and again after a member removal; each run rebuilds buffer and asks
        // for fresh user details.
        RongIM.getInstance().getDiscussion(
                discussionId, new RongIMClient.ResultCallback<Discussion>() {
                    @Override
                    public void onSuccess(Discussion discussion) {
                        mDiscussion = discussion;
                        creatorId = discussion.getCreatorId();
                        // Only the creator keeps the invite and rename rows; for others they are
                        // hidden, and the rows stay hidden after that.
                        if (!nodeid.equals(creatorId)) {
                            //如果不是讨论组创建者，隐藏邀请成员和修改名称入口
                            mRlInviteMember.setVisibility(View.GONE);
                            mRlDiscussionName.setVisibility(View.GONE);
                        }

                        if (discussion.isOpen()) {
                            //打开状态
                            mTbOpenMemberInviter.setChecked(true);
                        } else {
                            //关闭状态
                            mTbOpenMemberInviter.setChecked(false);
                        }

                        //设置名称
                        mTvDiscussionName.setText(discussion.getName());
                        //设置成员头像
                        buffer.setLength(0);
                        List<String> userIds = discussion.getMemberIdList();
                        // With no members no lookup is made, so the grid keeps whatever it showed
                        // before.
                        if (!ObjectUtils.isEmpty(userIds)) {
                            for (int i = 0; i < userIds.size(); i++) {
                                buffer.append(userIds.get(i) + ",");
                            }
                            PBelieveModel pBelieveModel = new PBelieveModel();
                            // Passes this activity as the CommonCallback, so the user details
                            // arrive in onSuccess or onFailure below.
                            pBelieveModel.queryUserInfo(DiscussionInfoActivity.this, buffer.toString(), false, DiscussionInfoActivity.this);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // On failure the creator-only rows are hidden, as ownership cannot be
                        // checked without the creator id.
                        mRlInviteMember.setVisibility(View.GONE);
                        mRlDiscussionName.setVisibility(View.GONE);
                        ToastUtils.showShort(errorCode.getMessage());
                    }
                }
        );
    }


    @OnClick({R.id.iv_back, R.id.ll_see_more_member, R.id.rl_discussion_name,
            R.id.tv_clear_group_chat, R.id.tv_delete_and_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_see_more_member:
                Intent intent = new Intent(DiscussionInfoActivity.this, GroupMemberActivity.class);
                intent.putExtra("intent_type", "intent_discussion_info");
                // The see-more screen gets the full id list, since the grid here shows at most ten
                // cells.
                intent.putExtra("intent_discussion_node_ids", buffer.toString());
                startActivity(intent);
                break;
            case R.id.rl_discussion_name:
                Intent intent2 = new Intent(DiscussionInfoActivity.this, SettingRemarkActivity.class);
                intent2.putExtra("intent_type", "intent_discussion_info ");
                intent2.putExtra("INTENT_REMARKS", mTvDiscussionName.getText().toString());
                // Started for a result; the new name comes back in onActivityResult under
                // INTENT_MODIFY_DISCUSSION_NAME_RESULT.
                startActivityForResult(intent2, INTENT_MODIFY_DISCUSSION_NAME_REQUEST_CODE);
                break;
            case R.id.tv_clear_group_chat:
                // Asks for confirmation first; only the confirm action clears the local messages
                // of this discussion.
                new QMUIDialog.MessageDialogBuilder(DiscussionInfoActivity.this)
                        .setTitle(getResources().getString(R.string.str_clean_chat_record))
                        .setMessage(getResources().getString(R.string.str_whether_clear_chat_recording))
                        .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                        .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                            dialog.dismiss();
                            //清空消息
                            RongIM.getInstance().clearMessages(Conversation.ConversationType.DISCUSSION,
                                    discussionId,
                                    new RongIMClient.ResultCallback<Boolean>() {

                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
                                            // RongIM can succeed with false, which is shown as the
                                            // same failure toast as onError.
                                            if (aBoolean) {
                                                ToastUtils.showShort(getResources().getString(R.string.str_already_clear_chat_recording));
                                            } else {
                                                ToastUtils.showShort(getResources().getString(R.string.str_clear_chat_record_fail));
                                            }
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            ToastUtils.showShort(getResources().getString(R.string.str_clear_chat_record_fail));
                                        }
                                    });
                        })
                        .show();
                break;
            case R.id.tv_delete_and_quit:
                // Quitting is confirmed through the bottom sheet, which then calls
                // onPositiveClick.
                mBottomSheetDialog.showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPositiveClick() {
        mBottomSheetDialog.dismissDialog();
        //退出讨论组
        RongIM.getInstance().quitDiscussion(discussionId,
                new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // 删除目标会话
                        RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.
                                DISCUSSION, discussionId);
                        //结束聊天页面
                        if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                            ActivityUtils.finishActivity(ConversationActivity.class);
                        }
                        //结束讨论组信息页面
                        DiscussionInfoActivity.this.finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.showShort(errorCode.getMessage());
                    }
                });
    }

    @Override
    public void onNegativeClick() {
        mBottomSheetDialog.dismissDialog();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_disscuss_info;
    }

    /**
     * 功能描述：通过资源ID拼接访问地址
     */
    private String imageTranslateUri(int resourceId) {
        Resources r = getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(resourceId)
                + "/"
                + r.getResourceTypeName(resourceId)
                + "/"
                + r.getResourceEntryName(resourceId));
        return uri.toString();
    }

    @Override
    public void onSuccess(Object object, String result, int type) {
        mUserInfoDataList.clear();
        // The cast assumes PBelieveModel.queryUserInfo delivers a List of UserInfo.
        List<UserInfo> dataList = (List<UserInfo>) object;
        if (!ObjectUtils.isEmpty(dataList)) {
            UserInfo owner = null;
            for (int i = 0; i < dataList.size(); i++) {
                // Finds the creator's entry first, so it can be placed at the head of the grid
                // regardless of its position in the lookup result.
                if (creatorId.equals(dataList.get(i).getNodeid())) {
                    owner = dataList.get(i);
                    break;
                }
            }
            if (nodeid.equals(creatorId)) {
                for (int i = 0; i < dataList.size(); i++) {
                    if (!creatorId.equals(dataList.get(i).getNodeid())) {
                        mUserInfoDataList.add(dataList.get(i));
                    }
                    // Member caps keep the grid at two rows of five. The creator gets up to 7
                    // members plus the owner, add and delete cells, for 10. A non-creator with
                    // open invites gets up to 8 plus the owner and add cell, for 10. Otherwise the
                    // cap is 9 plus owner, for 10, as no add cell is shown.
                    if (mUserInfoDataList.size() == 7) {
                        break;
                    }
                }
            } else {
                // The branch follows the toggle's current state, which getDiscussionInfo set
                // before starting this lookup.
                if (mTbOpenMemberInviter.isChecked()) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (!creatorId.equals(dataList.get(i).getNodeid())) {
                            mUserInfoDataList.add(dataList.get(i));
                        }
                        if (mUserInfoDataList.size() == 8) {
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (!creatorId.equals(dataList.get(i).getNodeid())) {
                            mUserInfoDataList.add(dataList.get(i));
                        }
                        if (mUserInfoDataList.size() == 9) {
                            break;
                        }
                    }
                }
            }
            // The creator is skipped in the loops above and inserted here at index 0 when present,
            // so the owner comes first and never appears twice.
            if (owner != null) {
                mUserInfoDataList.add(0, owner);
            }
            // Counted before the footer cells are added, so shown covers only people. Non-creator,
            // open invites, 5 members: 4 others plus owner gives 5, one add cell makes 6, and 5 >
            // 5 is false, so see-more hides.
            int shown = mUserInfoDataList.size();
            addFootElement();
            mAdapter.notifyDataSetChanged();
            // The see-more row shows only when the caps above left members out of the grid.
            if (dataList.size() > shown) {
                mLlSeeMoreMember.setVisibility(View.VISIBLE);
            } else {
                mLlSeeMoreMember.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String message, int type) {
        ToastUtils.showShort(message);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null for presenter, view and model; this screen calls RongIM and PBelieveModel
        // directly.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_MODIFY_DISCUSSION_NAME_REQUEST_CODE && resultCode == RESULT_OK) {
            // The new name updates the label, the held Discussion and the RongIM cache, then an
            // "update_session_title" event carries it to EventBus subscribers.
            String mRemarks = data.getStringExtra(INTENT_MODIFY_DISCUSSION_NAME_RESULT);
            mTvDiscussionName.setText(mRemarks);
            mDiscussion.setName(mRemarks);
            RongIM.getInstance().refreshDiscussionCache(mDiscussion);
            ConversationActivityEvent event = new ConversationActivityEvent();
            event.setMsg("update_session_title");
            event.setUpdateInfo(mRemarks);
            EventBus.getDefault().post(event);
        } else if (requestCode == INTENT_DELETE_DISCUSSION_MEMBER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Re-fetching rebuilds buffer and the grid so removed members disappear.
            getDiscussionInfo();
        }
    }

    /**
     * 功能描述：添加尾布局
     */
    private void addFootElement() {
        // Builds the two placeholder cells; the item click handler recognises them only by these
        // remarks values.
        UserInfo add = new UserInfo();
        add.setRemarks("add");
        add.setAppphoto(imageTranslateUri(R.mipmap.ic_chat_add));
        UserInfo delete = new UserInfo();
        delete.setRemarks("delete");
        delete.setAppphoto(imageTranslateUri(R.mipmap.ic_chat_cut));
        // The creator gets both add and delete cells, a non-creator only add when invites are
        // open, and otherwise no footer.
        if (nodeid.equals(creatorId)) {
            mUserInfoDataList.add(add);
            mUserInfoDataList.add(delete);
        } else if (mTbOpenMemberInviter.isChecked()) {
            mUserInfoDataList.add(add);
        }
    }
}
