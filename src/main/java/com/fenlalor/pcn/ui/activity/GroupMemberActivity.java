/*
 * Lists the members of a team or a discussion group, with an alphabetical index bar, sticky
 * section headers and a search by name. initData reads the intent type and then either the group
 * id and creator code or the discussion node ids. initView relies on that type, so initData must
 * run first. initView builds both lists and asks the presenter for members of that kind. The
 * presenter answers through showGroupMember or showDiscussionMember, which wrap each UserInfo in a
 * GroupMember and append it to mGroupMemberList, shared by the adapter, decoration and IndexBar.
 * Typing filters that list into mGroupMemberSearchList, and tapping a row or the creator header
 * opens PersonalDetailsActivity.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.GroupMember;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.model.GroupMemberModel;
import com.fenlalor.pcn.mvp.presenter.GroupMemberPresenterIml;
import com.fenlalor.pcn.mvp.view.GroupMemberView;
import com.fenlalor.pcn.ui.adapter.GroupMemberAdapter;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表
 */
public class GroupMemberActivity extends BaseActivity<GroupMemberModel, GroupMemberView, GroupMemberPresenterIml> implements GroupMemberView {
    /**
     * The same key also names the extra sent to PersonalDetailsActivity in jumpToPersonalDetail.
     */
    public static final String INTENT_TYPE = "intent_type"; // 数据类型访问 1.团队成员 2.讨论组成员
    /**
     * Also used as a value: initData and initView compare the type extra with this string to
     * choose team mode.
     */
    public static final String INTENT_GROUP_INFO = "intent_group_info";       // 团队模块：团队信息
    public static final String INTENT_DISCUSSION_NODE_IDS = "intent_discussion_node_ids"; // 在会话中设置：讨论组信息
    public static final String INTENT_GROUP_ID = "intent_group_id";
    public static final String INTENT_GROUP_CREATE_NODECODE = "intent_group_create_nodecode";
    public static final String INTENT_DISCUSSION_INFO = "intent_discussion_info";

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.ry_group_member)
    RecyclerView mRyGroupMember;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView

    @BindView(R.id.qmui_ll)
    QMUIRoundRelativeLayout mQmuiRl;
    @BindView(R.id.tv_search)
    TextView mTvSearch;

    @BindView(R.id.edt_search)
    EditText mEdtSearch;

    @BindView(R.id.fr_container)
    FrameLayout mFrContainer;

    @BindView(R.id.ry_member_search_result) // 搜索结果
    RecyclerView mRySearch;


    /**
     * Shared by the main adapter, the decoration and the IndexBar; responses are appended to it
     * and nothing here clears it.
     */
    private List<GroupMember> mGroupMemberList = new ArrayList<>();
    /**
     * The search adapter holds this same list object, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<GroupMember> mGroupMemberSearchList = new ArrayList<>();
    private GroupMemberAdapter mGroupMemberAdapter;
    private GroupMemberAdapter mSearchAdapter;
    private SuspensionDecoration decoration;

    private String type; // 数据请求类型：1. 团队  2.讨论组
    private String groupid;
    private String createNodecode; // 团队创建人
    private String nodeids; // 讨论组用这个字段传进来
    /**
     * The header views and lordId exist only in team mode; lordId stays null until some member's
     * nodecode equals createNodecode.
     */
    private QMUIRadiusImageView mIvLordHead;
    private TextView mTvLordName;
    private String lordId;

    // 首先根据上个页面传递的数据判断请求数据类型（选择根据分组id或者讨论组nodeids查询数据）
    @Override
    protected void initData() {
        type = getIntent().getStringExtra(INTENT_TYPE);

        // Only the exact INTENT_GROUP_INFO value selects team mode, and any other type reads the
        // discussion node ids instead.
        if (type.equals(INTENT_GROUP_INFO)) {
            groupid = getIntent().getStringExtra(INTENT_GROUP_ID);
            createNodecode = getIntent().getStringExtra(INTENT_GROUP_CREATE_NODECODE);
        } else {
            nodeids = getIntent().getStringExtra(INTENT_DISCUSSION_NODE_IDS);
        }
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // 返回
        mTopbar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> finish());
        // 群成员列表
        decoration = new SuspensionDecoration(this, mGroupMemberList);
        // In team mode the creator header takes the first row, so the decoration and index bar are
        // told to skip one header view when mapping rows to data.
        if (type.equals(INTENT_GROUP_INFO)) {
            decoration.setHeaderViewCount(1); // 团主不加索引方位
            mIndexBar.setHeaderViewCount(1);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRyGroupMember.setLayoutManager(manager);
        mRyGroupMember.addItemDecoration(decoration);
        // The index bar scrolls through manager and shows the pressed letter in mTvSideBarHint.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)//是否需要显示真实的索引
                .setmLayoutManager(manager);
        // Both adapters hold their lists by reference, so later additions appear once
        // notifyDataSetChanged is called.
        mGroupMemberAdapter = new GroupMemberAdapter(R.layout.item_pbelieve_search_body, mGroupMemberList);
        mRyGroupMember.setAdapter(mGroupMemberAdapter);
        mGroupMemberAdapter.setEmptyView(getEmptyView(R.mipmap.nofriend_groupchat,getResources().getString(R.string.str_no_friend_go_add)));

        // 跳转个人详情
        mGroupMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            jumpToPersonalDetail(mGroupMemberList.get(position).getUserInfo().getNodeid());
        });
        // 搜索结果列表
        mRySearch.setLayoutManager(new LinearLayoutManager(this));
        mSearchAdapter = new GroupMemberAdapter(R.layout.item_pbelieve_search_body, mGroupMemberSearchList);
        mRySearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setEmptyView(getEmptyView(R.mipmap.nosearch,getResources().getString(R.string.str_no_search)));
        // 跳转个人详情
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToPersonalDetail(mGroupMemberSearchList.get(position).getUserInfo().getNodeid());
            }
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing first means that emptying the box also leaves no stale results behind.
                mGroupMemberSearchList.clear();
                // An empty query shows the full list again and hides the results list; any text
                // does the reverse.
                if (TextUtils.isEmpty(s)) {
                    mFrContainer.setVisibility(View.VISIBLE);
                    mRySearch.setVisibility(View.GONE);
                } else {
                    mFrContainer.setVisibility(View.GONE);
                    mRySearch.setVisibility(View.VISIBLE);
                    // 遍历数据源查找
                    for (int x = 0; x < mGroupMemberList.size(); x++) {
                        GroupMember member = mGroupMemberList.get(x);
                        String nodename = member.getUserInfo().getNodename();
                        // Matching is a case-sensitive substring test on nodename: typing "An"
                        // matches "Anna" but not "anna".
                        if (!TextUtils.isEmpty(s) && nodename.contains(s)) {
                            mGroupMemberSearchList.add(member);
                        }
                    }
                }
                // Called on every change, including the empty case, so the search adapter always
                // reflects the cleared or refilled list.
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 打开搜索
        mQmuiRl.setOnClickListener(view -> {
            mTvSearch.setVisibility(View.GONE);
            mEdtSearch.setVisibility(View.VISIBLE);
            mEdtSearch.requestFocus();
            KeyboardUtils.showSoftInput(this);
        });


        // 根据type索引接口
        if (type.equals(INTENT_GROUP_INFO)){
            mTopbar.setTitle(getResources().getString(R.string.str_group_member));
            // 头部团主信息
            View headView = LayoutInflater.from(this).inflate(R.layout.headview_group_member, null,false);
            mIvLordHead = headView.findViewById(R.id.qv_lord_head);
            mIvLordHead.setCircle(true);
            mTvLordName = headView.findViewById(R.id.tv_lord_name);
            // 团主资料
            headView.findViewById(R.id.ll_lord).setOnClickListener(view -> jumpToPersonalDetail(lordId));
            mGroupMemberAdapter.addHeaderView(headView);

            // The request is sent only after the adapters and header exist, because the callback
            // writes into them.
            presenter.queryGroupMember(groupid);
        } else {
            mTopbar.setTitle(getResources().getString(R.string.str_discussion_member));

            presenter.queryDiscussionMember(nodeids);
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_group_member;
    }

    @Override
    public GroupMemberModel createModel() {
        return new GroupMemberModel();
    }

    @Override
    public GroupMemberView createView() {
        return this;
    }

    @Override
    public GroupMemberPresenterIml createPresenter() {
        return new GroupMemberPresenterIml(this);
    }

    @Override
    public void showGroupMember(GroupMemberBean bean) {
        List<UserInfo> item = bean.getItem();
        // ObjectUtils.isEmpty treats both null and an empty list as empty; in that case the index
        // bar is hidden but the adapter is still refreshed.
        if (ObjectUtils.isEmpty(item)) {
            mIndexBar.setVisibility(View.GONE);
        } else {
            mIndexBar.setVisibility(View.VISIBLE);

            for (int x = 0; x < item.size(); x++) {
                UserInfo userInfo = item.get(x);
                GroupMember  member = new GroupMember();
                member.setUserInfo(userInfo);
                mGroupMemberList.add(member);

                // 找到群主
                if (userInfo.getNodecode().equals(createNodecode)) {
                    Glide.with(this)
                            .load(userInfo.getAppphoto())
                            .apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(mIvLordHead);
                    mTvLordName.setText(PBelieveHelper.getName(userInfo));
                    lordId = userInfo.getNodeid();
                }
            }
        }
        mGroupMemberAdapter.notifyDataSetChanged();

        // The decoration gets the filled list so its section headers line up with the rows.
        decoration.setmDatas(mGroupMemberList);
        // 根据index索引排序数据源
        mIndexBar.setmSourceDatas(mGroupMemberList)
                .invalidate();
    }

    /**
     * Same flow as showGroupMember but with no creator lookup, since discussion mode adds no
     * header.
     */
    @Override
    public void showDiscussionMember(List<UserInfo> list) {
        if (ObjectUtils.isEmpty(list)) {
            mIndexBar.setVisibility(View.GONE);
        } else {
            mIndexBar.setVisibility(View.VISIBLE);

            for (int i = 0; i < list.size(); i++) {
                UserInfo userInfo = list.get(i);
                GroupMember member = new GroupMember();
                member.setUserInfo(userInfo);

                mGroupMemberList.add(member);
            }
        }
        mGroupMemberAdapter.notifyDataSetChanged();
        decoration.setmDatas(mGroupMemberList);
        // 根据index索引排序数据源
        mIndexBar.setmSourceDatas(mGroupMemberList)
                .invalidate();
    }

    /**
     * List rows and the creator header all open details through here, and the extras ask
     * PersonalDetailsActivity to look the person up by node id.
     */
    private void jumpToPersonalDetail(String nodeid) {
        Intent intent = new Intent(this, PersonalDetailsActivity.class);
        intent.putExtra(INTENT_TYPE, "intent_type_node_id");
        intent.putExtra("INTENT_NODE_ID", nodeid);
        startActivity(intent);
    }
}
