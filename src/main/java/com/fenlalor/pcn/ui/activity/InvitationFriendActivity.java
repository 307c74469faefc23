/*
 * Shows contacts passed in as JSON. The user ticks those not flagged as P信 users, and their phone
 * numbers go to the presenter as one invitation. mFriendList holds every contact, and mShowList
 * holds the filtered rows the adapter shows. The selection flag lives on the bean objects shared
 * by both lists, so it survives re-filtering. Every change ends in updateChoose, which recounts
 * the visible rows and refreshes the counter, the select-all box, the empty view and the bottom
 * bar. When the presenter calls invitationSuccess, the screen shows a toast and closes.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.nanchen.wavesidebar.WaveSideBarView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.PKeFriendBean;
import com.fenlalor.pcn.entity.SelectFriendBean;
import com.fenlalor.pcn.mvp.model.AddressListModel;
import com.fenlalor.pcn.mvp.presenter.AddressListPresenterImpl;
import com.fenlalor.pcn.mvp.view.AddressListView;
import com.fenlalor.pcn.ui.adapter.InvitationFriendAdapter;
import com.fenlalor.pcn.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键邀请：通讯录联系人列表（来自 AddressListActivity），勾选非P信用户后发送邀请。
 */
public class InvitationFriendActivity extends BaseActivity<AddressListModel, AddressListView, AddressListPresenterImpl> implements AddressListView {

    private static final String FRIEND_LIST = "friend_list";

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.ry_friend)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.search)
    EditText mSearchEditText;
    @BindView(R.id.side_bar)
    WaveSideBarView mWaveSideBarView;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.view_empty)
    View view_empty;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Holds every contact decoded from the intent; the search handler rebuilds mShowList from it.
     */
    private List<SelectFriendBean> mFriendList = new ArrayList<>(); //全部联系人
    /**
     * The adapter is built on this list, and the listeners index it with adapter positions, so it
     * must always hold the displayed rows in display order.
     */
    private List<SelectFriendBean> mShowList = new ArrayList<>(); //搜索后展示的联系人
    private InvitationFriendAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * @param friendListJson SelectFriendBean 列表的 JSON
     */
    public static void actionStart(Context context, String friendListJson) {
        Intent intent = new Intent(context, InvitationFriendActivity.class);
        intent.putExtra(FRIEND_LIST, friendListJson);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_invitation_friend;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.setTitle(getString(R.string.str_invitation_friend));
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        tv_tip.setText(getString(R.string.str_invitation_no_contacts));

        String json = getIntent().getStringExtra(FRIEND_LIST);
        // Without the extra the list stays empty, and updateChoose shows the empty view and hides
        // the bottom bar.
        if (json != null) {
            mFriendList = Utils.jsonToBeanList(json, SelectFriendBean.class);
        }
        // Starts as every contact, in the order given by the JSON.
        mShowList.addAll(mFriendList);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new InvitationFriendAdapter(R.layout.item_invitation_friend, mShowList);
        // Flips the flag on the bean at that position of mShowList, then refreshes only that row
        // and the counters.
        mAdapter.setOnMultipleSelectListener((position, mobileno) -> {
            SelectFriendBean bean = mShowList.get(position);
            bean.setSelector(!bean.isSelector());
            mAdapter.notifyItemChanged(position);
            updateChoose();
        });
        mRecyclerView.setAdapter(mAdapter);

        mWaveSideBarView.setOnTouchLetterChangeListener(letter -> {
            // Scrolls so the first visible contact whose initials equal the touched letter sits at
            // the top. If no contact matches, the list does not move.
            for (int i = 0; i < mShowList.size(); i++) {
                if (letter.equals(mShowList.get(i).getInitials())) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 按姓名或手机号过滤
                String key = s.toString().trim();
                // Rebuilt from mFriendList on each edit, so clearing the search brings back hidden
                // contacts with their earlier ticks.
                mShowList.clear();
                for (SelectFriendBean bean : mFriendList) {
                    // A key that is empty after trimming keeps everyone. Prefixing "" turns a null
                    // nickname or number into the text "null", so contains never gets null.
                    // Example: the key "138" keeps a contact whose number contains 138.
                    if (key.isEmpty() || ("" + bean.getFriendInfo().getNickname()).contains(key)
                            || ("" + bean.getFriendInfo().getMobileno()).contains(key)) {
                        mShowList.add(bean);
                    }
                }
                mAdapter.setData(mShowList);
                updateChoose();
            }
        });
        updateChoose();
    }

    @Override
    protected void initData() {

    }

    /**
     * 刷新已选人数、全选状态和空页面
     */
    private void updateChoose() {
        // Only visible rows that are not P信 users count. P信 users are neither selectable nor
        // counted as selected.
        int selectable = 0;
        int selected = 0;
        for (SelectFriendBean bean : mShowList) {
            if (!bean.isPCNUser()) {
                selectable++;
                if (bean.isSelector()) {
                    selected++;
                }
            }
        }
        tv_choose.setText(getString(R.string.str_invite_selected, selected));
        // Checked only when at least one row is selectable and all of them are selected. Example:
        // 3 selectable and 3 selected gives checked; 0 selectable gives unchecked and hides the
        // bottom bar.
        checkbox.setChecked(selectable > 0 && selected == selectable);
        view_empty.setVisibility(mShowList.isEmpty() ? View.VISIBLE : View.GONE);
        rl_bottom.setVisibility(selectable == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_choose, R.id.checkbox})
    public void onClick(View view) {
        switch (view.getId()) {
            // By the time this handler runs, the tap has already toggled the checkbox, so its new
            // state is applied to the rows.
            case R.id.checkbox:
                // 全选 / 取消全选（只针对非P信用户）
                for (SelectFriendBean bean : mShowList) {
                    if (!bean.isPCNUser()) {
                        bean.setSelector(checkbox.isChecked());
                    }
                }
                mAdapter.notifyDataSetChanged();
                updateChoose();
                break;
            case R.id.tv_choose:
                // Builds the numbers from visible rows only, so ticked contacts hidden by the
                // current search are not invited. Two picks give "n1|n2".
                StringBuilder phones = new StringBuilder();
                for (SelectFriendBean bean : mShowList) {
                    if (!bean.isPCNUser() && bean.isSelector()) {
                        if (phones.length() > 0) {
                            phones.append("|");
                        }
                        phones.append(bean.getFriendInfo().getMobileno());
                    }
                }
                // With nothing picked, a toast appears and the presenter is not called.
                if (phones.length() == 0) {
                    ToastUtils.showShort(getString(R.string.str_invite_select_first));
                } else {
                    presenter.invitationFriend(phones.toString());
                }
                break;
        }
    }

    @Override
    public void invitationSuccess() {
        ToastUtils.showShort("邀请成功");
        finish();
    }

    @Override
    public void pKeFriend(ArrayList<PKeFriendBean> list) {

    }

    @Override
    public void pxinFriend(ArrayList<PKeFriendBean> list) {

    }

    @Override
    public AddressListModel createModel() {
        return new AddressListModel();
    }

    @Override
    public AddressListView createView() {
        // This activity is its own AddressListView, so presenter results such as invitationSuccess
        // arrive here.
        return this;
    }

    @Override
    public AddressListPresenterImpl createPresenter() {
        return new AddressListPresenterImpl(this);
    }
}
