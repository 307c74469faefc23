/*
 * Shows one contact list in two modes, chosen by the CONTACTSACTIVITY_SHOW_TYPE extra: "group"
 * lists a group's members with the creator pinned on top, and "private" lists friends below three
 * shortcut rows. onCreate reads the mode, target id and creator first. getFriendList then turns
 * the passed UserInfoData list into Friend rows, sortFriends orders them by the letter table, and
 * fillData hands them to the multi-choice adapter. The letter bar, the search box and row taps all
 * work through that adapter. An EventBus event rebuilds the adapter after a member is removed, and
 * the registration made in onCreate is undone in onDestroy.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.DeleteGroupMemberUpdateListEvent;
import com.fenlalor.pcn.rongyun.adapter.GroupUserListAndFriendMultiChoiceAdapter;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.ContactsAdapter;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.Friend;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.FriendListAdapter;
import com.fenlalor.pcn.rongyun.view.pinnedheaderlistview.PinnedHeaderListView;
import com.fenlalor.pcn.rongyun.view.switchgroup.SwitchGroup;
import com.fenlalor.pcn.rongyun.view.switchgroup.SwitchItemView;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群成员列表与好友列表界面
 */
public class GroupUserListAndFriendListActivity extends BaseActivity implements SwitchGroup.ItemHander, View.OnClickListener, FriendListAdapter.OnFilterFinished, AdapterView.OnItemClickListener, TextWatcher {
    /**
     * Extra key for the ArrayList of UserInfoData to show; the ★002 shortcut passes its own list
     * to ChatChoseUserActivity under the same string.
     */
    public static final String CONTACTSACTIVITY_LIST = "Contactsactivity_List";
    public static final String CONTACTSACTIVITY_SHOW_TYPE = "CONTACTSACTIVITY_SHOW_TYPE";
    /**
     * Mode value for the friend list; with any mode other than this or "group", no top rows are
     * added and the add-friend button gets no action.
     */
    public static final String CONTACTSACTIVITY_SHOW_TYPE_FRINEND = "private";
    public static final String CONTACTSACTIVITY_GROUP_CREATOR = "Contactsactivity_Group_Creator";

