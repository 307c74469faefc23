/*
 * Shows the phone's contacts as an alphabetically indexed, searchable list and lets the user
 * invite contacts who are not yet app users. Once READ_CONTACTS is granted (in initData, or in
 * onResume after the user grants it in settings), initContactList reads the numbers, keeps those
 * that pass Utils.isPhone, sorts them and sends the joined numbers to the presenter twice. The
 * presenter answers through pxinFriend and pKeFriend, which mark matching contacts as app users
 * and fill the horizontal header strip. mSelectFriendBeanList holds every contact and
 * mShowSelectFriendBeanList holds the search-filtered subset that the adapter, index bar and
 * decoration display. allPhoneCheck must run after each change to that subset so the invite-all
 * button matches it.
 */
package com.fenlalor.pcn.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.PKeFriendBean;
import com.fenlalor.pcn.entity.SelectFriendBean;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.mvp.model.AddressListModel;
import com.fenlalor.pcn.mvp.presenter.AddressListPresenterImpl;
import com.fenlalor.pcn.mvp.view.AddressListView;
import com.fenlalor.pcn.ui.adapter.AddressListAdapter;
import com.fenlalor.pcn.ui.adapter.AddressListHeaderAdapter;
import com.fenlalor.pcn.utils.PermissionPageUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.wavesidebarview.LetterComparator;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is its own AddressListView, so presenter results come back here through pxinFriend,
 * pKeFriend and invitationSuccess.
 */
public class AddressListActivity extends BaseActivity<AddressListModel, AddressListView, AddressListPresenterImpl> implements AddressListView {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;//显示右边A、B、C、D 右侧边栏导航区域
    @BindView(R.id.tv_choose)
    TextView mTvChoose;//显示已选中
    @BindView(R.id.tv_invite_all)
    TextView tv_invite_all;
    @BindView(R.id.view_empty)
    View view_empty;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView mHeaderRv;//P-K好友顶部列表
    private QMUIRoundRelativeLayout mQmRlSearch; //搜索框
    private TextView mTvMore; //邀请更多好友
    private EditText mEditSearch; //输入关键字搜索
    private AddressListHeaderAdapter mHeaderAdapter;
    private AddressListAdapter mAdapter;
    private RxPermissions mRxPermissions;
    /**
     * Set once contacts have been loaded. Because initContactList appends without clearing,
     * onResume checks this flag so that contacts are never loaded, and so duplicated, a second
     * time.
     */
    private boolean isPermissions = false;

    /**
     * Header strip data: up to three P-K friends followed by one empty PKeFriendBean that renders
     * as the invite icon. The strip's click handler relies on that placeholder always being last.
     */
    private List<PKeFriendBean> mShowPKeFriendList = new ArrayList<>();
    private List<PKeFriendBean> mPKeFriendList = new ArrayList<>(); //所有P-K好友数据
    private List<SelectFriendBean> mSelectFriendBeanList = new ArrayList<>(); //所有好友数据
    private List<SelectFriendBean> mShowSelectFriendBeanList = new ArrayList<>(); //需要展示数据
    /**
     * Numbers in the same sorted order as mSelectFriendBeanList, rebuilt in initContactList and
     * joined by getPhoneSplicing.
     */
    private List<String> mPhoneListStr = new ArrayList<>();  //通讯录所有手机号列表
    private ArrayList<PKeFriendBean> mPXinFriendList = new ArrayList<>(); //所有P信好友数据
    /**
     * Recomputed for the shown list on every search and server response.
     */
    private boolean isAllPcnUser = false;

    /**
     * RxPermissions delivers the result to the subscriber. A grant loads the contacts, and a
     * denial opens the dialog that offers the system permission page.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData() {
        mSelectFriendBeanList = new ArrayList<>();
        mRxPermissions = new RxPermissions(this);
        mRxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(granted -> {
                    if (granted) {
                        initContactList();
                        isPermissions = true;
                    } else {
                        showNoPermissionDialog();
                        isPermissions = false;
                    }
                });
    }

    @Override
    public void initView() {
        tv_tip.setText("暂未获取联系人");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mTopBar.setTitle(getString(R.string.str_addressbook));
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This covers a user who denied at first and then granted the permission in the settings
        // page opened from the no-permission dialog.
        if (!Utils.lacksPermission(this,Manifest.permission.READ_CONTACTS)){
            if (!isPermissions){
                initContactList();
                isPermissions = true;
            }
        }
    }

    /**
     * Extends the base behaviour to the search box, which sits inside the list header rather than
     * in the activity layout.
     */
    @Override
    protected void clearEditTextFocus() {
        super.clearEditTextFocus();
        mEditSearch.clearFocus();
    }

