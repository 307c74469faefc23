/*
 * Shows the groups stored in the local database as a two-section expandable list: groups whose
 * creator node code matches the saved "NodeCode" preference, and all the others. onCreate
 * registers an update receiver, builds the list with two zero-count headers, wires listeners, then
 * calls getMyGroup. getMyGroup queries on a worker thread and hands the split lists to the UI
 * thread, which refills the lists shared with the adapter. Each matching broadcast reruns the same
 * load. Tapping a child opens a group chat and finishes the screen; the two add buttons open
 * CreateGroupActivity.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adapter.MyGroupListAdapter;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.GroupInforData;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {

    ExpandableListView mExpandableListView;
    /**
     * group 的名字列表
     */
    List<String> mGroupNameList;
    /**
     * 子 的内容
     */
    List<List<GroupInforData>> mGroupChildList;
    /**
     * getMyGroup refreshes the display by clearing and refilling mGroupNameList and
     * mGroupChildList and then calling notifyDataSetChanged, so these lists are filled in place
     * rather than reassigned.
     */
    MyGroupListAdapter adapter;

    TextView tv_group_default_add;
    TextView tv_group_general_add;
    TextView group_emtpy_tv;

    /**
     * Holds the latest loading dialog; getMyGroup stores it here but dismisses it through its own
     * local copy.
     */
    ProgressDialog progressDialog;
    List<GroupInforData> groupInforList;

    /**
     * Current user's node code, compared case-insensitively with each group's creator code to
     * decide which section the group goes in.
     */
    private String mNodeCode;

    /**
     * Any broadcast with this action triggers a reload between onCreate, where the receiver is
     * registered, and onDestroy, where it is unregistered.
     */
    public static final String MYGROUPLISTUPDATERECEVER_ACTION = "my_grouplist_update+recever_action";
    private MyGroupListUpdateRecever groupListUpdateRecever;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);

        groupListUpdateRecever = new MyGroupListUpdateRecever();
        //注册广播
        registerReceiver(groupListUpdateRecever, new IntentFilter(MYGROUPLISTUPDATERECEVER_ACTION));

        // SPUtils.get returns Object, so the stored value is cast to String, with an empty string
        // as the default.
        mNodeCode = (String) SPUtils.get(this, "NodeCode", "");

        mExpandableListView = (ExpandableListView) findViewById(R.id.group_listview);
        //mExpandableListView去掉前面的小三角
        mExpandableListView.setGroupIndicator(null);
        tv_group_default_add = (TextView) findViewById(R.id.group_default_add);
        tv_group_general_add = (TextView) findViewById(R.id.group_general_add);
        group_emtpy_tv = (TextView) findViewById(R.id.group_emtpy_tv);

        mGroupChildList = new ArrayList<List<GroupInforData>>();
        mGroupNameList = new ArrayList<String>();
        // Headers start at zero. If the database has no groups, the empty branch in getMyGroup
        // leaves them unchanged.
        mGroupNameList.add("我创建的群(0)");
        mGroupNameList.add("我加入的群(0)");
        adapter = new MyGroupListAdapter(this, mGroupNameList, mGroupChildList);
        mExpandableListView.setAdapter(adapter);

        bindListener();
        getMyGroup();
    }

    private void bindListener() {
        tv_group_default_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(GroupListActivity.this, CreateGroupActivity.class);
                intent.putExtra("type", "group_type_default");
                // Both add buttons use the same target and request code; only the "type" extra
                // differs, default versus general.
                startActivityForResult(intent, CreateGroupActivity.ADDGROUPACTIVITY_GROUP_REQUEST_CODE);
            }
        });
        tv_group_general_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(GroupListActivity.this, CreateGroupActivity.class);
                intent.putExtra("type", "group_type_general");
                startActivityForResult(intent, CreateGroupActivity.ADDGROUPACTIVITY_GROUP_REQUEST_CODE);
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            /**
             * childPosition 为<strong>当前group下的item的位置</strong>
             * groupPosition 为group的位置
             */
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // groupPosition 0 is the created section and 1 the joined section, matching the
                // order in which getMyGroup builds groupChildList.
                GroupInforData groupInforData = (GroupInforData) adapter.getChild(groupPosition, childPosition);

                //加入群聊
                RongIM.getInstance().startGroupChat(GroupListActivity.this, groupInforData.Id, groupInforData.Groupname);
                // Chat is started first, then this screen is finished; returning false leaves the
                // click unconsumed.
                ActivityManager.getInstance().finishActivity(GroupListActivity.this);
                return false;
            }
        });
        // Consuming header clicks keeps sections from collapsing on tap; getMyGroup expands them
        // all after each load.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                //true  表示系统不会在帮我们管理者group中的打开与关闭动画了
                //false 表示是系统默认的方式管理
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (groupListUpdateRecever != null) {
            unregisterReceiver(groupListUpdateRecever);
        }
    }

    private void getMyGroup() {
        // Final local copy so the worker Runnable can reach the dialog.
        final ProgressDialog dialog = ProgressDialog.show(this, "提示", "正在加载群列表，请稍后……");
        progressDialog = dialog;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread so the database read stays off the main thread; it
                // returns every stored group.
                final List<GroupInforData> groupInforList = DBManager.getInstance(GroupListActivity.this)
                        .getDaoSession().getGroupDao().queryBuilder().list();

                final List<GroupInforData> myGroupInforList = new ArrayList<GroupInforData>();
                final List<GroupInforData> otherGroupInforList = new ArrayList<GroupInforData>();

                for (GroupInforData groupInforData : groupInforList) {
                    String createrNodeCode = groupInforData.getCreateNodecode();
                    // mNodeCode is the receiver, so a null creator code gives false and lands in
                    // the joined list; for example, "A1" against "a1" counts as created.
                    if (mNodeCode.equalsIgnoreCase(createrNodeCode)) {
                        //我创建的
                        myGroupInforList.add(groupInforData);
                    } else {
                        //我加入的
                        otherGroupInforList.add(groupInforData);
                    }
                }

                // Index order must match the headers: 0 is created, 1 is joined.
                final List<List<GroupInforData>> groupChildList = new ArrayList<List<GroupInforData>>();
                groupChildList.add(myGroupInforList);
                groupChildList.add(otherGroupInforList);

                dialog.dismiss();
                // Adapter lists and views are only changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When there are no groups, only a toast is shown and the previous lists,
                        // counts and empty view stay as they were.
                        if (groupInforList.isEmpty()) {
                            ToastUtils.showToast(GroupListActivity.this, "你还没有群组，赶紧创建一个吧");
                        } else {
                            mGroupNameList.clear();
                            // For example, 3 created and 5 joined groups give "我创建的群(3)" and
                            // "我加入的群(5)".
                            mGroupNameList.add("我创建的群" + "(" + myGroupInforList.size() + ")");
                            mGroupNameList.add("我加入的群" + "(" + otherGroupInforList.size() + ")");

                            mGroupChildList.clear();
                            mGroupChildList.addAll(groupChildList);
                            adapter.notifyDataSetChanged();
                            // Expands each section after the data change, since header taps cannot
                            // open them.
                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                mExpandableListView.expandGroup(i);
                            }
                            group_emtpy_tv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    private class MyGroupListUpdateRecever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, even though the receiver is registered only for this
            // action.
            if (MYGROUPLISTUPDATERECEVER_ACTION.equals(intent.getAction())) {
                //更新数据
                getMyGroup();
            }
        }
    }
}
