/*
 * Shows one chat group's details and settings in one of two modes, chosen by the intent type extra
 * read in initData. In conversation mode, initView wires the mute and pin toggles to the Rong IM
 * SDK, loads their current state and asks the presenter for the group info. showGroupInfo then
 * records the creator's node code and only afterwards requests members, because the member grid,
 * the buttons and the "see more" link all depend on whether the local node is the creator. In
 * search-result mode the group arrives as a parcelable, is rendered at once, and members are
 * fetched only for the count, with a join button offered. Quit or dismiss results tear down the
 * local conversation and cached group row before the screen closes.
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
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.event.ConversationActivityEvent;
import com.fenlalor.pcn.event.GroupInfoChangeEvent;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.GroupInfoDao;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.model.GroupInfoModel;
import com.fenlalor.pcn.mvp.presenter.GroupInfoPresenterImpl;
import com.fenlalor.pcn.mvp.view.GroupInfoView;
import com.fenlalor.pcn.ui.adapter.GroupMemberPhotoAdapter;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.modle.RemoveConversationModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 群信息界面
 */
public class GroupInfoActivity extends BaseActivity<GroupInfoModel, GroupInfoView, GroupInfoPresenterImpl> implements GroupInfoView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ry_member)
    RecyclerView mRyMember;
    @BindView(R.id.qv_group_photo)
    QMUIRadiusImageView mQvGroupPhoto;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_group_desc)
    TextView mTvGroupDesc;
    @BindView(R.id.tv_group_type)
    TextView mTvGroupType;
    @BindView(R.id.ll_see_more_member)
    LinearLayout mLlSeeMoreMember;
    @BindView(R.id.tv_group_people)
    TextView mTvGroupPeople;
    @BindView(R.id.tv_quit_or_dismiss_group)
    TextView mTvQuitOrDismissGroup;
    @BindView(R.id.ll_group_member)
    LinearLayout mLlGroupMember;
    @BindView(R.id.tv_clear_group_chat)
    TextView mTvClearGroupChat;
    @BindView(R.id.tb_new_info_notice)
    ToggleButton mTbNewInfoNotice;
    @BindView(R.id.tb_top_chat)
    ToggleButton mTbTopChat;
    @BindView(R.id.ll_group_setting)
    LinearLayout mLlGroupSetting;
    @BindView(R.id.tv_join_group)
    TextView mTvJoinGroup;
    @BindView(R.id.tv_edit_group)
    TextView mTvEditGroup;
    /**
     * Intent extra keys and values shared with callers and child screens. INTENT_TYPE equal to
     * INTENT_TYPE_CONVERSATION selects conversation mode, and any other value is handled as the
     * search-result mode.
     */
    public static final String GROUP_ID = "group_id";
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_TYPE_CONVERSATION = "intent_type_conversation";
    public static final String INTENT_TYPE_SEARCH_RESULT = "intent_type_search_result";
    /**
     * Request codes matched in onActivityResult. Edit and delete results are handled there, while
     * the add-member picker is started without asking for a result.
     */
    private static final int INTENT_EDIT_GROUP_REQUEST = 110;
    private static final int INTENT_ADD_FRIEND_TO_GROUP_REQUEST = 111;
    private static final int INTENT_DELETE_FRIEND_TO_GROUP_REQUEST = 112;
    /**
     * Key for the parcelable GroupInfo passed in search-result mode.
     */
    public static final String INTENT_SEARCH_RESULT_GROUP_INFO = "intent_search_result_group_info";
    //编辑群信息时，返回群名称 后群简介
    public static final String INTENT_GROUP_NAME_RESULT = "intent_group_name_result";
    public static final String INTENT_GROUP_DESC_RESULT = "intent_group_desc_result";
    public static final String INTENT_GROUP_DELETE_RETURN_RESULT = "Intent_group_delete_return_result";
    /**
     * Key for the group title, read in conversation mode and forwarded to the member picker.
     */
    public static final String INTENT_GROUP_TITLE = "intent_group_title";
    /**
     * Adapter over mUserInfoDataList, created only in conversation mode.
     */
    private GroupMemberPhotoAdapter mAdapter;
    /**
     * Grid source: the creator first, then a capped slice of the other members, then add and
     * delete placeholders when the viewer is the creator. Entries are told apart by their remarks
     * field, so the placeholders carry "add" or "delete" there.
     */
    private ArrayList<UserInfo> mUserInfoDataList = new ArrayList<>();
    /**
     * Mode string from the intent, compared against INTENT_TYPE_CONVERSATION throughout the class.
     */
    private String type;
    private String groupId;
    //建群者节点号
    private String createGroupNodeCode;
    //本节点号
    private String nodeCode;
    private String groupTitle;
    /**
     * Raised while a toggle is being flipped back after an SDK failure, so the listener that fires
     * again returns without sending another request.
     */
    private boolean mReverting;

    /**
     * Reads the mode first because everything else branches on it. Conversation mode takes the id
     * and title from extras and the local node code from app data. Otherwise the GroupInfo
     * parcelable supplies the id. nodeCode is assigned only in conversation mode.
     */
    @Override
    protected void initData() {
        type = getIntent().getStringExtra(INTENT_TYPE);
        if (type.equals(INTENT_TYPE_CONVERSATION)) {
            groupId = getIntent().getStringExtra(GROUP_ID);
            groupTitle = getIntent().getStringExtra(INTENT_GROUP_TITLE);
            nodeCode = AppDataUtils.getNodeCode();
        } else {
            mGroupInfo = getIntent().getParcelableExtra(INTENT_SEARCH_RESULT_GROUP_INFO);
            groupId = mGroupInfo.getId();
        }

    }

    @Override
    public void initView() {
        // White status bar with dark icons for the light page.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        mQvGroupPhoto.setCircle(true);
        if (type.equals(INTENT_TYPE_CONVERSATION)) {
            //右侧开关的状态监听
            mTbNewInfoNotice.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    setGroupNotice(Conversation.ConversationNotificationStatus.NOTIFY);
                } else {
                    setGroupNotice(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                }
            });
            mTbTopChat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    setGroupNoticeTop(true);
                } else {
                    setGroupNoticeTop(false);
                }
            });
            //查询会话信息
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus status) {
                    if (status == Conversation.ConversationNotificationStatus.NOTIFY) {
                        mTbNewInfoNotice.setChecked(true);
                    } else {
                        mTbNewInfoNotice.setChecked(false);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
            // A null conversation leaves the pin toggle unchecked.
            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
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
            // Five columns, so the ten cells built in showGroupMember fill exactly two rows.
            mRyMember.setLayoutManager(new GridLayoutManager(this, 5));
            mAdapter = new GroupMemberPhotoAdapter(R.layout.item_group_member_head, mUserInfoDataList);
            mRyMember.setAdapter(mAdapter);
            // The clicked entry is classified by its remarks. "add" opens the picker without
            // awaiting a result. "delete" awaits INTENT_DELETE_FRIEND_TO_GROUP_REQUEST so the grid
            // can reload. Anything else is a real member, whose profile opens by node id.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                UserInfo userInfo = mUserInfoDataList.get(position);
                String remarks = userInfo.getRemarks();
                if (!TextUtils.isEmpty(remarks) && remarks.equals("add")) {
                    Intent intent = new Intent(this, SelectFriendActivity.class);
                    intent.putExtra(INTENT_TYPE, "intent_group_info_add");
                    intent.putExtra("intent_group_id", groupId);
                    intent.putExtra(INTENT_GROUP_TITLE, groupTitle);
                    intent.putExtra("intent_create_group_nodecode", createGroupNodeCode);
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(remarks) && remarks.equals("delete")) {
                    Intent intent = new Intent(this, SelectFriendActivity.class);
                    intent.putExtra(INTENT_TYPE, "intent_group_info_delete");
                    intent.putExtra("intent_group_id", groupId);
                    intent.putExtra(INTENT_GROUP_TITLE, groupTitle);
                    intent.putExtra("intent_create_group_nodecode", createGroupNodeCode);
                    startActivityForResult(intent, INTENT_DELETE_FRIEND_TO_GROUP_REQUEST);
                } else {
                    Intent intent = new Intent(this, PersonalDetailsActivity.class);
                    intent.putExtra(INTENT_TYPE, "intent_type_node_id");
                    intent.putExtra("INTENT_NODE_ID", userInfo.getNodeid());
                    startActivity(intent);
                }
            });
            // Member loading waits for showGroupInfo, which needs the creator node code first.
            presenter.queryGroupInfo(groupId);
        } else {
            // Search-result mode hides the conversation-only sections, offers joining, renders the
            // passed group and fetches members only to show the count.
            mTvJoinGroup.setVisibility(View.VISIBLE);
            mLlGroupMember.setVisibility(View.GONE);
            mLlGroupSetting.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
            mTvEditGroup.setVisibility(View.GONE);
            showUi(mGroupInfo);
            presenter.queryGroupMember(groupId);
        }
    }

    /**
     * Sends the chosen status. onSuccess does nothing because the toggle already shows that
     * status. On error the toggle is set to the opposite of the request: asking for NOTIFY reverts
     * it to unchecked. mReverting is raised around setChecked so the listener that fires again
     * returns early.
     */
    private void setGroupNotice(Conversation.ConversationNotificationStatus notificationStatus) {
        if (mReverting) {
            return;
        }
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, notificationStatus,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        mReverting = true;
                        mTbNewInfoNotice.setChecked(notificationStatus != Conversation.ConversationNotificationStatus.NOTIFY);
                        mReverting = false;
                    }
                });
    }

    /**
     * Same revert pattern as setGroupNotice, for the pin state. A failed pin request unchecks the
     * toggle, and a failed unpin checks it again.
     */
    private void setGroupNoticeTop(boolean isTop) {
        if (mReverting) {
            return;
        }
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, groupId, isTop,
                new RongIMClient.ResultCallback<Boolean>() {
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

    @Override
    public int getContentView() {
        return R.layout.activity_group_info;
    }

    /**
     * One handler for all the clickable views, dispatched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_see_more_member, 2131297397, R.id.tv_clear_group_chat,
            R.id.tv_edit_group, R.id.tv_join_group,
            R.id.tv_quit_or_dismiss_group
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_see_more_member:
                // Opens the full member list, passing the creator node code along with the group
                // id.
                Intent intent = new Intent(this, GroupMemberActivity.class);
                intent.putExtra(INTENT_TYPE, "intent_group_info");
                intent.putExtra("intent_group_id", groupId);
                intent.putExtra("intent_group_create_nodecode", createGroupNodeCode);
                startActivity(intent);
                break;
            case R.id.tv_clear_group_chat:
                // Confirmation dialog. Messages are cleared only after the user confirms, and the
                // SDK's boolean result decides which toast is shown.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(getResources().getString(R.string.str_clean_chat_record))
                        .setMessage(getResources().getString(R.string.str_whether_clear_chat_recording))
                        .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                        .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                            dialog.dismiss();
                            RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupId,
                                    new RongIMClient.ResultCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean aBoolean) {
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
            case R.id.tv_edit_group:
                // The edit screen gets the trimmed name and the raw description kept in
                // mGroupDesc, not the label text, because the label holds the formatted string.
                Intent editIntent = new Intent(this, EditGroupActivity.class);
                editIntent.putExtra(GROUP_ID, groupId);
                editIntent.putExtra("group_name", mTvGroupName.getText().toString().trim());
                editIntent.putExtra("group_desc", mGroupDesc == null ? "" : mGroupDesc.trim());
                startActivityForResult(editIntent, INTENT_EDIT_GROUP_REQUEST);
                break;
            case R.id.tv_join_group:
                // The join request is sent with the group id under the node-code key.
                Intent verfiIntent = new Intent(this, SendFriendOrGroupVerificationActivity.class);
                verfiIntent.putExtra(INTENT_TYPE, "intent_type_group_verification");
                verfiIntent.putExtra("intent_node_code", groupId);
                startActivity(verfiIntent);
                break;
            case R.id.tv_quit_or_dismiss_group:
                // The creator is offered dismissal and anyone else is offered quitting. This
                // comparison decides which dialog opens.
                if (nodeCode.equals(createGroupNodeCode)) {
                    quitOrDismissGroup(true, getResources().getString(R.string.str_dissmiss_group),
                            getResources().getString(R.string.str_whether_dissmiss_group));
                } else {
                    quitOrDismissGroup(false, getResources().getString(R.string.str_exit_group),
                            getResources().getString(R.string.str_whether_quit_group));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both actions share this dialog. The flag picks the presenter call once the user confirms,
     * and cancel only closes the dialog.
     */
    private void quitOrDismissGroup(boolean isDismiss, String title, String message) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                    dialog.dismiss();
                    if (isDismiss) {
                        presenter.dissmissGroup(groupId);
                    } else {
                        presenter.quitGroup(groupId);
                    }
                }).show();
    }

    @Override
    public GroupInfoView createView() {
        // The activity serves as its own MVP view.
        return this;
    }

    @Override
    public GroupInfoPresenterImpl createPresenter() {
        return new GroupInfoPresenterImpl(this);
    }

    @Override
    public GroupInfoModel createModel() {
        return new GroupInfoModel();
    }

    @Override
    public void showGroupInfo(GroupInfo groupInfo) {
        // Renders the group, then records the creator. That value decides the button text and the
        // edit visibility here, and the grid layout later. Members are requested only after it is
        // set.
        showUi(groupInfo);
        createGroupNodeCode = groupInfo.getCreatenodecode();
        if (nodeCode.equals(createGroupNodeCode)) {
            mTvQuitOrDismissGroup.setText(getResources().getString(R.string.str_dismiss_group));
        } else {
            mTvEditGroup.setVisibility(View.GONE);
            mTvQuitOrDismissGroup.setText(getResources().getString(R.string.str_quit_group));
        }
        presenter.queryGroupMember(groupId);
    }

    /**
     * Group from the search-result intent, assigned only in that mode.
     */
    private GroupInfo mGroupInfo;
    //未格式化的群简介
    private String mGroupDesc;

    /**
     * Keeps the raw text for the edit screen and shows it through a format string. A null or empty
     * description shows the default text instead.
     */
    private void showGroupDesc(String desc) {
        mGroupDesc = desc;
        mTvGroupDesc.setText(String.format(getResources().getString(R.string.str_group_descripter),
                TextUtils.isEmpty(desc) ? getResources().getString(R.string.tv_activity_group_setting_describe_default) : desc));
    }

    /**
     * Loads the group picture with a default image, then fills in the name and description. The
     * numeric group type is mapped to a label: 0, 1 and 2 have their own labels and every other
     * value falls to the broadcast label. The type string must parse as an integer. The local int
     * named type shadows the mode field only inside this method.
     */
    private void showUi(GroupInfo groupInfo) {
        Glide.with(this)
                .load(groupInfo.getGrouppicfull())
                .apply(GlideUtils.showDefaultGroupPic())
                .into(mQvGroupPhoto);
        mTvGroupName.setText(groupInfo.getGroupname());
        showGroupDesc(groupInfo.getDescript());
        int type = Integer.parseInt(groupInfo.getGrouptype());
        if (type == 0) {
            mTvGroupType.setText(getResources().getString(R.string.str_common_group));
        } else if (type == 1) {
            mTvGroupType.setText(getResources().getString(R.string.str_fee_group));
        } else if (type == 2) {
            mTvGroupType.setText(getResources().getString(R.string.str_system_group));
        } else {
            mTvGroupType.setText(getResources().getString(R.string.str_broadcast_group));
        }
    }

    @Override
    public void showGroupMember(GroupMemberBean groupMember) {
        List<UserInfo> items = groupMember.getItem();
        // The count reflects every member returned. The grid is built only in conversation mode.
        mTvGroupPeople.setText(items.size() + "");
        if (type.equals(INTENT_TYPE_CONVERSATION)) {
            //群主展示的名单需要单独判断是否为群主，否则直接取集合中头像展示UI
            UserInfo createGroupMember = null;
            // The creator is located first, so it can be placed at index 0 wherever it appears in
            // the response.
            if (!ObjectUtils.isEmpty(items)) {
                for (int i = 0; i < items.size(); i++) {
                    if (createGroupNodeCode.equals(items.get(i).getNodecode())) {
                        createGroupMember = items.get(i);
                        break;
                    }
                }
                // The caps give a fixed cell total. For the creator: up to 7 others, plus the
                // creator, plus the add and delete cells makes 10. For a plain member: up to 9
                // others plus the creator makes 10, with no placeholders.
                if (nodeCode.equals(createGroupNodeCode)) {//群主
                    //如果是群主需要转移群主头像到集合首位并在尾部再加两个ITEM（添加删除）
                    for (int i = 0; i < items.size(); i++) {
                        if (!createGroupNodeCode.equals(items.get(i).getNodecode())) {
                            mUserInfoDataList.add(items.get(i));
                        }
                        if (mUserInfoDataList.size() == 7)
                            break;
                    }
                } else {//普通群成员
                    for (int i = 0; i < items.size(); i++) {
                        if (!createGroupNodeCode.equals(items.get(i).getNodecode())) {
                            mUserInfoDataList.add(items.get(i));
                        }
                        if (mUserInfoDataList.size() == 9)
                            break;
                    }
                }
            }
            // Inserted at the front after the loops, so the caps above counted only non-creator
            // entries.
            mUserInfoDataList.add(0, createGroupMember);
            addFootElement();
            mAdapter.notifyDataSetChanged();
            // The "see more" link appears when the members exceed what the grid shows: more than 8
            // for the creator, more than 10 for others. Example: the creator of a 12-member group
            // sees 7 others, itself, and the add and delete cells, and since 12 > 8 the link
            // appears.
            if (nodeCode.equals(createGroupNodeCode)) {
                if (items.size() > 8) {
                    mLlSeeMoreMember.setVisibility(View.VISIBLE);
                } else {
                    mLlSeeMoreMember.setVisibility(View.GONE);
                }
            } else {
                if (items.size() > 10) {
                    mLlSeeMoreMember.setVisibility(View.VISIBLE);
                } else {
                    mLlSeeMoreMember.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showDismissGroupMsg(String message) {
        // Shows the returned message, then runs the same teardown as quitting.
        ToastUtils.showShort(message);
        dissmissOrQuitGroup();
    }

    @Override
    public void showQuitGroupMsg(String message) {
        // Shows the returned message, then runs the same teardown as dismissing.
        ToastUtils.showShort(message);
        dissmissOrQuitGroup();
    }

    private void dissmissOrQuitGroup() {
        // Teardown order: remove the local conversation, delete the cached group row if one
        // exists, close any open chat screen, and notify the group list through EventBus when it
        // is in the back stack, then finish. The query expects at most one row per id.
        GroupInfoDao groupInfoDao = DBManager.getInstance(this).getDaoSession().getGroupInfoDao();
        GroupInfo groupInfo = groupInfoDao.queryBuilder()
                .where(GroupInfoDao.Properties.Id.eq(groupId))
                .build()
                .unique();
        RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.GROUP, groupId);
        if (!ObjectUtils.isEmpty(groupInfo))
            groupInfoDao.delete(groupInfo);
        if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
            ActivityUtils.finishActivity(ConversationActivity.class);
        }
        if (ActivityUtils.isActivityExistsInStack(GroupListActivity.class)) {
            //如果存在跳转，说明是通过通讯录跳转过来，否则是会话界面退出
            GroupInfoChangeEvent event = new GroupInfoChangeEvent();
            event.setChangeinfo("delete_group");
            EventBus.getDefault().post(event);
        }
        finish();
    }

    /**
     * 最后添加添加好友和删除好友头像
     */
    private void addFootElement() {
        // Each placeholder has only a remarks marker and a resource URI as its photo, so it fits
        // the same grid as real member entries.
        UserInfo userAdd = new UserInfo();
        userAdd.setRemarks("add");
        userAdd.setAppphoto(imageTranslateUri(R.mipmap.ic_chat_add));
        UserInfo userDelete = new UserInfo();
        userDelete.setRemarks("delete");
        userDelete.setAppphoto(imageTranslateUri(R.mipmap.ic_chat_cut));
        // Only the creator gets the add and delete cells.
        if (nodeCode.equals(createGroupNodeCode)) {
            mUserInfoDataList.add(userAdd);
            mUserInfoDataList.add(userDelete);
        }
    }

    private String imageTranslateUri(int image) {
        Resources r = getResources();
        Uri uri =
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + r.getResourcePackageName(image)
                        + "/" + r.getResourceTypeName(image) + "/" + r.getResourceEntryName(image));
        return uri.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After editing, the new name and raw description are shown here, and the chat screen is
        // told through EventBus to update its title.
        if (requestCode == INTENT_EDIT_GROUP_REQUEST && resultCode == RESULT_OK) {
            String groupName = data.getStringExtra(INTENT_GROUP_NAME_RESULT);
            mTvGroupName.setText(groupName);
            showGroupDesc(data.getStringExtra(INTENT_GROUP_DESC_RESULT));
            ConversationActivityEvent event = new ConversationActivityEvent();
            event.setMsg("update_session_title");
            event.setUpdateInfo(groupName);
            EventBus.getDefault().post(event);
        } else if (requestCode == INTENT_DELETE_FRIEND_TO_GROUP_REQUEST && resultCode == RESULT_OK) {
            //查询群成员信息
            mUserInfoDataList.clear();
            // The list is emptied first because showGroupMember appends to it rather than
            // replacing it.
            presenter.queryGroupMember(groupId);
        }
    }
}