    /**
     * 初始化RecycleView
     */
    private void initRecycleView() {
        linearLayoutManager = new LinearLayoutManager(this);
        // The decoration draws sticky letter headers from mShowSelectFriendBeanList. Because that
        // same list instance is only ever cleared and refilled, the decoration and the index bar
        // follow search results without being rebuilt. The header count of 1 accounts for the
        // header view added to the adapter below.
        SuspensionDecoration mDecoration = new SuspensionDecoration(this, mShowSelectFriendBeanList);
        mDecoration.setHeaderViewCount(1);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(mDecoration);

        //添加List的头部布局
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_address_list, null, false);
        mHeaderRv = headerView.findViewById(R.id.rv_header);
        mQmRlSearch = headerView.findViewById(R.id.qmui_rl);
        mTvMore = headerView.findViewById(R.id.tv_more);
        mEditSearch = headerView.findViewById(R.id.edit_search);

        initHeaderRv(mHeaderRv);

        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query restores the full contact list.
                if (s.toString().length() == 0){
                    //输入框为空时
                    mShowSelectFriendBeanList.clear();
                    mShowSelectFriendBeanList.addAll(mSelectFriendBeanList);
                    mAdapter.setNewData(mShowSelectFriendBeanList);
                } else {
                    //搜索框,手机号或用户名搜索
                    mShowSelectFriendBeanList.clear();
                    // Case-sensitive substring match on the nickname first, then on the number.
                    // The else-if adds each contact at most once, so the query "138" matches a
                    // contact numbered "13800001111" even if its name also contains "138".
                    for (int i = 0; i < mSelectFriendBeanList.size(); i++) {
                        if (mSelectFriendBeanList.get(i).getFriendInfo().getNickname().contains(s)){
                            mShowSelectFriendBeanList.add(mSelectFriendBeanList.get(i));
                        } else if (mSelectFriendBeanList.get(i).getFriendInfo().getMobileno().contains(s)){
                            mShowSelectFriendBeanList.add(mSelectFriendBeanList.get(i));
                        }
                    }
                    mAdapter.setNewData(mShowSelectFriendBeanList);
                }
                // The invite-all button is shown only when there are results and at least one of
                // them is not an app user. The empty-state view appears only when nothing matches.
                allPhoneCheck();
                if (mShowSelectFriendBeanList.size() > 0){
                    if (isAllPcnUser){
                        tv_invite_all.setVisibility(View.GONE);
                    } else {
                        tv_invite_all.setVisibility(View.VISIBLE);
                    }
                    view_empty.setVisibility(View.GONE);
                }else {
                    tv_invite_all.setVisibility(View.GONE);
                    view_empty.setVisibility(View.VISIBLE);
                }
            }
        });

        // Hands both friend lists to PCustomFriendActivity as JSON strings.
        mTvMore.setOnClickListener(view -> {
            Intent intent = new Intent(this, PCustomFriendActivity.class);
            intent.putExtra("pk_friend", new Gson().toJson(mPKeFriendList));
            intent.putExtra("pxin_friend_contacts", new Gson().toJson(mPXinFriendList));
            startActivity(intent);
        });

        // The header count keeps letter jumps from the side bar aligned past the header row.
        mIndexBar.setNeedRealIndex(false)
                .setmLayoutManager(linearLayoutManager)
                .setHeaderViewCount(1);

        mIndexBar.setmSourceDatas(mShowSelectFriendBeanList)
                .invalidate();

        //初始化adapter
        mAdapter = new AddressListAdapter(R.layout.item_address_list, mSelectFriendBeanList);
        mAdapter.addHeaderView(headerView);
        //添加邀请监听
        mAdapter.setOnInvitationListener(new AddressListAdapter.onInvitationListener() {
            @Override
            public void onInvitation(String phone) {
                // Mode 0 is a single-number invite, so the dialog shows the confirm tip text
                // instead of the sync text.
                showInviteConfirmDialog(0, "" + phone);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 初始化顶部RecycleView
     */
    private void initHeaderRv(RecyclerView mHeaderRv) {
        mHeaderRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mHeaderAdapter = new AddressListHeaderAdapter(R.layout.item_address_list_header);
        mHeaderRv.setAdapter(mHeaderAdapter);
        //最后一项为邀请好友的图标
        PKeFriendBean bean = new PKeFriendBean();
        mShowPKeFriendList.add(bean);
        mHeaderAdapter.setNewData(mShowPKeFriendList);

        mHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == mShowPKeFriendList.size() - 1) {
                    // Only the last item, the placeholder, reacts to taps: it opens
                    // InvitationFriendActivity with every contact as JSON.
                    InvitationFriendActivity.actionStart(AddressListActivity.this, new Gson().toJson(mSelectFriendBeanList));
                }
            }
        });
    }

    /**
     * 初始化手机所存通讯录
     */
    private void initContactList() {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Only the number and display name columns are read. The Phone table has one row per
        // number, so a contact with two numbers becomes two list entries. A null cursor is treated
        // as missing permission.
        Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            showNoPermissionDialog();
            return;
        }
        while (cursor.moveToNext()) {
            SelectFriendBean bean = new SelectFriendBean();
            FriendInfo friendInfo = new FriendInfo();
            friendInfo.setMobileno(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
            friendInfo.setNickname(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
            bean.setInitials(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
            bean.setFriendInfo(friendInfo);
            // The "" + prefix turns a null number into the string "null", so isPhone always gets a
            // non-null value. Rows that fail the check are dropped.
            if (Utils.isPhone("" + cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)))) {
                mSelectFriendBeanList.add(bean);
            }
        }
        cursor.close();
        if (mSelectFriendBeanList.size() > 0) {
            //按首字母排序
            Collections.sort(mSelectFriendBeanList, new LetterComparator());
            //获取手机号列表
            mPhoneListStr.clear();
            for (int i = 0; i < mSelectFriendBeanList.size(); i++) {
                String phone = mSelectFriendBeanList.get(i).getFriendInfo().getMobileno();
                mPhoneListStr.add(phone);
            }

            mShowSelectFriendBeanList.clear();
            mShowSelectFriendBeanList.addAll(mSelectFriendBeanList);

            // The index bar and adapter are updated only once initRecycleView has created the
            // adapter.
            if (mAdapter != null) {
                mIndexBar.setNeedRealIndex(false)
                        .setmLayoutManager(linearLayoutManager);
                mIndexBar.setmSourceDatas(mShowSelectFriendBeanList)
                        .invalidate();
                mAdapter.setNewData(mShowSelectFriendBeanList);
            }
        }

        // With at least one number, both lookups receive the same joined string. Each response
        // then updates the list on its own in pxinFriend or pKeFriend.
        if (mPhoneListStr.size() == 0){
            tv_invite_all.setVisibility(View.GONE);
            view_empty.setVisibility(View.VISIBLE);
        } else {
            tv_invite_all.setVisibility(View.VISIBLE);
            presenter.getPxinFriend(getPhoneSplicing());
            presenter.getPKeFriend(getPhoneSplicing());
            view_empty.setVisibility(View.GONE);
        }
    }

    /**
     * 手机号拼接
     */
    private String getPhoneSplicing(){
        // Joins the numbers with "|" and removes the trailing separator: ["138", "139"] becomes
        // "138|139|" and then "138|139". The list must not be empty, or deleteCharAt(-1) throws;
        // the only caller checks this first.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mPhoneListStr.size(); i++) {
            stringBuffer.append(mPhoneListStr.get(i));
            stringBuffer.append("|");
        }
        stringBuffer.deleteCharAt(stringBuffer.length()-1);
        return stringBuffer.toString();
    }

    @Override
    public AddressListModel createModel() {
        return new AddressListModel();
    }

    @Override
    public AddressListPresenterImpl createPresenter() {
        return new AddressListPresenterImpl(this);
    }

    @Override
    public AddressListView createView() {
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_address_list;
    }

    @OnClick({R.id.tv_invite_all})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_invite_all:
                // The guard looks at all contacts, but the invite covers only the non-app users in
                // the currently shown, search-filtered list. For example, shown entries A (app
                // user), B "139" and C "137" produce "139|137". If every shown contact is an app
                // user, the break skips the dialog.
                if (mSelectFriendBeanList.size() == 0){
                    ToastUtils.showShort("暂无通讯录好友");
                } else {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < mShowSelectFriendBeanList.size(); i++) {
                        if (mShowSelectFriendBeanList.get(i).isPCNUser() == false){
                            stringBuffer.append(mShowSelectFriendBeanList.get(i).getFriendInfo().getMobileno());
                            stringBuffer.append("|");
                        }
                    }
                    //没有可邀请的手机号
                    if (stringBuffer.length() == 0){
                        break;
                    }
                    stringBuffer.deleteCharAt(stringBuffer.length()-1);
                    showInviteConfirmDialog(1,""+stringBuffer.toString());
                }
                break;
        }
    }

    /**
     * Also hides invite-all. The dialog has a transparent window background and ignores touches
     * outside it. Confirm opens the system permission page through PermissionPageUtils.
     */
    private void showNoPermissionDialog() {
        tv_invite_all.setVisibility(View.GONE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_no_permission_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(AddressListActivity.this);
                permissionPageUtils.jumpPermissionPage();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Width is three quarters of the screen, computed with integer division first: 1080 / 4 *
        // 3 = 270 * 3 = 810 pixels.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * phoneCount is a mode flag, not a count: 1 selects the sync text used for bulk invites, and
     * any other value selects the single-invite tip. phone may be one number or several joined
     * with "|", and it is passed unchanged to presenter.invitationFriend on confirm.
     */
    private void showInviteConfirmDialog(int phoneCount, String phone){
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invite_p_confirm_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_content = view.findViewById(R.id.tv_content);
        if (phoneCount == 1){
            tv_content.setText(getString(R.string.address_list_sysc));
        } else {
            tv_content.setText(getString(R.string.address_list_invite_confirm_tip));
        }
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.invitationFriend(""+phone);
                dialog.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 邀请成功
     */
    @Override
    public void invitationSuccess() {
        ToastUtils.showShort("邀请成功");
    }

    /**
     * 判断所有的通讯录是不是都是P信用户
     */
    private void allPhoneCheck(){
        // Counts the shown contacts marked as app users; matching the list size means all of them
        // are. An empty list gives 0 == 0, so it counts as all app users and the button is hidden.
        // This method can only hide the button; showing it is left to the callers.
        int i=0;
        for (int n = 0; n < mShowSelectFriendBeanList.size(); n++) {
            if (mShowSelectFriendBeanList.get(n).isPCNUser()){
                i++;
            }
        }
        if (i == mShowSelectFriendBeanList.size()){
            isAllPcnUser = true;
            tv_invite_all.setVisibility(View.GONE);
        } else {
            isAllPcnUser = false;
        }
    }

    /**
     * 加载Pxin好友
     */
    @Override
    public void pxinFriend(ArrayList<PKeFriendBean> list) {
        // Responses accumulate in mPXinFriendList rather than replacing it.
        mPXinFriendList.addAll(list);
        if (mPXinFriendList.size() > 0){
            // The shown list holds the same entries as the full list, so marking the full list
            // updates both.
            for (int i = 0; i < mSelectFriendBeanList.size(); i++) {
                // Matching is exact string equality, so "138 0000 1111" in the contacts does not
                // match "13800001111" from the server. The first match sets the app-user flag,
                // grade and photo.
                String phone = mSelectFriendBeanList.get(i).getFriendInfo().getMobileno();
                for (int n = 0; n < mPXinFriendList.size(); n++) {
                    if (phone.equals(mPXinFriendList.get(n).getPhones())){
                        mSelectFriendBeanList.get(i).setPCNUser(true);
                        mSelectFriendBeanList.get(i).setGradename(mPXinFriendList.get(n).getGradename());
                        mSelectFriendBeanList.get(i).setPhoto(list.get(n).getPhoto());
                        break;
                    }
                }
            }
            //加载列表数据
            mAdapter.setNewData(mShowSelectFriendBeanList);
            allPhoneCheck();
        }
    }

    /**
     * 加载P-K好友
     */
    @Override
    public void pKeFriend(ArrayList<PKeFriendBean> list) {
        // The header takes the first min(3, size) friends plus the invite placeholder: 5 friends
        // give 3 entries and the icon, 2 friends give 2 entries and the icon. If the response is
        // empty, the strip keeps only the placeholder from initHeaderRv.
        mPKeFriendList.addAll(list);
        if (!ObjectUtils.isEmpty(mPKeFriendList)){
            //发布P-K好友
            mShowPKeFriendList.clear();
            int length = 3;
            if (mPKeFriendList.size() <= 3){
                //当数量不足3个时,
                length = mPKeFriendList.size();
            }
            for (int i = 0; i < length; i++) {
                PKeFriendBean pKeFriendBean = mPKeFriendList.get(i);
                mShowPKeFriendList.add(pKeFriendBean);
            }
            //最后一个展示邀请好友的图标
            PKeFriendBean bean = new PKeFriendBean();
            mShowPKeFriendList.add(bean);
            mHeaderAdapter.setNewData(mShowPKeFriendList);

            // Unlike pxinFriend, this matches only against the entries in this response, using the
            // same exact number comparison.
            for (int i = 0; i < mSelectFriendBeanList.size(); i++) {
                String phone = mSelectFriendBeanList.get(i).getFriendInfo().getMobileno();
                for (int n = 0; n < list.size(); n++) {
                    if (phone.equals(list.get(n).getPhones())){
                        mSelectFriendBeanList.get(i).setPCNUser(true);
                        mSelectFriendBeanList.get(i).setGradename(list.get(n).getGradename());
                        mSelectFriendBeanList.get(i).setPhoto(list.get(n).getPhoto());
                        break;
                    }
                }
            }
            //加载列表数据
            mAdapter.setNewData(mShowSelectFriendBeanList);
            allPhoneCheck();
        }
    }
}
