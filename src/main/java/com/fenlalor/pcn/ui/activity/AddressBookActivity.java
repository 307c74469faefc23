/*
 * Shows the user's friends as an indexed list under a header of shortcuts: search, new friends,
 * groups, broadcasts and public accounts. initView wires up the header, the sticky index
 * decoration, the side IndexBar and the adapter, which all share mSelectFriendBeanList, and then
 * asks PBelieveHelper for the friends. onSuccess refills that list in place and refreshes the
 * views that use it. EventBus events for adding, deleting or renaming a friend trigger a new
 * fetch. A flag in the "user_info" preferences controls the unread badge on the new-friends entry.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.SelectFriendBean;
import com.fenlalor.pcn.event.UserInfoChangeEvent;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.ui.adapter.AddressBookAdapter;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookActivity extends BaseActivity implements CommonCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_add_friend)
    ImageView mIvAddFriend;
    @BindView(R.id.ry_friend)
    RecyclerView mRyFriend;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    private String TAG = "AddressBookActivity.class";
    private SuspensionDecoration decoration;
    /**
     * The adapter and decoration are built around this same instance, so the list is cleared and
     * refilled rather than replaced.
     */
    private List<SelectFriendBean> mSelectFriendBeanList = new ArrayList<>();
    private AddressBookAdapter mAdapter;
    private View headView;
    private QMUIRoundButton mQBTip;


    @Override
    public int getContentView() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // The matching unregister is in onDestroy. Without it, friend-change events would keep
        // reaching a destroyed activity.
        EventBus.getDefault().register(this);
        headView = LayoutInflater.from(this).inflate(R.layout.head_address_book_view, null, false);

        //搜索框
        QMUIRoundRelativeLayout mRlSearch = headView.findViewById(R.id.qmui_rl);
        //新的朋友
        LinearLayout mLlNewFriend = headView.findViewById(R.id.ll_new_friends);
        //群
        LinearLayout mLlGroup = headView.findViewById(R.id.ll_groups);
        //广播
        LinearLayout mLlBroadcast = headView.findViewById(R.id.ll_broadcast);
        //公众号
        LinearLayout mLlPublic = headView.findViewById(R.id.ll_public);
        //通信录中的好友"新的朋友"的未读消息
        mQBTip = headView.findViewById(R.id.qb_tip);

        // All five header views share one listener that switches on the view id.
        mRlSearch.setOnClickListener(headViewOnclickListener);
        mLlNewFriend.setOnClickListener(headViewOnclickListener);
        mLlGroup.setOnClickListener(headViewOnclickListener);
        mLlBroadcast.setOnClickListener(headViewOnclickListener);
        mLlPublic.setOnClickListener(headViewOnclickListener);


        //用于RecyclerView的LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //索引吸顶
        decoration = new SuspensionDecoration(this, mSelectFriendBeanList);
        //有一个头部局
        decoration.setHeaderViewCount(1);
        mRyFriend.setLayoutManager(manager);
        mRyFriend.addItemDecoration(decoration);
        //设置IndexBar和布局
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不使用真实的索引
                .setmLayoutManager(manager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(1);

        // The list passed here is the one onSuccess refills, so the adapter only needs
        // notifyDataSetChanged afterwards.
        mAdapter = new AddressBookAdapter(R.layout.item_address_book, mSelectFriendBeanList);
        mRyFriend.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //得到点击的好友的nodeId值
            String mNodeId = mSelectFriendBeanList.get(position).getFriendInfo().getNodeid();
            Intent intent = new Intent(AddressBookActivity.this, PersonalDetailsActivity.class);
            intent.putExtra("intent_type", "intent_type_node_id");//以nodeId为查询条件查询好友的个人名片信息
            intent.putExtra("INTENT_NODE_ID", mNodeId);
            startActivity(intent);
        });

        // The badge is shown only when the flag is true. Opening the new-friends entry clears both
        // the badge and the flag.
        if (SPUtils.getInstance("user_info").getBoolean("SP_ADD_FRIEND_UN_READ_MSG", false)) {
            mQBTip.setVisibility(View.VISIBLE);
        }
        // The result comes back through onSuccess or onFailure, because this activity is passed as
        // the callback.
        getFriends();
    }

    private void getFriends() {
        //获取好友列表
        PBelieveHelper.getFriends(AddressBookActivity.this, AddressBookActivity.this);
    }

    /**
     * 头部视图的点击监听
     */
    View.OnClickListener headViewOnclickListener = view -> {
        switch (view.getId()) {
            case R.id.qmui_rl:
                startActivity(new Intent(this, PBelieveLocalSearchActivity.class));
                break;
            case R.id.ll_new_friends:
                // Hiding the badge and storing false together keep it hidden on later visits,
                // until something sets the flag again.
                mQBTip.setVisibility(View.GONE);
                SPUtils.getInstance("user_info").put("SP_ADD_FRIEND_UN_READ_MSG", false);
                startActivity(new Intent(AddressBookActivity.this, NewFriendActivity.class));
                break;
            case R.id.ll_groups:
                startActivity(new Intent(AddressBookActivity.this, GroupListActivity.class));
                break;
            case R.id.ll_broadcast:
                startActivity(new Intent(this, BroadcastListActivity.class));
                break;
            case R.id.ll_public:
                startActivity(new Intent(this, PublicServiceListActivity.class));
                break;
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_friend:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
        }
    }

    @Override
    public void onSuccess(Object data, String msg, int code) {
        // This assumes the helper delivers a List<FriendInfo>. ObjectUtils.isEmpty treats null and
        // an empty list alike: both show the empty view and hide the index bar.
        List<FriendInfo> friendInfoList = (List<FriendInfo>) data;

        // Clearing first makes each fetch replace the list rather than add to it. When there are
        // no friends, the list stays empty.
        mSelectFriendBeanList.clear();
        if (ObjectUtils.isEmpty(friendInfoList)) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mIndexBar.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            mIndexBar.setVisibility(View.VISIBLE);

            // Each FriendInfo is wrapped in a SelectFriendBean, the type that the adapter,
            // decoration and index bar all work with.
            for (int i = 0; i < friendInfoList.size(); i++) {
                SelectFriendBean selectFriendBean = new SelectFriendBean();
                selectFriendBean.setFriendInfo(friendInfoList.get(i));
                mSelectFriendBeanList.add(selectFriendBean);
            }
        }


        // The adapter holds the same list object, so this notification is enough to redraw it.
        mAdapter.notifyDataSetChanged();

        // The index bar and decoration are given the refilled list again, so their index letters
        // and sticky headers match the new entries.
        mIndexBar.setmSourceDatas(mSelectFriendBeanList)//设置数据
                .invalidate();
        decoration.setmDatas(mSelectFriendBeanList);
    }

    @Override
    public void onFailure(String msg, int code) {
        // A failed fetch is only logged; the previous list stays on screen.
        LogUtils.eTag(TAG, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoChangeEvent userInfoChangeEvent) {
        String changeType = userInfoChangeEvent.getChangeType();
        // All three handled change types do the same re-fetch, and any other type is ignored.
        if (changeType.equals("add_friend")) {//添加好友
            getFriends();
        } else if (changeType.equals("delete_friend")) {//删除好友
            getFriends();
        } else if (changeType.equals("change_remarks")) {//改备注
            getFriends();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public Model createModel() {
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
}
