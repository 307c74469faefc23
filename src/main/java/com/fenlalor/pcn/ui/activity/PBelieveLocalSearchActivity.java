/*
 * Searches locally cached contacts as the user types and shows the matches in a sectioned list.
 * initData loads all friend, group and broadcast rows from the greenDAO database on an IO thread
 * and collects the app's public service accounts from RongIM. These four source lists are then
 * read by the text watcher set up in initView. Each text change clears the previous results,
 * filters every source by substring match, and rebuilds mSectionList as header-plus-rows blocks in
 * a fixed order. Tapping a row dispatches on its tag, either to a personal details screen or to a
 * RongIM conversation.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.PBelieveSearchBean;
import com.fenlalor.pcn.entity.PBelieveSearchSection;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.ui.adapter.PBelieveSearchAdapter;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.PublicServiceProfileList;

import java.util.ArrayList;
import java.util.List;

public class PBelieveLocalSearchActivity extends BaseActivity {

    /**
     * Tags stored in each result bean; the click handler compares them with equals to choose where
     * a tapped row leads. Broadcast results built below are tagged GROUP_FLAG, so they take the
     * same path as groups.
     */
    public static final String FRIEND_FLAG = "friend_flag";
    public static final String GROUP_FLAG = "group_flag";
    public static final String BROADCAST_FLAG = "broadcast_flag";
    public static final String PUBLIC_FLAG = "public_flag";

    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.qmui_ll)
    QMUIRoundLinearLayout mQmuiLl;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ry_search_result)
    RecyclerView mRySearchResult;
    private PBelieveSearchAdapter mAdapter;
    /**
     * Handed to the adapter in initView and refilled in place by the text watcher, which then
     * calls notifyDataSetChanged; the click handler reads the tapped entry from this list by
     * position.
     */
    private List<PBelieveSearchSection> mSectionList = new ArrayList<>();
    /**
     * Full source lists, assigned on the IO thread by the task in initData. They stay null until
     * that task finishes, and the watcher's isEmpty checks treat null as empty, so typing before
     * the load completes yields no friend, group or broadcast matches.
     */
    private List<FriendInfo> mFriendInfoList;
    private List<GroupInfo> mGroupInfoList;
    private List<BroadcastInfo> mBroadcastInfoList;
    /**
     * Public service accounts from RongIM, appended in the getPublicServiceList callback; only
     * profiles of type APP_PUBLIC_SERVICE are kept.
     */
    private ArrayList<PublicServiceProfile> mPublicServiceProfileList = new ArrayList<>();
    /**
     * Per-keystroke match buffers, cleared at the start of every onTextChanged and then turned
     * into section rows.
     */
    private List<FriendInfo> mSearchFriendInfoList = new ArrayList<>();
    private List<GroupInfo> mSearchGroupInfoList = new ArrayList<>();
    private List<BroadcastInfo> mSearchBroadcastInfoList = new ArrayList<>();
    private ArrayList<PublicServiceProfile> mSearchPublicServiceProfileList = new ArrayList<>();
    /**
     * Holds the loading task; its onSuccess does nothing because doInBackground writes the results
     * straight into the fields.
     */
    private ThreadUtils.SimpleTask<Void> task;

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

    @Override
    public int getContentView() {
        return R.layout.activity_pbelieve_search;
    }

    @Override
    protected void initData() {
        // Each table is read whole with an unfiltered queryBuilder().list(); all filtering happens
        // later in memory on each keystroke.
        task = new ThreadUtils.SimpleTask<Void>() {

            @Nullable
            @Override
            public Void doInBackground() throws Throwable {
                mFriendInfoList = DBManager.getInstance(PBelieveLocalSearchActivity.this).getDaoSession().getFriendInfoDao().queryBuilder().list();
                mGroupInfoList = DBManager.getInstance(PBelieveLocalSearchActivity.this).getDaoSession().getGroupInfoDao().queryBuilder().list();
                mBroadcastInfoList = DBManager.getInstance(PBelieveLocalSearchActivity.this).getDaoSession().getBroadcastInfoDao().queryBuilder().list();
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void result) {

            }
        };
        // The database load runs off the main thread while the public service request below is
        // issued at the same time; neither waits for the other.
        ThreadUtils.executeByIo(task);
        RongIM.getInstance().getPublicServiceList(new RongIMClient.ResultCallback<PublicServiceProfileList>() {
            @Override
            public void onSuccess(PublicServiceProfileList profiles) {
                List<PublicServiceProfile> publicServiceDataList = profiles.getPublicServiceData();
                // isEmpty covers both a null and an empty list from the callback.
                if (!ObjectUtils.isEmpty(publicServiceDataList)) {
                    for (PublicServiceProfile profile : publicServiceDataList) {
                        // Other conversation types are dropped, matching the APP_PUBLIC_SERVICE
                        // conversation that is opened when such a row is tapped.
                        if (profile.getConversationType() == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
                            mPublicServiceProfileList.add(profile);
                        }
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mRySearchResult.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes a body layout for result rows and a head layout for section headers.
        mAdapter = new PBelieveSearchAdapter(R.layout.item_pbelieve_search_body, R.layout.item_pbelieve_search_head, mSectionList);
        mRySearchResult.setAdapter(mAdapter);
        // Shown while mSectionList is empty, that is before any typing and whenever a key matches
        // nothing.
        mAdapter.setEmptyView(getEmptyView(R.mipmap.nosearch, getResources().getString(R.string.str_no_search)));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header sections carry no bean (t is null), so taps on them are ignored by the
                // check below.
                PBelieveSearchSection pBelieveSearchSection = mSectionList.get(position);
                PBelieveSearchBean pBelieveSearchBean = pBelieveSearchSection.t;
                if (pBelieveSearchBean == null) {
                    return;
                }
                String flag = pBelieveSearchBean.getTag();
                String id = pBelieveSearchBean.getTargetId();
                String name = pBelieveSearchBean.getName();
                if (flag.equals(FRIEND_FLAG)) {//goto personal  detail
                    Intent intent = new Intent(PBelieveLocalSearchActivity.this, PersonalDetailsActivity.class);
                    // PersonalDetailsActivity is told to look the person up by node id.
                    intent.putExtra("intent_type", "intent_type_node_id");
                    intent.putExtra("INTENT_NODE_ID", id);
                    startActivity(intent);
                } else if (flag.equals(GROUP_FLAG) || flag.equals(BROADCAST_FLAG)) {//enter  in  group
                    RongIM.getInstance().startConversation(PBelieveLocalSearchActivity.this, Conversation.ConversationType.GROUP, id, name);
                } else if (flag.equals(PUBLIC_FLAG)) {
                    // Public service accounts open as APP_PUBLIC_SERVICE conversations with the
                    // profile's target id.
                    RongIM.getInstance().startConversation(PBelieveLocalSearchActivity.this, Conversation.ConversationType.APP_PUBLIC_SERVICE, id, name);
                }
            }
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Everything is reset before matching, so clearing the field leaves mSectionList
                // empty and the empty view reappears after the notify at the end.
                mSectionList.clear();
                mSearchFriendInfoList.clear();
                mSearchGroupInfoList.clear();
                mSearchBroadcastInfoList.clear();
                mSearchPublicServiceProfileList.clear();
                String searchKey = s.toString();
                if (!TextUtils.isEmpty(searchKey)) {
                    if (!ObjectUtils.isEmpty(mFriendInfoList)) {
                        for (int i = 0; i < mFriendInfoList.size(); i++) {
                            FriendInfo friendInfo = mFriendInfoList.get(i);
                            String nodeName = friendInfo.getNodename();
                            String nickName = friendInfo.getNickname();
                            String remarkName = friendInfo.getRemarks();
                            // A friend matches if any of node name, nickname or remark contains
                            // the key. String.contains is case-sensitive, so the key "an" matches
                            // a nickname "Joan" but not "Anna". Null or empty names are skipped
                            // rather than dereferenced.
                            if ((!TextUtils.isEmpty(nodeName) && nodeName.contains(searchKey)) ||
                                    (!TextUtils.isEmpty(nickName) && nickName.contains(searchKey)) ||
                                    (!TextUtils.isEmpty(remarkName) && remarkName.contains(searchKey))) {
                                mSearchFriendInfoList.add(friendInfo);
                            }
                        }
                    }
                    if (!ObjectUtils.isEmpty(mGroupInfoList)) {
                        for (int i = 0; i < mGroupInfoList.size(); i++) {
                            GroupInfo groupInfo = mGroupInfoList.get(i);
                            String groupName = groupInfo.getGroupname();
                            // Groups match on group name only.
                            if (!TextUtils.isEmpty(groupName) && groupName.contains(searchKey)) {
                                mSearchGroupInfoList.add(groupInfo);
                            }
                        }
                    }
                    if (!ObjectUtils.isEmpty(mBroadcastInfoList)) {
                        for (int i = 0; i < mBroadcastInfoList.size(); i++) {
                            BroadcastInfo broadcastInfo = mBroadcastInfoList.get(i);
                            String groupName = broadcastInfo.getGroupname();
                            // Broadcasts likewise match on group name only.
                            if (!TextUtils.isEmpty(groupName) && groupName.contains(searchKey)) {
                                mSearchBroadcastInfoList.add(broadcastInfo);
                            }
                        }
                    }
                    if (!ObjectUtils.isEmpty(mPublicServiceProfileList)) {
                        for (int i = 0; i < mPublicServiceProfileList.size(); i++) {
                            PublicServiceProfile profile = mPublicServiceProfileList.get(i);
                            String name = profile.getName();
                            // Public service accounts match on profile name.
                            if (!TextUtils.isEmpty(name) && name.contains(searchKey)) {
                                mSearchPublicServiceProfileList.add(profile);
                            }
                        }
                    }
                    // The loop index fixes the section order: friends, groups, broadcasts, then
                    // public services. A category with no matches adds neither a header nor rows.
                    for (int i = 0; i < 4; i++) {
                        switch (i) {
                            case 0:
                                if (!ObjectUtils.isEmpty(mSearchFriendInfoList)) {
                                    // A header entry is built with the true flag and a title, and
                                    // each match follows it as a bean-carrying row. With two
                                    // friend matches and one group match, the list becomes header,
                                    // friend, friend, header, group.
                                    PBelieveSearchSection section = new PBelieveSearchSection(true, getResources().getString(R.string.str_search_friend_result));
                                    mSectionList.add(section);
                                    for (int j = 0; j < mSearchFriendInfoList.size(); j++) {
                                        FriendInfo friendInfo = mSearchFriendInfoList.get(j);
                                        // Friend rows use the node id as target id, which the
                                        // click handler forwards as INTENT_NODE_ID; the displayed
                                        // name comes from PBelieveHelper.getName.
                                        PBelieveSearchSection result = new PBelieveSearchSection(new PBelieveSearchBean(FRIEND_FLAG, friendInfo.getNodeid(), friendInfo.getAppphoto(), PBelieveHelper.getName(friendInfo)));
                                        mSectionList.add(result);
                                    }
                                }
                                break;
                            case 1:
                                if (!ObjectUtils.isEmpty(mSearchGroupInfoList)) {
                                    PBelieveSearchSection section = new PBelieveSearchSection(true, getResources().getString(R.string.str_search_group_result));
                                    mSectionList.add(section);
                                    for (int j = 0; j < mSearchGroupInfoList.size(); j++) {
                                        GroupInfo groupInfo = mSearchGroupInfoList.get(j);
                                        PBelieveSearchSection result = new PBelieveSearchSection(new PBelieveSearchBean(GROUP_FLAG, groupInfo.getId(), groupInfo.getGrouppicfull(), groupInfo.getGroupname()));
                                        mSectionList.add(result);
                                    }
                                }
                                break;
                            case 2:
                                if (!ObjectUtils.isEmpty(mSearchBroadcastInfoList)) {
                                    PBelieveSearchSection section = new PBelieveSearchSection(true, getResources().getString(R.string.str_broadcast));
                                    mSectionList.add(section);
                                    for (int j = 0; j < mSearchBroadcastInfoList.size(); j++) {
                                        BroadcastInfo broadcastInfo = mSearchBroadcastInfoList.get(j);
                                        // Broadcast rows are tagged GROUP_FLAG, so a tap opens
                                        // them as GROUP conversations by id, exactly like groups.
                                        PBelieveSearchSection result = new PBelieveSearchSection(new PBelieveSearchBean(GROUP_FLAG, broadcastInfo.getId(), broadcastInfo.getGrouppicfull(), broadcastInfo.getGroupname()));
                                        mSectionList.add(result);
                                    }
                                }
                                break;
                            case 3:
                                if (!ObjectUtils.isEmpty(mSearchPublicServiceProfileList)) {
                                    PBelieveSearchSection section = new PBelieveSearchSection(true, getResources().getString(R.string.str_public_service));
                                    mSectionList.add(section);
                                    for (int j = 0; j < mSearchPublicServiceProfileList.size(); j++) {
                                        PublicServiceProfile profile = mSearchPublicServiceProfileList.get(j);
                                        // Public service rows carry the profile's target id and
                                        // its portrait URI converted to a string.
                                        PBelieveSearchSection result = new PBelieveSearchSection(new PBelieveSearchBean(PUBLIC_FLAG, profile.getTargetId(), profile.getPortraitUri().toString(), profile.getName()));
                                        mSectionList.add(result);
                                    }
                                }
                                break;
                        }
                    }
                }
                // Runs on every change, including when the key is empty and nothing was added.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
