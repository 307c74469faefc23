/*
 * Shows and edits the settings of one group chat, identified by the "TargetId" extra. onCreate
 * reads the user's own node code from SPUtils and the "TYPE" and "TargetId" extras, registers with
 * EventBus and binds the views. It then loads the group description from the local group table on
 * a background thread and, when the type is "Group", finds the creator's node code and fetches the
 * members. Whether the user's node code equals the creator's decides three things: the exit
 * button's text (dismiss or quit), whether an add-member cell appears and whether name and
 * description edits open. Edits and exits go through HttpRequestModle, and a successful edit also
 * updates the local database row, the RongIM cache and EventBus listeners; a member-picker result
 * or a member-deletion event reloads the member grid.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.MainTabActivity;
import com.fenlalor.pcn.adapter.GroupDetailsMembersAdapter;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseFragmentActivity;
import com.fenlalor.pcn.ben.ChangeDisscusionOrGroupEvent;
import com.fenlalor.pcn.ben.DeleteGroupMemberUpdateListEvent;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.glide.GlideRoundTransform;
import com.fenlalor.pcn.modle.GetGroupUserInfoModle;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.GroupDao;
import com.fenlalor.pcn.rongyun.db.GroupInforData;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ToastUtils;
import com.fenlalor.pcn.view.MyGridView;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：群组聊天的设置界面
 */
