/*
 * Shows two contact lists on one scrolling screen: a main list of PKeFriendBean entries and, in a
 * header above it, a list of NoPxinFriendBean entries with a search box. initData parses both
 * lists from JSON intent extras and drops header entries whose phone string also appears in the
 * main list. initView builds an adapter over each list, and each edit of the search box refills
 * the lists those adapters show from the full ones and toggles the empty-state labels. Tapping a
 * main entry opens a RongIM private chat; tapping a header entry opens a friend verification
 * screen.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.NoPxinFriendBean;
import com.fenlalor.pcn.entity.PKeFriendBean;
import com.fenlalor.pcn.ui.adapter.NoPCustomFriendAdapter;
import com.fenlalor.pcn.ui.adapter.PCustomFriendAdapter;
import com.fenlalor.pcn.utils.Utils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 伪客好友列表
 */
public class PCustomFriendActivity extends BaseActivity{

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;//伪客好友和非伪鑫好友列表
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * Backs the nested list inside the header view; built in initHeaderRv over mShowHeadList.
     */
    private NoPCustomFriendAdapter mHeaderAdapter;
    /**
     * Backs the outer RecyclerView and carries the header view added in initView, so the header
     * scrolls together with the main entries.
     */
    private PCustomFriendAdapter mPCustomFriendAdapter;
    private TextView head_nodata;
    private EditText edit_search;
    /**
     * pkeFilterPxinFriend trims this list itself, so a blank search restores only the entries left
     * after that filter.
     */
    private List<NoPxinFriendBean> mHeadList = new ArrayList<>();//手机本地通讯录 非伪鑫好友
    /**
     * The same list object is handed to mHeaderAdapter, so searching clears and refills it in
     * place rather than replacing it.
     */
    private List<NoPxinFriendBean> mShowHeadList = new ArrayList<>();//mHeadList数据去除同时也是伪鑫好友数据 展示非伪鑫好友
    private List<PKeFriendBean> mFriendPhoneList = new ArrayList<>();//所有伪客好友
    private List<PKeFriendBean>  mShowFriendPhoneList = new ArrayList<>();//展示伪客好友

