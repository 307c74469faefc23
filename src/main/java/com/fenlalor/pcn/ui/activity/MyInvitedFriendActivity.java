/*
 * Shows the user's invited friends as a six-column grid of per-grade counts above a vertical list
 * of invited users. Both are filled from one InvitationUserBean. initView builds both adapters
 * over two lists the activity owns and then asks the presenter to load. The result arrives through
 * showInviteUser, which appends into those same lists and notifies the adapters. The activity
 * serves as its own MVP view through createView.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.mvp.model.MyInvitedFriendModel;
import com.fenlalor.pcn.mvp.presenter.MyInvitedFriendPresenterImpl;
import com.fenlalor.pcn.mvp.view.MyInvitedFriendView;
import com.fenlalor.pcn.ui.adapter.InviteFriendGradeAdapter;
import com.fenlalor.pcn.ui.adapter.InviterFriendAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyInvitedFriendActivity extends BaseActivity<MyInvitedFriendModel, MyInvitedFriendView, MyInvitedFriendPresenterImpl> implements MyInvitedFriendView {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R.id.ry_friend_grade)
    RecyclerView mRyFriendGrade;
    @BindView(R.id.ry_invite_friend)
    RecyclerView mRyInviteFriend;
    private InviteFriendGradeAdapter mGradeAdapter;
    private InviterFriendAdapter mInviterFriendAdapter;

    /**
     * The adapters are constructed on these exact list instances, so data must be added to them in
     * place. Assigning new lists would leave the adapters showing the old ones.
     */
    private List<InvitationUserBean.EachgradecountBean> mEachgradecountBeans = new ArrayList<>();
    private List<InvitationUserBean.UserinfolistBean> mUserinfolistBeans = new ArrayList<>();

    @Override
    public MyInvitedFriendModel createModel() {
        return new MyInvitedFriendModel();
    }

    @Override
    public MyInvitedFriendPresenterImpl createPresenter() {
        return new MyInvitedFriendPresenterImpl(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_invited_friend;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
        // Grade counts are laid out six per row; a seventh grade entry would wrap to a second row.
        mRyFriendGrade.setLayoutManager(new GridLayoutManager(this, 6));
        mRyInviteFriend.setLayoutManager(new LinearLayoutManager(this));
        mGradeAdapter = new InviteFriendGradeAdapter(R.layout.item_my_invite_friend_grade, mEachgradecountBeans);
        mRyFriendGrade.setAdapter(mGradeAdapter);
        mInviterFriendAdapter = new InviterFriendAdapter(R.layout.item_my_invited_friend, mUserinfolistBeans);
        mRyInviteFriend.setAdapter(mInviterFriendAdapter);
        // The empty view appears in the user list while mUserinfolistBeans has no items, including
        // before any data has loaded.
        mInviterFriendAdapter.setEmptyView(getEmptyView(R.mipmap.nofriend_groupchat, getResources().getString(R.string.str_no_friend_go_add)));
        // The load request comes last so that both adapters exist by the time showInviteUser
        // notifies them.
        presenter.getMyInvitedFriend();
    }

    @Override
    protected void initData() {

    }

    private void initTopBar() {
        mTopbar.setTitle(getResources().getString(R.string.str_my_invited_friend));
        mTopbar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(
                view -> finish()
        );
    }

    @Override
    public void showInviteUser(InvitationUserBean bean) {
        // Either list in the bean may be null or empty. ObjectUtils.isEmpty covers both cases, and
        // then that section is left untouched.
        List<InvitationUserBean.EachgradecountBean> eachgradecount = bean.getEachgradecount();
        List<InvitationUserBean.UserinfolistBean> userinfolist = bean.getUserinfolist();
        if (!ObjectUtils.isEmpty(eachgradecount)) {
            // addAll appends to whatever is already shown rather than replacing it, so each call
            // to showInviteUser adds its rows on top of earlier ones.
            mEachgradecountBeans.addAll(eachgradecount);
            mGradeAdapter.notifyDataSetChanged();
        }
        if (!ObjectUtils.isEmpty(userinfolist)) {
            mUserinfolistBeans.addAll(userinfolist);
            mInviterFriendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public MyInvitedFriendView createView() {
        return this;
    }
}
