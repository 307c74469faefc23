/*
 * Lets the user pick friends from the local friend table to add to a conversation. initDate loads
 * the friends on a background thread and pre-marks those already in mAlreadyExistMemberList in a
 * selection map. That map is shared through MyFriendsChoiceShowAdapter's static accessors, and the
 * adapter is installed on the UI thread; row taps toggle entries in the same map. On confirm, the
 * "Discussion" and "Private" types hand the new picks to listeners of DisscusionAddMemberEvent.
 * The "Group" type calls the server to pull the picks into the group and returns RESULT_OK on
 * success.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adapter.MyFriendsChoiceShowAdapter;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.DisscusionAddMemberEvent;
import com.fenlalor.pcn.modle.GroupManagerPullUserModle;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddMemberActivity extends BaseActivity{
    private TextView tv_show;
    private List<UserInfoData> userIdList;
    private MyFriendsChoiceShowAdapter mAdapter;
    private ListView lv;
    private TextView friends_ok;
    private TextView friends_sc;
    /**
     * Conversation type from the "TYPE" extra; it must be non-null because it is compared without
     * a null check.
     */
    String mType;
    /**
     * Ids of current members; these are pre-checked in the list and left out of the result on
     * confirm.
     */
    private ArrayList<String> mAlreadyExistMemberList;
    public static final String ADDMEMBERTOACTIVITY_ALREADY_EXIST_MEMBER_LIST = "AlreadyExistMemberList";
    public static final int ADDMEMBERTOACTIVITY_ADD_MEMBER_REQUEST = 2001;

    private SharedPreferences sp;
    private String NodeCode;

    private ProgressDialog pd;
    List<UserInfoData> list;
    /**
     * Taps that checked a row minus taps that unchecked one since load; pre-marked existing
     * members are not counted, so it starts at zero.
     */
    private int checkNum; // 记录选中的条目数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_member);

        mType = getIntent().getStringExtra("TYPE");
        sp = getSharedPreferences("user", MODE_PRIVATE);
        NodeCode = sp.getString("NodeCode", "");

        lv = (ListView) findViewById(R.id.add_me_listview);
        tv_show = (TextView) findViewById(R.id.tv);


        mAlreadyExistMemberList = getIntent().getStringArrayListExtra(ADDMEMBERTOACTIVITY_ALREADY_EXIST_MEMBER_LIST);
        // Both branches load the same list; a type matching neither leaves the list empty, and the
        // confirm button then does nothing.
        if(mType.equalsIgnoreCase("Discussion")
                || mType.equalsIgnoreCase("Private")){
            initDate();
        }else if(mType.equalsIgnoreCase("Group")){
            initDate();
        }


        friends_ok = (TextView) findViewById(R.id.add_me_ok);
        friends_ok.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                if(mType.equalsIgnoreCase("Discussion")
                        || mType.equalsIgnoreCase("Private")){
                    System.out.println("checkNum:" + checkNum);
                    StringBuilder stringBuilderNode = new StringBuilder();
                    StringBuilder stringBuilderName = new StringBuilder();
                    if (checkNum == 0) {
                        ToastUtils.showToast(AddMemberActivity.this, "至少选择一位好友");
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            // Index i in list, in userIdList and in the selection map all refer to
                            // the same friend, because userIdList is built from list in order.
                            if (MyFriendsChoiceShowAdapter.getIsSelected().get(i) == true
                                    && !mAlreadyExistMemberList.contains(list.get(i).NodeId)) {
                                System.out.println("已经选中了下标:" + i);
                                System.out.println("已经选中了Name:" + list.get(i).getFriendName());
                                stringBuilderNode.append(list.get(i).NodeId+ "|");
                                stringBuilderName.append(list.get(i).getFriendName() + ",");
                            }
                        }
                        // Needed besides the checkNum test: a selection made only of existing
                        // members passes that test but adds nobody.
                        if (stringBuilderName.length() == 0) {
                            ToastUtils.showToast(AddMemberActivity.this, "至少选择一位好友");
                            return;
                        }
                        // Example: picks "a1" (Ann) and "b2" (Bob) give "a1|b2|", which splits to
                        // ["a1","b2"] because split drops the trailing empty piece; the names
                        // "Ann,Bob," lose the last comma and become "Ann,Bob".
                        String[] UserIds = stringBuilderNode.toString().split("\\|");
                        String friendNames = stringBuilderName.toString().substring(0,stringBuilderName.toString().length()-1);

                            //发送事件
                            EventBus.getDefault().post(new DisscusionAddMemberEvent("讨论组加人事件",UserIds,friendNames,mType));

                        // Finishes without setting a result; for these types the event is the only
                        // hand-off.
                        AddMemberActivity.this.finish();

                    }
                }else if(mType.equals("Group")){
                    System.out.println("checkNum:" + checkNum);
                    StringBuilder stringBuilderNode = new StringBuilder();
                    if (checkNum == 0) {
                        ToastUtils.showToast(AddMemberActivity.this, "至少选择一位好友");
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            if (MyFriendsChoiceShowAdapter.getIsSelected().get(i) == true
                                    && !mAlreadyExistMemberList.contains(list.get(i).NodeId)) {
                                System.out.println("已经选中了下标:" + i);
                                System.out.println("已经选中了Name:" + list.get(i).getFriendName());
                                stringBuilderNode.append(list.get(i).NodeId + ",");
                            }
                        }
                        if (stringBuilderNode.length() == 0) {
                            ToastUtils.showToast(AddMemberActivity.this, "至少选择一位好友");
                            return;
                        }
                        String userids = stringBuilderNode.toString();
                        // Drops the trailing comma, so "a1,b2," is sent as "a1,b2"; the group id
                        // comes from the "TargetId" extra.
                        userids = userids.substring(0, userids.length() - 1);
                        String TargetId = getIntent().getStringExtra("TargetId");
                        addFriend(AddMemberActivity.this,userids, TargetId);
                    }
                }
            }
        });
    }

    /**
     * On success, sets RESULT_OK and closes; on failure, only shows the server's message and keeps
     * the picks for another try.
     */
    private void addFriend(Context context, String userids,String groupid) {
        GroupManagerPullUserModle.groupManagerPullUserToGroup(context, userids, groupid, new GroupManagerPullUserModle.OnGroupManagerPullUserListener() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.showToast(AddMemberActivity.this, "邀请加群成功");
                setResult(RESULT_OK);
                finish();
            }
            @Override
            public void onFailure(String arg1) {
                ToastUtils.showToast(AddMemberActivity.this, "邀请好友加群失败," + arg1);
            }
        });
    }

    private void initDate() {
        pd = ProgressDialog.show(this, "提示", "获取好友中，请稍后……");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // DAO query over the whole friend table, run off the UI thread.
                list = DBManager.getInstance(AddMemberActivity.this).getDaoSession().getFriendDao().queryBuilder().list();

                pd.dismiss();

                //把对象封装成集合
                userIdList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    userIdList.add(new UserInfoData(list.get(i).NodeId, list.get(i).getFriendName(), list.get(i).AppPhoto));
                }
                // The key is the list position and the value is the checked state; existing
                // members start true so they appear already selected.
                final HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>();
                for (int i = 0; i < userIdList.size(); i++) {
                    map.put(i, false);
                    UserInfoData friend = userIdList.get(i);
                    //遍历比对已经存在的成员，如果查询包含就改变状态
                    for (String alreadyExistMemberId : mAlreadyExistMemberList) {
                        if (friend.getNodeId().equals(alreadyExistMemberId)) {
                            map.put(i, true);
                        }
                    }
                }
                // The adapter and ListView are touched only on the UI thread, hence the hand-off;
                // the static map is set before setAdapter so the first draw shows the marks.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter = new MyFriendsChoiceShowAdapter(userIdList, AddMemberActivity.this);
                        MyFriendsChoiceShowAdapter.setIsSelected(map);
                        mAdapter.setLinearLayoutChecked(map);
                        lv.setAdapter(mAdapter);
                    }
                });

            }
        }).start();

        // Registered at once, before the load finishes; rows exist only after the adapter is set.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the adapter storing its ViewHolder as each row's tag.
                MyFriendsChoiceShowAdapter.ViewHolder holder = (MyFriendsChoiceShowAdapter.ViewHolder) view.getTag();
                holder.cb.toggle();
                // Writes into the static map that the confirm handler reads, keeping it in step
                // with the checkbox.
                MyFriendsChoiceShowAdapter.getIsSelected().put(position, holder.cb.isChecked());
                if (holder.cb.isChecked() == true) {
                    checkNum++;
                } else {
                    checkNum--;
                }
                tv_show.setText("已选中" + checkNum + "项");

            }

        });
    }
}