    @Override
    protected void initData() {

        // A missing or empty extra leaves the matching list empty; otherwise Utils.jsonToBeanList
        // parses the JSON into beans.
        String phoneFriend = getIntent().getStringExtra("pk_friend");//非伪鑫好友
        String nodeFriend = getIntent().getStringExtra("pxin_friend_contacts");//伪客好友
        if (null != phoneFriend && !phoneFriend.equals("")){

            mHeadList  = Utils.jsonToBeanList(phoneFriend, NoPxinFriendBean.class);
        }
        if (null != nodeFriend && ! nodeFriend.equals("")){

            mFriendPhoneList  = Utils.jsonToBeanList(nodeFriend, PKeFriendBean.class);
            // Filled with the same entries, so clearing the display list during a search leaves
            // mFriendPhoneList intact for later restores.
            mShowFriendPhoneList.addAll(mFriendPhoneList);

        }
        // Runs only after both lists are parsed, since it compares header phones against the main
        // list.
        pkeFilterPxinFriend();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_p_custom_friend;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);//浅色状态栏
        mTopBar.setTitle(getString(R.string.str_pk_friend));
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01,R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The main adapter built next starts on mFriendPhoneList itself, and search later swaps in
        // mShowFriendPhoneList through setNewData; on a tap, creatorId is the chat target and
        // nodeCode, turned into a String by concatenation, is the third argument of
        // startPrivateChat.
        mRecyclerView.setLayoutManager(layoutManager);
        //填充伪客好友布局
        mPCustomFriendAdapter = new PCustomFriendAdapter(R.layout.item_p_custom_friend_1, mFriendPhoneList, (creatorId, nodeCode) -> {
            //creatorId 伪客好友user id 或者 nodeCode伪客好友的伪客号
            RongIM.getInstance().startPrivateChat(this, creatorId, nodeCode + "");
        });
        // The header layout holds the search box, the nested header list and its own empty label;
        // it is inflated without a parent so addHeaderView can attach it below.
        View headView = LayoutInflater.from(this).inflate(R.layout.header_p_custom_friend, null, false);
        RecyclerView headRecyclerView = headView.findViewById(R.id.rv_header);
        head_nodata = headView.findViewById(R.id.head_tv_nodata);
        edit_search = headView.findViewById(R.id.edit_search);
        //编辑监听
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only afterTextChanged acts: a blank or whitespace-only query restores both full
            // lists, and any other query keeps entries whose name contains it, or else whose
            // phones (header) or node id (main) contains it, compared case-sensitively and
            // untrimmed. For example typing "138" keeps a header entry with phones "13800000000"
            // even if its name lacks "138"; the else-if stops an entry matching both fields from
            // being added twice.
            @Override
            public void afterTextChanged(Editable s) {
                //s 为手输入 的内容，这里的代码是实时检测数据的变化
                if (s.toString().trim().length() == 0){
                    //清除搜索匹配内容
                    mShowHeadList.clear();
                    mShowFriendPhoneList.clear();
                    //添加完整内容
                    mShowHeadList.addAll(mHeadList);
                    mHeaderAdapter.setNewData(mShowHeadList);
                    //添加完整内容
                    mShowFriendPhoneList.addAll(mFriendPhoneList);
                    mPCustomFriendAdapter.setNewData(mShowFriendPhoneList);
                }else {
                    mShowHeadList.clear();
                    for (int i = 0 ; i < mHeadList.size(); i++){
                        if (mHeadList.get(i).getName().contains(s.toString())){
                            mShowHeadList.add(mHeadList.get(i));
                        }else if (mHeadList.get(i).getPhones().contains(s.toString())){
                            mShowHeadList.add(mHeadList.get(i));
                        }
                    }
                    //设置展示的内容
                    mHeaderAdapter.setNewData(mShowHeadList);
                    mShowFriendPhoneList.clear();
                    for (int i = 0 ; i < mFriendPhoneList.size(); i++){
                        if (mFriendPhoneList.get(i).getName().contains(s.toString())){
                            mShowFriendPhoneList.add(mFriendPhoneList.get(i));
                        }else if (mFriendPhoneList.get(i).getNodeid().contains(s.toString())){
                            mShowFriendPhoneList.add(mFriendPhoneList.get(i));
                        }
                    }
                    //设置展示的内容
                    mPCustomFriendAdapter.setNewData(mShowFriendPhoneList);
                }
                // The empty labels follow the filtered counts: head_nodata for the header list,
                // tv_nodata for the main list.
                if (mShowHeadList.size()>0){
                    head_nodata.setVisibility(View.GONE);
                }else {
                    head_nodata.setVisibility(View.VISIBLE);
                }
                if (mShowFriendPhoneList.size()>0){
                    tv_nodata.setVisibility(View.GONE);
                }else {
                    tv_nodata.setVisibility(View.VISIBLE);
                }
            }
        });
        // Creates mHeaderAdapter; the watcher above only uses it once the text changes.
        initHeaderRv(headRecyclerView);
        mPCustomFriendAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(mPCustomFriendAdapter);
        // The initial label state reads the lists filled by initData, so it reflects that data
        // only if initData has already run.
        if (mShowHeadList.size() > 0){
            head_nodata.setVisibility(View.GONE);
        }else {
            head_nodata.setVisibility(View.VISIBLE);
        }
        if (mShowFriendPhoneList.size() > 0){
            tv_nodata.setVisibility(View.GONE);
        }else {
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除搜索框焦点
     */
    @Override
    protected void clearEditTextFocus() {
        // edit_search is assigned in initView, so this relies on initView having run first.
        super.clearEditTextFocus();
        edit_search.clearFocus();
    }

    /**
     * 初始化非鑫脉好友列表
     * @param notPCustomFriendRecyclerView 非鑫脉好友列表
     */
    private void initHeaderRv(RecyclerView notPCustomFriendRecyclerView) {
        // Header rows come from mShowHeadList; a tap sends the row's phone number to
        // SendFriendOrGroupVerificationActivity under "intent_node_code", with "intent_type"
        // marking a friend verification.
        notPCustomFriendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mHeaderAdapter = new NoPCustomFriendAdapter(R.layout.item_p_custom_friend_1, mShowHeadList, phoneNumber -> {
            //发送好友验证
            Intent intent = new Intent(PCustomFriendActivity.this,SendFriendOrGroupVerificationActivity.class);
            intent.putExtra("intent_type", "intent_type_friend_verification");
            intent.putExtra("intent_node_code",phoneNumber);
            startActivity(intent);
        });
        notPCustomFriendRecyclerView.setAdapter(mHeaderAdapter);
    }

    /**
     * 过滤掉 非鑫脉好友中 手机号与伪客好友相同的数据
     */
    private void pkeFilterPxinFriend() {
        // An empty header list leaves mShowHeadList empty; an empty main list has nothing to
        // match, so every header entry is shown.
        if (mHeadList.size() > 0){
            if (mFriendPhoneList.size() == 0){
                mShowHeadList.addAll(mHeadList);
                return;
            }
            for (int i = 0 ; i < mHeadList.size(); i++){
                boolean isPxinFriend = false;//是否与此非伪鑫朋友在 伪客朋友表 匹配到 相同的手机号
                    String phones = mHeadList.get(i).getPhones();
                // Phones are compared as whole strings with equals, so partial matches do not
                // count; the scan goes on after a hit and the flag only records whether any entry
                // matched.
                for (int j = 0 ; j < mFriendPhoneList.size(); j++){
                    if (phones.equals(mFriendPhoneList.get(j).getPhones())){
                        isPxinFriend = true;
                    }
                }
                if (isPxinFriend){
                    mHeadList.get(i).setPkeAndPxin(true);
                }
            }

            //删除已经是鑫脉好友
            Iterator<NoPxinFriendBean> iterator =  mHeadList.iterator();
            // Removing through the iterator avoids the ConcurrentModificationException a list
            // remove inside the loop would raise. Example: header phones "111" and "222" with main
            // phones "222" flags and removes "222", leaving mShowHeadList with only "111".
            while (iterator.hasNext()){
                NoPxinFriendBean next = iterator.next();
                if (next.isPkeAndPxin()){
                    iterator.remove();
                }
            }
            mShowHeadList.addAll(mHeadList);

        }

    }

    /**
     * No model, presenter or view is used here; all three factories return null.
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
