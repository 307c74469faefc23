/*
 * Lets the user pick contacts from a letter-indexed list, then carries out one of five actions
 * chosen by the INTENT_TYPE extra: inviting into a group, removing from a group, creating a group,
 * adding to a discussion, or removing from a discussion. initData stores the mode in type.
 * initView then builds two RecyclerViews, the full list and the search results, and loads rows
 * through queryGroupUserInfo, queryFriendInfos or queryDiscussionMember, which fill
 * mSelectFriendBeanList. Row clicks toggle a bean's selector flag and keep the selected beans in
 * list, which also decides whether the finish button is enabled. The finish button calls
 * finishDeal, which dispatches on type to the server or Rong IM call for that mode. Both adapters
 * show the same SelectFriendBean objects, so a selection made through search shows up in the full
 * list.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.entity.SelectFriendBean;
import com.fenlalor.pcn.event.GroupInfoChangeEvent;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.GroupMemberModel;
import com.fenlalor.pcn.mvp.model.PBelieveModel;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.adapter.SelectFriendAdapter;
import com.fenlalor.pcn.utils.CopyPropertiesUtil;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectFriendActivity extends BaseActivity {
    /**
     * Extra key for the mode string. Its value is compared against INTENT_FRIEND_DATA,
     * INTENT_GROUP_INFO_ADD, INTENT_GROUP_INFO_DELETE, INTENT_DISCUSSION_ADD and
     * INTENT_DISCUSSION_DELETE in initView, in the click handler, in queryFriendInfos and in
     * finishDeal.
     */
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_FRIEND_DATA = "intent_friend_data";
    /**
     * Extra key for a parcelable UserInfo read in create-group mode. That user becomes the first
     * member of the new group and is pre-marked in the friend list.
     */
    public static final String INTENT_FRIEND_KEY = "intent_friend_key";
    public static final String INTENT_GROUP_INFO_ADD = "intent_group_info_add";
    public static final String INTENT_GROUP_INFO_DELETE = "intent_group_info_delete";
    public static final String INTENT_GROUP_ID = "intent_group_id";
    public static final String INTENT_GROUP_TITLE = "intent_group_title";
    /**
     * Extra key for the group creator's nodecode. Members with this nodecode are left out of the
     * rows offered for removal.
     */
    public static final String INTENT_CREATE_GROUP_NODECODE = "intent_create_group_nodecode";

    public static final String INTENT_DISCUSSION_ADD = "intent_discussion_add";

    //加入讨论组成员的人的userid,判断已加入讨论组用户的id
    public static final String INTENT_DISCUSSION_USER_IDS = "intent_discussion_user_ids";
    public static final String INTENT_DISCUSSION_DISCUSSION_ID = "intent_discussion_discussion_id";
    public static final String INTENT_DISCUSSION_DISCUSSION_NAME = "intent_discussion_discussion_name";
    /**
     * Extra key for the discussion creator's nodeid. It is read only in discussion-delete mode, to
     * keep the creator out of the removable rows.
     */
    public static final String INTENT_DISCUSSION_DISCUSSION_CREATE_NODEID = "intent_discussion_discussion_create_nodeid";
    public static final String INTENT_DISCUSSION_DELETE = "intent_discussion_delete";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.ry_friend)
    RecyclerView mRyFriend;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.fr_all_friend)
    FrameLayout mFrAllFriend;
    @BindView(R.id.ry_search_result)
    RecyclerView mRySearchResult;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.qmui_rl)
    QMUIRoundRelativeLayout mQmuiRl;
    private SelectFriendAdapter mSelectFriendAdapter;
    /**
     * Rows of the full list. The same list object is handed to the adapter, the
     * SuspensionDecoration and the IndexBar, so each change must be followed by
     * notifyDataSetChanged and by re-supplying the list to the bar and the decoration.
     */
    private List<SelectFriendBean> mSelectFriendBeanList = new ArrayList<>();
    /**
     * Filtered rows for the search view. They hold references to the same beans as
     * mSelectFriendBeanList, not copies, so a selector flag changed through either list is seen by
     * both.
     */
    private List<SelectFriendBean> mSearchResultList = new ArrayList<>();
    private SelectFriendAdapter mSearchResultAdapter;
    /**
     * Mode string taken from the INTENT_TYPE extra. It is dereferenced with equals throughout this
     * class without a null check.
     */
    private String type;
    private SuspensionDecoration decoration;
    //接收人的数据结构
    private ArrayList<UserInfo> userInfoDataList = new ArrayList<>();
    //存放选中人的数据
    private List<SelectFriendBean> list = new ArrayList<>();
    //群聊ID
    private String groupId;
    //群聊Title
    private String groupTitle;
    //删除用户的数量，用来判断是否结束
    private int deleteUserNum = 0;

    //讨论组ID
    private String discussionID;
    //讨论组name
    private String discussionName;

    //讨论组创建人的nodeid
    private String discussionCrateNodeid;

    @Override
    protected void initData() {
        // Stored here because initView calls type.equals, so this must have run before initView.
        type = getIntent().getStringExtra(INTENT_TYPE);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_user;
    }

    @Override
    public void initView() {
        // White status bar with light mode switched on, so the status icons stay visible on the
        // white background.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        //为RecyclerView加载数据
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRyFriend.setLayoutManager(manager);
        // The decoration keeps a reference to the still-empty row list; each loader calls
        // setmDatas again once rows are added.
        decoration = new SuspensionDecoration(this, mSelectFriendBeanList);
        mRyFriend.addItemDecoration(decoration);
        mRyFriend.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The index bar shows the pressed letter in mTvSideBarHint and scrolls through the same
        // layout manager as the friend list.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(manager);
        mSelectFriendAdapter = new SelectFriendAdapter(R.layout.item_select_friend, mSelectFriendBeanList);
        mRyFriend.setAdapter(mSelectFriendAdapter);
        // The empty view stays visible until an asynchronous loader adds rows, and stays for good
        // if none arrive.
        mSelectFriendAdapter.setEmptyView(getEmptyView(R.mipmap.nofriend_groupchat, getResources().getString(R.string.str_no_friend_go_add)));
        mSelectFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into mSelectFriendBeanList, which relies
                // on the adapter having no header rows.
                SelectFriendBean selectFriendBean = mSelectFriendBeanList.get(position);
                // In the three adding modes, a row already in the group or discussion ignores
                // clicks, so pre-marked members can neither be unselected nor added to list. In
                // the delete modes every row toggles.
                if (type.equals(INTENT_GROUP_INFO_ADD) || type.equals(INTENT_FRIEND_DATA) || type.equals(INTENT_DISCUSSION_ADD)) {
                    if (!selectFriendBean.isAlreadyInGroup()) {
                        dataProcessing(selectFriendBean, position);
                    }
                } else {
                    dataProcessing(selectFriendBean, position);
                }

            }
        });
        mRySearchResult.setLayoutManager(new LinearLayoutManager(this));
        mRySearchResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSearchResultAdapter = new SelectFriendAdapter(R.layout.item_select_friend, mSearchResultList);
        mRySearchResult.setAdapter(mSearchResultAdapter);
        mSearchResultAdapter.setEmptyView(getEmptyView(R.mipmap.nosearch, getResources().getString(R.string.str_no_search)));
        // Selecting from search only ever selects and never deselects. A row already selected,
        // including locked members that are pre-selected, falls through and just closes the
        // search.
        mSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            //选中搜索结果后直接将该联系人于联系人列表中选中
            FriendInfo friendInfo = mSearchResultList.get(position).getFriendInfo();
            if (!mSearchResultList.get(position).isSelector()) {
                // Finds the row in the full list by nodeid and stops at the first match. The same
                // bean is then added to list, just as a normal click would add it.
                for (int i = 0; i < mSelectFriendBeanList.size(); i++) {
                    FriendInfo friendInfo1 = mSelectFriendBeanList.get(i).getFriendInfo();
                    if (friendInfo.getNodeid().equals(friendInfo1.getNodeid())) {
                        mSelectFriendBeanList.get(i).setSelector(true);
                        list.add(mSelectFriendBeanList.get(i));
                        mTvFinish.setClickable(true);
                        mTvFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_select_friend_true));
                        break;
                    }
                }
            }
            // Closes the search view and returns to the full list. Clearing the text also fires
            // onTextChanged with empty text, which shows the full list again.
            mFrAllFriend.setVisibility(View.VISIBLE);
            mRySearchResult.setVisibility(View.GONE);
            mSearchResultList.clear();
            mSearchResultAdapter.notifyDataSetChanged();
            mSelectFriendAdapter.notifyDataSetChanged();
            mEdtSearch.setText("");
        });
        //模糊搜索
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The results are rebuilt from scratch on every keystroke, so nothing from an
                // earlier query carries over.
                mSearchResultList.clear();
                mSearchResultAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(s)) {
                    mFrAllFriend.setVisibility(View.GONE);
                    mRySearchResult.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mSelectFriendBeanList.size(); i++) {
                        FriendInfo friendInfo = mSelectFriendBeanList.get(i).getFriendInfo();
                        String remarks = friendInfo.getRemarks();
                        String nodename = friendInfo.getNodename();
                        // && binds tighter than ||, so a row matches when its non-empty remarks
                        // contain the query or its non-empty nodename contains it. The match is a
                        // case-sensitive substring test: for example, "Li" matches "Lily" but not
                        // "lily".
                        if (!TextUtils.isEmpty(remarks) && remarks.contains(s) || !TextUtils.isEmpty(nodename) && nodename.contains(s)) {
                            mSearchResultList.add(mSelectFriendBeanList.get(i));
                        }
                    }
                    mSearchResultAdapter.notifyDataSetChanged();
                } else {
                    // An empty query hides the results and shows the full list again.
                    mFrAllFriend.setVisibility(View.VISIBLE);
                    mRySearchResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 根据不同类型来进行分别处理
        if (type.equals(INTENT_GROUP_INFO_ADD)) {
            //邀请成员
            queryGroupUserInfo();
        } else if (type.equals(INTENT_GROUP_INFO_DELETE)) {
            //删除群成员
            queryGroupUserInfo();
        } else if (type.equals(INTENT_FRIEND_DATA)) {
            //创建群聊
            UserInfo friendInfo = getIntent().getParcelableExtra(INTENT_FRIEND_KEY);
            // Adding the passed-in user here lets queryFriendInfos lock that friend as already
            // included, and lets createGroup read it back as index 0.
            userInfoDataList.add(friendInfo);
            queryFriendInfos();
        } else if (type.equals(INTENT_DISCUSSION_ADD)) {
            //讨论组添加成员
            String userIds = getIntent().getStringExtra(INTENT_DISCUSSION_USER_IDS);
            // The discussion id and name are kept in fields for joinDiscussion, which adds members
            // by discussion id and then opens the chat under that name.
            discussionID = getIntent().getStringExtra(INTENT_DISCUSSION_DISCUSSION_ID);
            discussionName = getIntent().getStringExtra(INTENT_DISCUSSION_DISCUSSION_NAME);
            queryDiscussionMember(userIds);
        } else if (type.equals(INTENT_DISCUSSION_DELETE)) {
            String userIds = getIntent().getStringExtra(INTENT_DISCUSSION_USER_IDS);
            discussionID = getIntent().getStringExtra(INTENT_DISCUSSION_DISCUSSION_ID);
            discussionName = getIntent().getStringExtra(INTENT_DISCUSSION_DISCUSSION_NAME);
            // Only delete mode reads the creator nodeid. In add mode discussionCrateNodeid stays
            // null, and the add path never reads it.
            discussionCrateNodeid=getIntent().getStringExtra(INTENT_DISCUSSION_DISCUSSION_CREATE_NODEID);
            queryDiscussionMember(userIds);
        }
    }

    @Override
    public Model createModel() {
        // No model, view or presenter is created here; data comes from models, helpers and
        // NetWorkManager that this activity calls directly.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void queryGroupUserInfo() {
        // groupId and groupTitle are kept in fields because removeGroupUser, joinGroupInvitation
        // and the group chat launch all read them later.
        groupId = getIntent().getStringExtra(INTENT_GROUP_ID);
        groupTitle = getIntent().getStringExtra(INTENT_GROUP_TITLE);
        String createGroupNodeCode = getIntent().getStringExtra(INTENT_CREATE_GROUP_NODECODE);
        GroupMemberModel groupMemberModel = new GroupMemberModel();
        groupMemberModel.getGroupMember(this, groupId, true, new CommonCallback() {
            @Override
            public void onSuccess(Object obj, String message, int code) {
                List<UserInfo> groupUserInfoList = ((GroupMemberBean) obj).getItem();
                // Delete mode builds its rows from the group members themselves. Add mode only
                // collects the members, so that queryFriendInfos can lock them among the user's
                // friends.
                if (!type.equals(INTENT_GROUP_INFO_ADD)) {
                    // A group with a single member yields no rows: the index bar is hidden and the
                    // empty view is reset.
                    if (groupUserInfoList.size() == 1) {
                        mIndexBar.setVisibility(View.GONE);
                        mSelectFriendAdapter.setEmptyView(getEmptyView(R.mipmap.nofriend_groupchat, getResources().getString(R.string.str_no_friend_go_add)));
                    } else {
                        for (int i = 0; i < groupUserInfoList.size(); i++) {
                            UserInfo userInfo = groupUserInfoList.get(i);
                            //过滤掉创建群聊的人
                            if (!createGroupNodeCode.equals(userInfo.getNodecode())) {
                                FriendInfo friendInfo = new FriendInfo();
                                try {
                                    // Copies the matching properties of the member into a new
                                    // FriendInfo, so that group members fit the same
                                    // FriendInfo-based rows as friends. If the copy throws, only
                                    // that member is skipped, and its stack trace is printed.
                                    CopyPropertiesUtil.copyProperties(userInfo, friendInfo);
                                    SelectFriendBean selectFriendBean = new SelectFriendBean();
                                    selectFriendBean.setSelector(false);
                                    selectFriendBean.setFriendInfo(friendInfo);
                                    mSelectFriendBeanList.add(selectFriendBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mSelectFriendAdapter.notifyDataSetChanged();
                        // After the rows are filled, the index bar and the suspension decoration
                        // are given the list again so their letters and headers reflect it.
                        mIndexBar.setmSourceDatas(mSelectFriendBeanList).invalidate();
                        decoration.setmDatas(mSelectFriendBeanList);
                    }
                } else {
                    // Existing members are gathered so their friend rows can be pre-selected and
                    // locked.
                    userInfoDataList.addAll(groupUserInfoList);
                    queryFriendInfos();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void queryFriendInfos() {
        PBelieveHelper.getFriends(this, new CommonCallback() {
            @Override
            public void onSuccess(Object obj, String message, int code) {
                // Unchecked cast: the helper's callback is expected to deliver a List of
                // FriendInfo.
                List<FriendInfo> friendInfoList = (List<FriendInfo>) obj;
                //不为空才需要处理，否则显示空页面
                if (!ObjectUtils.isEmpty(friendInfoList)) {
                    for (int i = 0; i < friendInfoList.size(); i++) {
                        SelectFriendBean selectFriendBean = new SelectFriendBean();
                        // In the adding modes, a friend whose nodeid matches any collected member
                        // is marked both selected and already included; other friends keep the
                        // bean defaults. Example: with members A and B and friends A and C, row A
                        // is locked as selected and row C is free. Locked rows are never added to
                        // list, so finishing does not send them again.
                        if (type.equals(INTENT_GROUP_INFO_ADD) || type.equals(INTENT_FRIEND_DATA) || type.equals(INTENT_DISCUSSION_ADD)) {
                            for (int j = 0; j < userInfoDataList.size(); j++) {
                                if (friendInfoList.get(i).getNodeid().equals(userInfoDataList.get(j).getNodeid())) {
                                    selectFriendBean.setSelector(true);
                                    selectFriendBean.setAlreadyInGroup(true);
                                    break;
                                }
                            }
                        } else {
                            selectFriendBean.setSelector(false);
                            selectFriendBean.setAlreadyInGroup(false);
                        }
                        selectFriendBean.setFriendInfo(friendInfoList.get(i));
                        mSelectFriendBeanList.add(selectFriendBean);
                    }
                    mSelectFriendAdapter.notifyDataSetChanged();
                    mIndexBar.setmSourceDatas(mSelectFriendBeanList).invalidate();
                    decoration.setmDatas(mSelectFriendBeanList);
                } else {
                    // With no friends, the index bar is hidden and the adapter's empty view
                    // remains.
                    mIndexBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message, int code) {

            }
        });
    }

    private void queryDiscussionMember(String userIds) {
        PBelieveModel pBelieveModel=new PBelieveModel();
        pBelieveModel.queryUserInfo(this, userIds, true, new CommonCallback() {
            @Override
            public void onSuccess(Object obj, String message, int code) {
                List<UserInfo> groupUserInfoList = (List<UserInfo>) obj;
                // All discussion members are collected in every mode. In add mode they feed the
                // locking in queryFriendInfos.
                userInfoDataList.addAll(groupUserInfoList);
                if (type.equals(INTENT_DISCUSSION_ADD)) {
                    queryFriendInfos();
                } else {
                    // A discussion with a single member gets the discussion-specific empty text
                    // instead of rows.
                    if (groupUserInfoList.size() == 1) {
                        mIndexBar.setVisibility(View.GONE);
                        mSelectFriendAdapter.setEmptyView(getEmptyView(R.mipmap.nofriend_groupchat, getResources().getString(R.string.str_no_discuss_member)));
                    } else {
                        for (int i = 0; i < groupUserInfoList.size(); i++) {
                            UserInfo userInfo = groupUserInfoList.get(i);
                            //过滤掉创建讨论组的人
                            if (!discussionCrateNodeid.equals(userInfo.getNodeid())) {
                                FriendInfo friendInfo = new FriendInfo();
                                try {
                                    CopyPropertiesUtil.copyProperties(userInfo, friendInfo);
                                    SelectFriendBean selectFriendBean = new SelectFriendBean();
                                    selectFriendBean.setSelector(false);
                                    selectFriendBean.setFriendInfo(friendInfo);
                                    mSelectFriendBeanList.add(selectFriendBean);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mSelectFriendAdapter.notifyDataSetChanged();
                        mIndexBar.setmSourceDatas(mSelectFriendBeanList).invalidate();
                        decoration.setmDatas(mSelectFriendBeanList);
                    }
                }
            }

            @Override
            public void onFailure(String message, int code) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 通过是否被选中的状态来处理每个人的点击事件
     *
     * @param selectFriendBean
     * @param position
     */
    private void dataProcessing(SelectFriendBean selectFriendBean, int position) {
        // Deselecting removes every entry in list with the same nodeid; the i-- keeps the loop
        // from skipping the element that shifts into the removed slot. Selecting appends the bean
        // itself, so list and the rows share objects.
        if (selectFriendBean.isSelector()) {
            selectFriendBean.setSelector(false);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFriendInfo().getNodeid().equals(selectFriendBean.getFriendInfo().getNodeid())) {
                    list.remove(i);
                    i--;
                }
            }
        } else {
            list.add(selectFriendBean);
            selectFriendBean.setSelector(true);
        }
        LogUtils.eTag("size", list.size());
        // The finish button is clickable only while something is selected. For example, selecting
        // one friend and then deselecting it brings the size back to 0, which disables the button
        // and greys it out.
        if (list.size() == 0) {
            mTvFinish.setClickable(false);
            mTvFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_select_friend_false));
        } else {
            mTvFinish.setClickable(true);
            mTvFinish.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_select_friend_true));
        }
        mSelectFriendAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_back, R.id.qmui_rl, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qmui_rl:
                // Tapping the search box swaps the placeholder text for the edit field, focuses it
                // and opens the soft keyboard.
                mTvSearch.setVisibility(View.GONE);
                mEdtSearch.setVisibility(View.VISIBLE);
                mEdtSearch.requestFocus();
                KeyboardUtils.showSoftInput(this);
                break;
            case R.id.tv_finish:
                finishDeal();
                break;
        }
    }

    /**
     * 联系人选择完成以后的处理
     */
    private void finishDeal() {
        if (type.equals(INTENT_GROUP_INFO_ADD)) {
            // With nothing selected, finishing in invite mode does nothing.
            if (ObjectUtils.isEmpty(list)) {
                return;
            }
            StringBuffer nodeidBuff = new StringBuffer();
            StringBuffer namesBuff=new StringBuffer();
            // Each nodeid and display name is followed by a comma, so the strings keep a trailing
            // comma. For example, two friends a and b give "a,b,".
            for (int i = 0; i < list.size(); i++) {
                FriendInfo friendInfo = list.get(i).getFriendInfo();
                String nodeid = friendInfo.getNodeid();
                String name = PBelieveHelper.getName(friendInfo);
                nodeidBuff.append(nodeid + ",");
                namesBuff.append(name+",");
            }
            //放进群中的数据
            joinGroupInvitation(nodeidBuff.toString(),namesBuff.toString());
        } else if (type.equals(INTENT_GROUP_INFO_DELETE)) {
            // Removal from a group, creating a group and adding to a discussion each check for an
            // empty selection themselves.
            removeGroupUser();
        } else if (type.equals(INTENT_FRIEND_DATA)) {
            createGroup();
        } else if (type.equals(INTENT_DISCUSSION_ADD)) {
            joinDiscussion();
        } else if (type.equals(INTENT_DISCUSSION_DELETE)) {
            /**
             * 讨论组删除成员
             */
            deleteDiscussMember();
        }
    }

    /**
     * 加人讨论组
     */
    private void joinDiscussion() {
        // Discussion members are added by nodeid list. The names in the notice come from
        // getNodename, whereas the group paths use PBelieveHelper.getName.
        List<String> userIdList = new ArrayList<>();
        //加人讨论组的名字
        StringBuffer namesBuff=new StringBuffer();
        if (!ObjectUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                FriendInfo friendInfo = list.get(i).getFriendInfo();
                userIdList.add(friendInfo.getNodeid());
                namesBuff.append(friendInfo.getNodename()+",");
            }
            // On success, a notice is sent to the discussion, the discussion chat is opened and
            // this screen closes without waiting for the send result, since the send callbacks are
            // empty.
            RongIM.getInstance().addMemberToDiscussion(discussionID, userIdList, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    //构建消息内容，这边是通知会话类消息，也可以是其他类型的自定义消息
                    InformationNotificationMessage informationNotificationMessage=new InformationNotificationMessage(String.format(getResources().getString(R.string.str_people_join_discuss),namesBuff.toString()));
                    RongIM.getInstance().sendMessage(Message.obtain(discussionID, Conversation.ConversationType.DISCUSSION, informationNotificationMessage), null, null, new IRongCallback.ISendMediaMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onProgress(Message message, int i) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }

                        @Override
                        public void onCanceled(Message message) {

                        }
                    });
                    RongIM.getInstance().startDiscussionChat(SelectFriendActivity.this, discussionID, discussionName);
                    finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // On failure the screen stays open and shows the error message, so the user
                    // can retry.
                    ToastUtils.showShort(errorCode.getMessage());
                }
            });
        }
    }

    private void deleteDiscussMember() {
        // Only one member can be removed at a time. With two or more selected, a toast appears and
        // nothing is removed.
        if (!ObjectUtils.isEmpty(list)) {
            if (list.size() == 1) {
                RongIM.getInstance().removeMemberFromDiscussion(discussionID, list.get(0).getFriendInfo().getNodeid(), new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        // RESULT_OK tells the caller that the membership changed.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.showShort(errorCode.getMessage());
                    }
                });
            } else {
                ToastUtils.showShort(getResources().getString(R.string.str_one_time_only_remove_one_discuss_member));
            }
        }
    }

    /**
     * 创建群聊
     */
    private void createGroup() {
        if (!ObjectUtils.isEmpty(list)) {
            StringBuffer nodeidBuff = new StringBuffer();
            StringBuffer namesBuffer = new StringBuffer();
            // Index 0 is the user passed in through INTENT_FRIEND_KEY, put first in both strings;
            // nothing else is ever added to userInfoDataList in this mode.
            nodeidBuff.append(userInfoDataList.get(0).getNodeid() + ",");
            namesBuffer.append(userInfoDataList.get(0).getNodename()+",");
            for (int i = 0; i < list.size(); i++) {
                FriendInfo friendInfo = list.get(i).getFriendInfo();
                String nodeid = friendInfo.getNodeid();
                String name = PBelieveHelper.getName(friendInfo);
                nodeidBuff.append(nodeid + ",");
                namesBuffer.append(name+",");
            }
            // The group name is the first 10 characters of the joined names. For example,
            // "Ann,Bob,Carol," (14 characters) becomes "Ann,Bob,Ca", while shorter strings are
            // used whole, trailing comma included.
            String groupName = namesBuffer.toString().length() > 10 ? namesBuffer.toString().substring(0, 10) : namesBuffer.toString();
            // 调用接口创建群聊
            Map<String, Object> params = new HashMap<>();
            params.put("groupname", groupName);
            params.put("descript", "");
            params.put("grouppic", "");
            // Creates the group on the server and, on success, stores it locally, tells listeners
            // to refresh, and then invites every chosen member, the passed-in user included.
            NetWorkManager.getRequest().createGroup("/api/PXin/CreateGroup", params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse<GroupInfo>>(this, true) {
                        @Override
                        public void onSuccess(BaseResponse<GroupInfo> response) {
                            if (response.isSuccess()) {
                                GroupInfo groupInfo = response.getData();
                                // The new group is inserted into the local database before the
                                // event is posted, so listeners that reload from it can see the
                                // new group.
                                DBManager.getInstance(SelectFriendActivity.this).getDaoSession().getGroupInfoDao().insert(groupInfo);
                                // 发送消息通知列表刷新
                                GroupInfoChangeEvent groupInfoChangeEvent = new GroupInfoChangeEvent();
                                groupInfoChangeEvent.setChangeinfo("add_group");
                                EventBus.getDefault().post(groupInfoChangeEvent);
                                // These assignments must come before joinGroupInvitation, which
                                // reads groupId and groupTitle from the fields rather than from
                                // parameters.
                                groupId = groupInfo.getId();
                                groupTitle = groupInfo.getGroupname();
                                //邀请群成员
                                joinGroupInvitation(nodeidBuff.toString(),groupName);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        }

                        @Override
                        public void onFail(String e) {
                            super.onFail(e);
                            ToastUtils.showShort(e);
                        }
                    });
        }
    }

    /**
     * 从群里面移除人
     */
    private void removeGroupUser() {
        if (!ObjectUtils.isEmpty(list)) {
            // Sends one removal request per selected member, all at once. deleteUserNum counts the
            // successes, and only when it reaches list.size() does the loading end and the screen
            // finish with RESULT_OK.
            showLoading();
            // Reset so that a second attempt counts from zero again.
            deleteUserNum = 0;
            for (int i = 0; i < list.size(); i++) {
                NetWorkManager.getRequest().removeGroupUser(groupId, list.get(i).getFriendInfo().getNodecode())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                if (response.isSuccess()) {
                                    deleteUserNum++;
                                    // Example: with 3 selected, 2 succeeding and 1 failing, the
                                    // count stops at 2, so the screen stays open after the failure
                                    // toast.
                                    if(deleteUserNum==list.size()){
                                        hideLoading();
                                        ToastUtils.showShort(response.getMessage());
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                } else {
                                    hideLoading();
                                    ToastUtils.showShort(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                hideLoading();
                            }
                        });
            }
        }
    }

    /**
     * 邀请成员
     */
    private void joinGroupInvitation(String nodeids,String names) {
        // The invitation uses the groupId field and the comma-joined nodeid string; the third
        // argument is sent empty.
        NetWorkManager.getRequest().joinGroupInvitation(groupId, nodeids, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                           // Closes any open conversation and group info screens before the group
                           // chat is opened again.
                           if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)){
                               ActivityUtils.finishActivity(ConversationActivity.class);
                           }
                           if (ActivityUtils.isActivityExistsInStack(GroupInfoActivity.class)){
                               ActivityUtils.finishActivity(GroupInfoActivity.class);
                           }

                            //构建消息内容，这边是通知会话类消息，也可以是其他类型的自定义消息
                            InformationNotificationMessage informationNotificationMessage=new InformationNotificationMessage(String.format(getResources().getString(R.string.str_people_join_group),names));

                            // Posts the join notice to the group. Its result is ignored because
                            // every send callback is empty.
                            RongIM.getInstance().sendMessage(Message.obtain(groupId, Conversation.ConversationType.GROUP, informationNotificationMessage), null, null, new IRongCallback.ISendMediaMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onProgress(Message message, int i) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }

                                @Override
                                public void onCanceled(Message message) {

                                }
                            });
                            //跳转到聊天界面
                            RongIM.getInstance().startGroupChat(SelectFriendActivity.this, groupId, groupTitle);
                            // finish runs right after the chat launch, so this screen is not left
                            // beneath the chat.
                            finish();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard opened for search is hidden when the activity is destroyed.
        KeyboardUtils.hideSoftInput(this);
    }

}