public class GroupSettingActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * These two labels serve as the exit button's text and also as the key that
     * exitOrdissolutionGroup reads back to choose "DismissGroup" or "QuitGroup", so changing one
     * string changes the request that is sent.
     */
    private static final String group_exit_jiesan = "解散该群";
    private static final String group_exit_tuichu = "退出该群";
    /**
     * Conversation type taken from the "TYPE" extra in onCreate; only "Group" loads members, and
     * onClick also compares it with "Discussion".
     */
    String TYPE = "";
    /**
     * Group id from the "TargetId" extra, used as the key for the local group row, the member
     * query and every server request.
     */
    String TargetId = "";
    Button bt_Initiate_conversation;
    MyGridView de_gridview;
    View view_qunzhu_deta, view_my_deta;
    ImageView qunzhu_img, my_img;
    TextView qunzhu_name, my_name;
    TextView tlz_name, tlz_num;
    Button tc_tlz;
    /**
     * Full member list from the last successful fetch; the grid previews at most four of these,
     * while the member list screen and the picker receive all of them.
     */
    List<UserInfoData> groupMemberList;
    GroupDetailsMembersAdapter detailsGridViewAdapter;
    String mNodeCode;//自己的节点nodecode
    /**
     * Creator's node code, copied from the local group row whose id matches TargetId; it stays
     * null when no row matches, and the user then counts as a non-creator because
     * mNodeCode.equals(null) is false.
     */
    String mGroupManagerNodeCode;
    String mGroupTitle = "";//群组名称
    private String mGroupDescript;
    private LinearLayout activity_group_setting_group_photo_name_ll;
    private LinearLayout activity_group_setting_group_photo_descript_ll;
    private TextView activity_group_setting_group_photo_descript_tv;
    /**
     * Set together with mGroupdao on the background thread in setupGroupDescript, and reused by
     * sendupdateGroupNameRequest to write name and description changes back to the database.
     */
    private GroupInforData mGroupInforData;
    private GroupDao mGroupdao;
    /**
     * Kept in a field so that the dialog's own click handler can dismiss it.
     */
    private AlertView mAlertViewExt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 隐藏标题栏
         */

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_group_setting);

        // Own node code, defaulting to "", compared with mGroupManagerNodeCode to decide creator
        // rights.
        mNodeCode = (String) SPUtils.get(this, "NodeCode", "");

        Intent intent = getIntent();
        TYPE = intent.getStringExtra("TYPE");
        TargetId = intent.getStringExtra("TargetId");
        //注册EventBus事件
        EventBus.getDefault().register(this);
        // Views must be bound here before setSelector, setupGroupDescript and judgeGroup touch
        // them.
        initView();

        // A transparent selector removes the default highlight drawn on a tapped grid cell.
        de_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //群成员添加、详情事件
        de_gridview.setOnItemClickListener((new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long arg3) {
                UserInfoData demoGridModle = (UserInfoData) parent.getItemAtPosition(position);

                // The marker name identifies the extra add cell that getGropdMember appends for
                // the creator; tapping it opens the friend picker, and tapping any other cell
                // opens the full member list.
                if ("groupdetailsmembersadapter_addmember".equalsIgnoreCase(demoGridModle.getFriendName())) {

                    showAlReadyChatChoseUserActivity();

                } else {

                    showGroupUserListAndFriendListActivity();
                }
            }

        }));

        //设置群公告数据
        setupGroupDescript();

        // Runs on the UI thread right after the description query starts, and reads the group
        // table itself instead of waiting for mGroupInforData.
        judgeGroup(intent);
    }

    //设置群公告数据
    private void setupGroupDescript() {

        // The database query runs off the main thread, and the text update is posted back with
        // runOnUiThread because views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //查询本地数据库里面在群组表里面的该群组
                mGroupdao = DBManager.getInstance(GroupSettingActivity.this).getDaoSession().getGroupDao();

                // unique() yields the single matching row or null; on null the description view
                // keeps its layout text and mGroupInforData stays null.
                mGroupInforData = mGroupdao.queryBuilder().where(GroupDao.Properties.Id.eq(TargetId)).unique();

                if (mGroupInforData != null) {

                    mGroupDescript = mGroupInforData.getDescript();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty description shows the placeholder line instead of a
                            // blank.
                            if (TextUtils.isEmpty(mGroupDescript)) {

                                activity_group_setting_group_photo_descript_tv.setText("群主很懒，什么也没有留下");
                            } else {
                                //设置群公告
                                activity_group_setting_group_photo_descript_tv.setText(mGroupDescript);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * For groups this sets the creator code, the exit label and the title, then starts the member
     * fetch; for other types it does nothing.
     */
    private void judgeGroup(Intent intent) {
        if (TYPE.equals("Group")) {

            List<GroupInforData> data = DBManager.getInstance(GroupSettingActivity.this).getDaoSession()
                    .getGroupDao().queryBuilder().list();

            if (data != null && data.size() > 0) {
                for (GroupInforData dataBen : data) {
                    String groupId = dataBen.getId();
                    // A linear scan over every local group, comparing ids as strings, where the
                    // first match supplies the creator code.
                    if (TargetId.equals("" + groupId)) {
                        mGroupManagerNodeCode = dataBen.getCreateNodecode();
                        break;
                    }
                }
            }

            // The creator gets the dismiss label; everyone else gets the quit label, and the
            // edit-hint drawables on the name and description views are removed.
            if (mNodeCode.equals(mGroupManagerNodeCode)) {
                tc_tlz.setText(group_exit_jiesan);
            } else {
                tc_tlz.setText(group_exit_tuichu);
                tlz_name.setCompoundDrawables(null, null, null, null);
                activity_group_setting_group_photo_descript_tv.setCompoundDrawables(null, null, null, null);
            }
            // The title shown comes from the "Title" extra, not from the database row.
            mGroupTitle = intent.getStringExtra("Title");
            tlz_name.setText(mGroupTitle);

            getGropdMember();
        }
    }

    /**
     * 指定群详情查询
     */
    private void getGropdMember() {
        //获得讨论组或者群组的数据
        GetGroupUserInfoModle.getGroupUserInfo(GroupSettingActivity.this, TargetId, new GetGroupUserInfoModle.OnGetGroupUserInfoListener() {
            @Override
            public void onSuccess(Object object) {

                // The callback object is the member list. The grid gets at most four members plus
                // the add cell for the creator: with seven members, the creator sees 4 + 1 = 5
                // cells, while a non-creator in a group of three sees 3 cells.
                groupMemberList = (List<UserInfoData>) object;
                // Replacing the count text with blanks means onClick's loading-text check no
                // longer blocks opening the member list.
                tlz_num.setText("  ");
                List<UserInfoData> newDataList = new ArrayList<>();
                if (groupMemberList != null && groupMemberList.size() >= 4) {
                    //大于四个群成员
                    for (int i = 0; i < 4; i++) {
                        newDataList.add(groupMemberList.get(i));
                    }
                } else {

                    newDataList.addAll(groupMemberList);
                }
                // Only the creator may add members, so only they see the add cell.
                if (mNodeCode.equals(mGroupManagerNodeCode)) {

                    UserInfoData data = new UserInfoData();
                    data.setNodeName("groupdetailsmembersadapter_addmember");
                    newDataList.add(data);
                }

                // A fresh adapter on each fetch replaces the grid content, so a reload after
                // adding or removing members rebuilds the preview.
                detailsGridViewAdapter = new GroupDetailsMembersAdapter(GroupSettingActivity.this, newDataList);
                de_gridview.setAdapter(detailsGridViewAdapter);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure is only printed, and the grid keeps whatever it showed before.
                System.out.println("指定群详情查询失败" + errorMsg);
            }
        });
    }

    //EventBus 的接收消息事件
    public void onEventMainThread(DeleteGroupMemberUpdateListEvent event) {
        // Only events carrying exactly this message trigger a reload; the onEventMainThread name
        // makes EventBus deliver the event on the main thread.
        String msg = "群主删除群成员后，刷新群成员列表界面事件";
        if (msg.equals(event.getMsg())) {
            getGropdMember();
        }
    }

    private void initView() {

        activity_group_setting_group_photo_name_ll = (LinearLayout) findViewById(R.id.activity_group_setting_group_photo_name_ll);
        activity_group_setting_group_photo_descript_ll = (LinearLayout) findViewById(R.id.activity_group_setting_group_photo_descript_ll);

        de_gridview = (MyGridView) findViewById(R.id.de_gridview);
        view_qunzhu_deta = findViewById(R.id.view_qunzhu_deta);
        view_my_deta = findViewById(R.id.view_my_deta);
        qunzhu_img = (ImageView) findViewById(R.id.qunzhu_img);
        my_img = (ImageView) findViewById(R.id.my_img);
        qunzhu_name = (TextView) findViewById(R.id.qunzhu_name);
        my_name = (TextView) findViewById(R.id.my_name);

        tlz_name = (TextView) findViewById(R.id.tlz_name);
        activity_group_setting_group_photo_descript_tv = (TextView) findViewById(R.id.activity_group_setting_group_photo_descript_tv);
        tlz_num = (TextView) findViewById(R.id.tlz_num);

        tc_tlz = (Button) findViewById(R.id.tc_tlz);
        bt_Initiate_conversation = (Button) findViewById(R.id.bt_Initiate_conversation);


        // The group photo is always the default drawable; Configure.isCircle picks a circle or
        // rounded-corner transform.
        ImageView activity_group_setting_group_photo_iv = (ImageView) findViewById(R.id.activity_group_setting_group_photo_iv);
        //加载群组默认图片
        if (Configure.isCircle) {
            Glide.with(this).load(R.drawable.rc_default_group_portrait)
                    .apply(new RequestOptions().transform(new GlideCircleTransform(this))).into(activity_group_setting_group_photo_iv);
        } else {
            Glide.with(this).load(R.drawable.rc_default_group_portrait)
                    .apply(new RequestOptions().transform(new GlideRoundTransform(this))).into(activity_group_setting_group_photo_iv);
        }
         /*
         设置监听的事件
         */
        activity_group_setting_group_photo_name_ll.setOnClickListener(this);

        activity_group_setting_group_photo_descript_ll.setOnClickListener(this);

        view_qunzhu_deta.setOnClickListener(this);
        view_my_deta.setOnClickListener(this);
        tc_tlz.setOnClickListener(this);
        tlz_num.setOnClickListener(this);
        bt_Initiate_conversation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_group_setting_group_photo_name_ll:
                //群聊天名称修改
                updateGroupInfo(1, "群名称修改", mGroupTitle);
                break;
            case R.id.activity_group_setting_group_photo_descript_ll:
                //群描述修改
                updateGroupInfo(2, "群描述修改", mGroupDescript);
                break;
            case R.id.tlz_num:

                String groupCount = tlz_num.getText().toString();
                // While the count view still shows the loading text, groupMemberList has not been
                // filled by a fetch, so a toast appears instead of the list.
                if ("加载中...".equalsIgnoreCase(groupCount)) {

                    Toast.makeText(this, "加载群成员中，请稍等...", Toast.LENGTH_SHORT).show();

                } else {

                    showGroupUserListAndFriendListActivity();
                }

                break;
            case R.id.bt_Initiate_conversation:
                // Finishing this screen returns to the screen below it in the stack.
                this.finish();
                break;
            case R.id.tc_tlz:
                if (TYPE.equals("Discussion")) {

                } else if (TYPE.equals("Group")) {
                    //实现退出群组的功能
                    System.out.println("退出群组被点击");
                    // Whether the request quits or dismisses is decided from the button label set
                    // in judgeGroup.
                    exitOrdissolutionGroup();
                }
                break;
        }
    }

    private void updateGroupInfo(final int type, String title, String edStr) {

        // Only the creator gets the edit dialog; for anyone else the tap has no effect.
        if (mNodeCode.equals(mGroupManagerNodeCode)) {
            final EditText editText = new EditText(this);
            editText.setMaxLines(3);
            editText.setHint("请输入内容");
            editText.setText(edStr);
            mAlertViewExt = new AlertView(title, null, "取消", null,
                    new String[]{"确定"},
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                    // A position of -1 is treated as cancel; any other position applies the typed
                    // text.
                    if (position != -1) {

                        String inputText = editText.getText().toString();

                        // Type 1 rejects an empty name and keeps the current description; type 2
                        // accepts an empty description and keeps the current title, so the server
                        // always receives both fields.
                        if (1 == type) {

                            if (TextUtils.isEmpty(inputText)) {

                                Toast.makeText(GroupSettingActivity.this, "群名字修改不能为空", Toast.LENGTH_SHORT).show();

                            } else {

                                sendupdateGroupNameRequest(type, inputText, mGroupDescript);
                            }

                        } else if (2 == type) {

                            sendupdateGroupNameRequest(type, mGroupTitle, inputText);
                        }

                        // The dialog closes after confirm even when an empty name was rejected, so
                        // the user has to reopen it to retry.
                        mAlertViewExt.dismiss();
                    } else {
                        mAlertViewExt.dismiss();
                    }
                }
            });
            mAlertViewExt.addExtView(editText);
            mAlertViewExt.show();
        }
    }

    //发送修改群组数据
    private void sendupdateGroupNameRequest(final int type, final String groupName, final String groupDescript) {

        HttpRequestModle.updateGroupNameOrDes(GroupSettingActivity.this, TargetId, groupName, groupDescript,
                new HttpRequestModle.HttpRequestCallBack() {//请求的回调接口
                    @Override
                    public void onFailure(String errorMsg) {//修改失败
                        Toast.makeText(GroupSettingActivity.this, "修改失败" + errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The response is read as a JSON string with a boolean "Result" and a
                        // string "Msg"; a parse error is only printed, with no toast.
                        String resultStr = (String) object;
                        try {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            boolean result = jsonObject.getBoolean("Result");
                            String msg = jsonObject.getString("Msg");
                            if (result) {

                                if (1 == type) {

                                    // A successful rename updates the field, the title view,
                                    // EventBus listeners, the local row and RongIM's group cache,
                                    // so other screens show the new name.
                                    mGroupTitle = groupName;
                                    //显示群名称
                                    tlz_name.setText(groupName);

                                    EventBus.getDefault().post(new ChangeDisscusionOrGroupEvent(groupName, "更改讨论组或者群的名字事件"));
                                    //更新本地数据库
                                    mGroupInforData.setGroupname(groupName);
                                    mGroupdao.update(mGroupInforData);

                                    // The Group is built with a null portrait URI, carrying only
                                    // the id and the new name.
                                    RongIM.getInstance().refreshGroupInfoCache(new Group(TargetId, groupName, null));

                                } else if (2 == type) {

                                    // Stored so that a later name edit resends this description.
                                    mGroupDescript = groupDescript;

                                    if (TextUtils.isEmpty(groupDescript)) {

                                        activity_group_setting_group_photo_descript_tv.setText("群主很懒，什么也没有留下");
                                    } else {
                                        //设置群公告
                                        activity_group_setting_group_photo_descript_tv.setText(groupDescript);
                                    }

                                    // Writes through the row and dao loaded in setupGroupDescript.
                                    mGroupInforData.setDescript(groupDescript);
                                    mGroupdao.update(mGroupInforData);
                                }

                                Toast.makeText(GroupSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(GroupSettingActivity.this, "修改失败" + msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //退出群组的分发方法
    private void exitOrdissolutionGroup() {
        // The label is read back to recover which action this screen offered.
        final String tc_tlz_text = (String) tc_tlz.getText();
        String exitStatuStr = "";
        // A label matching neither constant leaves exitStatuStr empty.
        if (group_exit_jiesan.equals(tc_tlz_text)) {
            exitStatuStr = "DismissGroup";
        } else if (group_exit_tuichu.equals(tc_tlz_text)) {
            exitStatuStr = "QuitGroup";
        }

        HttpRequestModle.exitOrdissolutionGroup(GroupSettingActivity.this, exitStatuStr, TargetId,
                new HttpRequestModle.HttpRequestCallBack() {//请求的回调接口
                    @Override
                    public void onFailure(String errorMsg) {
                        System.out.println("退出群组失败" + errorMsg);
                        ToastUtils.showToast(GroupSettingActivity.this, tc_tlz_text + "失败");
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // greenDAO deletes by primary key, so an entity carrying only the id is
                        // enough to remove the local row.
                        GroupInforData groupInforData = new GroupInforData(TargetId);
                        DBManager.getInstance(GroupSettingActivity.this).getDaoSession().getGroupDao().delete(groupInforData);

                        ToastUtils.showToast(GroupSettingActivity.this, tc_tlz_text + "成功");

                        //删除该会话
                        RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.valueOf("Group".toUpperCase(Locale.getDefault()))
                                , TargetId);

                        // Closes this screen and any open ConversationActivity for the group, then
                        // opens the group list with a refresh broadcast if the list is in the
                        // stack, or the main tabs otherwise.
                        ActivityManager.getInstance().finishActivity(GroupSettingActivity.this);
                        ActivityManager.getInstance().finishActivity(ConversationActivity.class);

                        if (ActivityManager.getInstance().IsActivityInStack(GroupListActivity.class)) {
                            startActivity(new Intent(GroupSettingActivity.this, GroupListActivity.class));
                            sendBroadcast(new Intent("my_grouplist_update+recever_action"));

                        } else {
                            startActivity(new Intent(GroupSettingActivity.this, MainTabActivity.class));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the member picker reloads the member grid.
        if (requestCode == AlReadyChatChoseUserActivity.ALREADYCHATCHOSEUSERACTIVITY_ADD_GROUP_MEMBER_REQUEST &&
                Activity.RESULT_OK == resultCode) {

            //刷新讨论组或者群组的成员展示列表
            getGropdMember();
        }
    }

    //跳转到已加信息中选择用户的界面
    private void showAlReadyChatChoseUserActivity() {
        // The friend table is read on a background thread, and the intent is built back on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //返回一个数据集合
                final List<UserInfoData> userInfoDataList = DBManager.getInstance(GroupSettingActivity.this).getDaoSession().getFriendDao().queryBuilder().list();

                //已经存在的讨论租或者群租的成员
                final ArrayList<String> alreadyExistMemberList = new ArrayList<>();
                if (groupMemberList != null) {

                    for (UserInfoData member : groupMemberList) {

                        // Skips the add-cell marker so that only real members are listed as
                        // already present.
                        if (!member.getFriendName().equalsIgnoreCase("groupdetailsmembersadapter_addmember")) {

                            // Member node ids are passed as strings so the picker can mark
                            // existing members.
                            alreadyExistMemberList.add("" + member.getNodeId());
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("alreadychatchoseuseractivity_type", TYPE);
                        intent.putExtra("TargetId", TargetId);
                        intent.setClass(GroupSettingActivity.this, AlReadyChatChoseUserActivity.class);
                        //传值的是实现Parcelable接口的对象
                        intent.putParcelableArrayListExtra("Contactsactivity_List", (ArrayList<? extends Parcelable>) userInfoDataList);
                        intent.putStringArrayListExtra("alreadychatchoseuseractivity_alreadyuserlist", alreadyExistMemberList);

                        // The request code is matched in onActivityResult to reload the members
                        // after a successful pick.
                        startActivityForResult(intent, AlReadyChatChoseUserActivity.ALREADYCHATCHOSEUSERACTIVITY_ADD_GROUP_MEMBER_REQUEST);
                    }
                });
            }
        }).start();
    }

    //跳转到群成员列表界面
    private void showGroupUserListAndFriendListActivity() {
        List<UserInfoData> subList = groupMemberList;
        List<UserInfoData> subList2 = subList;

        // Copying into a new ArrayList lets the creator be removed below without changing
        // groupMemberList.
        ArrayList<UserInfoData> dataList = new ArrayList<>();
        dataList.addAll(subList2);

        UserInfoData groupCreateData = null;
        for (int i = 0; i < dataList.size(); i++) {
            // The first member whose node code matches the creator's, ignoring case, is taken out
            // and sent separately under "Contactsactivity_Group_Creator", which is null when none
            // matches.
            if (dataList.get(i).getNodeCode() != null && dataList.get(i).getNodeCode().equalsIgnoreCase(mGroupManagerNodeCode)) {
                groupCreateData = dataList.get(i);
                dataList.remove(i);
                break;
            }
        }

        Intent intent = new Intent(GroupSettingActivity.this, GroupUserListAndFriendListActivity.class);
        intent.putExtra("targetId", "" + TargetId);
        intent.putExtra("CONTACTSACTIVITY_SHOW_TYPE", TYPE);

        //传值的是实现Parcelable接口的对象
        intent.putParcelableArrayListExtra("Contactsactivity_List", dataList);
        intent.putExtra("Contactsactivity_Group_Creator", groupCreateData);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no further events reach this finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