    protected List<Friend> mFriendsList;
    protected GroupUserListAndFriendMultiChoiceAdapter mAdapter;
    private PinnedHeaderListView mListView;
    private SwitchGroup mSwitchGroup;
    private String TAG = GroupUserListAndFriendListActivity.class.getSimpleName();
    /**
     * Stays empty unless in group mode, so the detail intents in friend mode carry an empty target
     * id.
     */
    private String TargetId = "";
    /**
     * Becomes null when the extra is missing; every check calls equalsIgnoreCase on a literal, so
     * a null mode matches no branch instead of throwing.
     */
    private String TYPE = "";
    private TextView textView;
    private EditText activity_group_user_list_filter_edit;
    private TextView activity_user_list_title_tv;
    private ImageView activity_group_user_list_and_friend_list_add_friend_iv;
    /**
     * Group creator from the caller; it must be set before getFriendList runs, so that sortFriends
     * can pin it and the adapter can be told its id.
     */
    private UserInfoData groupCreateData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_user_list_and_friend_list);
        // 注册订阅者
        EventBus.getDefault().register(this);

        mListView = (PinnedHeaderListView) findViewById(R.id.de_ui_friend_list);
        mSwitchGroup = (SwitchGroup) findViewById(R.id.de_ui_friend_message);
        activity_group_user_list_filter_edit = (EditText) findViewById(R.id.activity_group_user_list_filter_edit);
        activity_group_user_list_filter_edit.addTextChangedListener(this);
        activity_user_list_title_tv = (TextView) findViewById(R.id.activity_user_list_title_tv);

        /**
         *  标题栏添加好友，与群成员列表公用此Activity
         */

        mListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.de_item_friend_index, mListView, false));
        // The pinned header is the inflated index item, used as a TextView; the list is passed to
        // inflate only for layout params, not attached.
        textView = (TextView) mListView.getPinnedHeaderView();
        activity_group_user_list_and_friend_list_add_friend_iv = (ImageView) findViewById(R.id.activity_group_user_list_and_friend_list_add_friend_iv);
        mListView.setFastScrollEnabled(false);
        mListView.setOnItemClickListener(this);
        mSwitchGroup.setItemHander(this);
        //不加会出现顶部间隔一条横线的问题
        mListView.setHeaderDividersEnabled(false);
        //不加会出现底部间隔一条横线的问题
        mListView.setFooterDividersEnabled(false);


        // Mode, target and creator are read here, before getFriendList at the end of onCreate,
        // because sorting and the adapter setup depend on them.
        Intent intent = getIntent();
         TYPE = intent.getStringExtra(CONTACTSACTIVITY_SHOW_TYPE);
        if ("group".equalsIgnoreCase(TYPE)) {
             TargetId = intent.getStringExtra("targetId");
             groupCreateData = intent.getParcelableExtra(CONTACTSACTIVITY_GROUP_CREATOR);
            activity_user_list_title_tv.setText("群成员");
            // In group mode there is nothing to add, so the add-friend button is hidden; in friend
            // mode it opens the user/group search screen.
            activity_group_user_list_and_friend_list_add_friend_iv.setVisibility(View.GONE);
        } else if (CONTACTSACTIVITY_SHOW_TYPE_FRINEND.equalsIgnoreCase(TYPE)) {

            activity_group_user_list_and_friend_list_add_friend_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(GroupUserListAndFriendListActivity.this, QueryUserOrGroupActivity.class));
                }
            });


        }
        getFriendList();

    }




    /**
     * Builds mFriendsList from the intent extra, sorts it, creates a fresh adapter, sets it on the
     * list and fills it; a missing extra gives only the special top rows.
     */
    private void getFriendList() {
        ArrayList<UserInfoData> data = getIntent().getParcelableArrayListExtra(CONTACTSACTIVITY_LIST);
        mFriendsList = new ArrayList<>();
        if (data != null) {
            for (UserInfoData userInfo : data) {
                // Null entries in the passed list are skipped rather than shown as empty rows.
                if (userInfo != null) {
                    Friend friend = new Friend();
                    friend.setNickname(userInfo.getFriendName());
                    friend.setPortrait(userInfo.getAppPhoto());
                    // The numeric node id becomes a string by concatenation, the same form used
                    // for the creator id, so the ids compared later are all strings.
                    friend.setUserId("" + userInfo.getNodeId());
                    mFriendsList.add(friend);
                }
            }
        }
        // sortFriends returns a new list, so the reference is replaced, not the old list sorted in
        // place.
        mFriendsList = sortFriends(mFriendsList);

        mAdapter = new GroupUserListAndFriendMultiChoiceAdapter(this, mFriendsList);
        if ("group".equalsIgnoreCase(TYPE)) {
            if (groupCreateData != null) {
                mAdapter.setGroupCreatorId("" + groupCreateData.getNodeId());
            }
        }
        else if (CONTACTSACTIVITY_SHOW_TYPE_FRINEND.equalsIgnoreCase(TYPE)) {

        }

        mListView.setAdapter(mAdapter);
        fillData();
    }


    /**
     * Pushes the current mFriendsList into the adapter and redraws; both callers have just set a
     * new adapter on the list.
     */
    private void fillData() {
        mAdapter.setAdapterData(mFriendsList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 字母滑动栏被点击
     *
     * @param v
     */

    @Override
    public void onClick(View v) {
        // Only letter items react. Example: tapping "C" when sections[2] is "C" and
        // getPositionForSection(2) gives 5, with one header view, selects row 6.
        if (v instanceof SwitchItemView) {
            CharSequence tag = ((SwitchItemView) v).getText();
            if (mAdapter == null || mAdapter.getSectionIndexer() == null)
                return;

            Object[] sections = mAdapter.getSectionIndexer().getSections();
            int length = sections.length;
            for (int i = 0; i < length; i++) {
                if (tag.equals(sections[i])) {

                    int pos = mAdapter.getPositionForSection(i);

                    mListView.setSelection(mListView.getHeaderViewsCount() + pos);

                    return;
                }
            }
        }
    }

    @Override
    public void onFilterFinished() {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on every keystroke; the guard covers text changes before the adapter exists.
        if (mAdapter != null)
            mAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 好友item被点击
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows whose tag is not a ContactsAdapter.ViewHolder, such as header views, are ignored.
        Object tag = view.getTag();
        if (tag != null && tag instanceof ContactsAdapter.ViewHolder) {
            ContactsAdapter.ViewHolder holder = (ContactsAdapter.ViewHolder) tag;
            String friendId = holder.friend.getUserId();
            // 群聊
            if ("group".equalsIgnoreCase(TYPE)) {
                String usrId = holder.friend.getUserId();
                Intent intent = new Intent(this, UserDetailsActivity.class);
                intent.putExtra("targetId", "" + TargetId);
                intent.putExtra("conversation_type", TYPE);
                intent.putExtra("UserId", usrId);
                startActivity(intent);
            }
         // 好友列表
            else if (CONTACTSACTIVITY_SHOW_TYPE_FRINEND.equalsIgnoreCase(TYPE)) {
                // ★001 is the id given to the first shortcut row in sortFriends; it opens the
                // system-message sub-list when RongIM is available.
                if (friendId == "★001") {
                    //启动新的朋友页面
                    if (RongIM.getInstance() != null) {
                        RongIM.getInstance().startSubConversationList(GroupUserListAndFriendListActivity.this, Conversation.ConversationType.SYSTEM);
                    }
                } else if (friendId == "★002") {//启动到选择聊天对象界面
                    // The friend table is read on a worker thread; starting the next screen and
                    // finishing this one are posted back to the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final List<UserInfoData> userInfoDataList = DBManager.getInstance(GroupUserListAndFriendListActivity.this).getDaoSession().getFriendDao().queryBuilder().list();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(GroupUserListAndFriendListActivity.this, ChatChoseUserActivity.class);
                                    intent.putParcelableArrayListExtra("Contactsactivity_List", (ArrayList<? extends Parcelable>) userInfoDataList);

                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    }).start();
                } else if (friendId == "★003") {//启动到公众号界面
                    // The public-service shortcut replaces this screen, so back returns past it.
                    Intent intent = new Intent(this, PublicServiceFollowListActivity.class);
                    startActivity(intent);
                    finish();
                } else {//普通好友，打开用户详情
                    String usrId = holder.friend.getUserId();
                    Intent intent = new Intent(this, UserDetailsActivity.class);
                    intent.putExtra("targetId", "" + TargetId);
                    intent.putExtra("conversation_type", TYPE);
                    intent.putExtra("UserId", usrId);
                    startActivity(intent);
                }
            }

        }

    }


    /**
     * 对好友列表进行排序
     *
     * @param friends
     * @return
     */
    private ArrayList<Friend> sortFriends(List<Friend> friends) {

        // Groups friends by search key, then concatenates the groups in the order of the
        // de_search_letters array. Example: letters [★, A, B] with Ann(A), Bob(B), Amy(A) gives
        // the ★ rows, then Ann, Amy, Bob; input order is kept inside each letter.
        String[] searchLetters = getResources().getStringArray(R.array.de_search_letters);
        HashMap<String, ArrayList<Friend>> map = new HashMap<String, ArrayList<Friend>>();
        ArrayList<Friend> list = new ArrayList<Friend>();
        for (Friend friend : friends) {
            // 获取到好友的首字符，用以进行分组
            String c = new String(new char[]{friend.getSearchKey()});
            // 判断分组中是否存在，存在则直接将好友添加进集合，否则创建一个分组集合，并将其加入map
            if (map.containsKey(c)) {
                ArrayList<Friend> groupList = map.get(c);
                groupList.add(friend);
            } else {
                ArrayList<Friend> groupList = new ArrayList<Friend>();
                groupList.add(friend);
                map.put(c, groupList);
            }
        }

        // 置顶分组：群聊为群主，好友列表为功能入口
        ArrayList<Friend> specialGroupList = new ArrayList<Friend>();

        if ("group".equalsIgnoreCase(TYPE)) {
            if (groupCreateData != null) {
                specialGroupList.add(new Friend("" + groupCreateData.getNodeId(), groupCreateData.getFriendName(), groupCreateData.getAppPhoto()));
            }
        } else if (CONTACTSACTIVITY_SHOW_TYPE_FRINEND.equalsIgnoreCase(TYPE)) {
            // Shortcut rows store a drawable's resource name as their portrait string instead of a
            // URL.
            specialGroupList.add(new Friend("★001", "新的朋友", getResources().getResourceName(R.drawable.addfriends)));
            specialGroupList.add(new Friend("★002", "发起会话", getResources().getResourceName(R.drawable.initiate_disscusion)));
            specialGroupList.add(new Friend("★003", "公众号", getResources().getResourceName(R.drawable.de_address_public)));
        }
        // The top rows are stored under "★", so they appear only if the letter array contains "★",
        // and in its position.
        map.put("★", specialGroupList);


        //向ArrayList中添加分组信息

        for (int i = 0; i < searchLetters.length; i++) {

            String stemp = searchLetters[i];//依次获得搜索字母表中的字母

            ArrayList<Friend> groupList = map.get(stemp);//利用字母作为Key查找map中是否有记录

            if (groupList != null) {//如果不为空说明有记录

                list.addAll(groupList);

            }
        }


        return list;
    }

    /**
     * EventBus delivers this on the main thread; only events with the exact delete-member message
     * are handled.
     */
    public void onEventMainThread(DeleteGroupMemberUpdateListEvent event) {
        if ("群主删除群成员后，刷新群成员列表界面事件".equals(event.getMsg())) {

            String deleteGroupMemberId =event.getDeleteGroupMemberId();

            // Only the first row whose id matches, ignoring case, is removed; an id that is not
            // listed leaves the list unchanged.
            for(int i=0;i<mFriendsList.size();i++)
            {
                if(deleteGroupMemberId.equalsIgnoreCase(mFriendsList.get(i).getUserId()))
                {
                    mFriendsList.remove(i);
                    break;
                }
            }


            if (mAdapter != null) {
                mAdapter = null;
            }
             // A new adapter is built rather than updating the old one, so the creator id has to
             // be set again before it is attached.
             mAdapter = new GroupUserListAndFriendMultiChoiceAdapter(this, mFriendsList);
            if ("group".equalsIgnoreCase(TYPE)) {
                if (groupCreateData != null) {
                    mAdapter.setGroupCreatorId("" + groupCreateData.getNodeId());
                }
            }
            else if (CONTACTSACTIVITY_SHOW_TYPE_FRINEND.equalsIgnoreCase(TYPE)) {

            }

            mListView.setAdapter(mAdapter);
            fillData();
        }

    }



    @Override
    public void onDestroy() {
        // Unregistering before the adapter is released stops events from arriving after mAdapter
        // is cleared.
        EventBus.getDefault().unregister(this);
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter = null;
        }
        super.onDestroy();
    }
}
