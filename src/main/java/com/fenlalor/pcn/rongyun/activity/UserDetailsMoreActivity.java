/*
 * Shows a "more" settings screen for a user seen from a chat, with the options offered depending
 * on intent extras and on local group data. onCreate reads the extras and the locally saved
 * NodeCode, builds the remark row in initView, then getMyGroup checks the local group table on a
 * worker thread to see whether the current user created this group. That result decides on the UI
 * thread whether the remove-member button and the mute row are shown, and for a group owner it
 * triggers a server query of muted members. Clicks lead to server requests; successful requests
 * update the local database, the RongIM user cache and the views, and announce changes through
 * EventBus.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.DeleteGroupMemberUpdateListEvent;
import com.fenlalor.pcn.modle.GetGroupInfoAndSaveToLocationModle;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.bean.GagGroupEvent;
import com.fenlalor.pcn.rongyun.bean.QueryGroupGagUserResultBean;
import com.fenlalor.pcn.rongyun.bean.UserDetailsUpdateEvent;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.GroupInforData;
import com.fenlalor.pcn.rongyun.db.UserDao;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each click on the remark row, the mute row or the remove button is routed through onClick, which
 * this activity handles as the listener.
 */
public class UserDetailsMoreActivity extends BaseActivity implements View.OnClickListener {
    public static final String USERDETAILSMOREACTIVITY_GROUPID = "targetId";
    public static final String USERDETAILSMOREACTIVITY_CONVERSATION_TYPE = "conversation_type";
    public static final String USERDETAILSMOREACTIVITY_USER_NODECODE = "user_nodecode";
    public static final String USERDETAILSMOREACTIVITY_USERID = "UserId";
    public static final String UUSERDETAILSMOREACTIVITY_CONVERSATION_TYPE_PRIVATE = "Private";
    private String mConversationType;
    public static final String USERDETAILSMOREACTIVITY_CONVERSATION_TYPE_GROUP = "Group";
    public static final String USERDETAILSMOREACTIVITY_CONVERSATION_TYPE_DISCUSSION = "Discussion";
    //修改昵称  修改备注昵称 是不是好友   是不是自己
    public static final String USERDETAILSMOREACTIVITY_USER_NAME = "user_name";
    public static final String USERDETAILSMOREACTIVITY_IS_FRIEND = "isfriend";
    /**
     * The key contains a trailing space, so a caller has to pass exactly this constant for the
     * flag to be read.
     */
    public static final String USERDETAILSMOREACTIVITY_IS_ONESELF = "isoneself ";
    public static final String USERDETAILSMOREACTIVITY_USER_PHOTO = "user_photo";
    /**
     * Display name passed in by the caller; it is shown in the remark row and forwarded to the
     * mute screen and mute events.
     */
    String mUserName;
    String mUserId;
    String mUserNodeCode;
    /**
     * The logged-in user's node code from SPUtils, or "" when none is saved; it is compared with
     * group creators and with mUserNodeCode.
     */
    String mNodeCode;
    private boolean isOneSelf;
    private String mGroupId = null;
    boolean isFriend = false;
    /**
     * Written only by getMyGroup's worker thread, before it hands the value to the UI thread.
     */
    boolean isGroupManager = false;
    private Button user_butt_remove_person_to_group;
    private View activity_user_details_user_remark_ll;

    private View activity_user_details_gag_rl;//禁言
    private TextView activity_user_details_user_remark_title_tv;//备注栏标题
    private TextView activity_user_details_user_remark_tv;//TextView控件显示当前用户昵称

    /**
     * Set true when the muted-member query finds mUserId; only a successful un-mute sets it back
     * to false.
     */
    boolean mIsExistGagUser = false;
    TextView activity_user_details_gag_text; //禁言文字的展示
    AlertView mAlertView;
    /**
     * Built on the first remark click and reused afterwards, so the title and type from that first
     * call stay for the life of the screen.
     */
    private AlertView mAlertViewExt;//带输入框的窗口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras are read before initView because initView chooses the remark row from
        // isFriend and isOneSelf. getMyGroup runs last because it needs mGroupId and mNodeCode.
        super.onCreate(savedInstanceState);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.acticity_user_details_more);
        mNodeCode = (String) SPUtils.get(this, "NodeCode", "");
        Intent intent = getIntent();
        mUserId = intent.getStringExtra(USERDETAILSMOREACTIVITY_USERID);
        mGroupId = intent.getStringExtra(USERDETAILSMOREACTIVITY_GROUPID);
        mConversationType = intent.getStringExtra(USERDETAILSMOREACTIVITY_CONVERSATION_TYPE);
        mUserNodeCode = intent.getStringExtra(USERDETAILSMOREACTIVITY_USER_NODECODE);
        mUserName = intent.getStringExtra(USERDETAILSMOREACTIVITY_USER_NAME);

        isFriend = getIntent().getBooleanExtra(USERDETAILSMOREACTIVITY_IS_FRIEND, false);
        isOneSelf = getIntent().getBooleanExtra(USERDETAILSMOREACTIVITY_IS_ONESELF, false);
        initView();
        getMyGroup();
    }

    /**
     * @param isGroupManager
     */
    private void showUserButtRemovePersonToGroup(boolean isGroupManager) {

        // equalsIgnoreCase on the constant is null-tolerant. A missing conversation type fails
        // both checks and ends in the last branch, which hides both views.
        if (UUSERDETAILSMOREACTIVITY_CONVERSATION_TYPE_PRIVATE.equalsIgnoreCase(mConversationType)) {
            //个人聊天
            user_butt_remove_person_to_group.setVisibility(View.GONE);
            activity_user_details_gag_rl.setVisibility(View.GONE);
        } else {
            if (USERDETAILSMOREACTIVITY_CONVERSATION_TYPE_GROUP.equalsIgnoreCase(mConversationType)) {
                //群聊
                user_butt_remove_person_to_group.setVisibility(View.VISIBLE);
                activity_user_details_gag_rl.setVisibility(View.VISIBLE);
                // The remove button and mute row stay visible only when the current user created
                // the group and is looking at someone else. For example, mNodeCode "A" with
                // mUserNodeCode "B" shows both and queries mutes, while "A" and "A" hides both.
                if (isGroupManager) { //表示当前用户是群主
                    // An empty mUserNodeCode is not treated as the same user, so the controls stay
                    // visible for it.
                    if (!TextUtils.isEmpty(mUserNodeCode) && mNodeCode.equalsIgnoreCase(mUserNodeCode)) {
                        //表示被查看的用户与群主就是同一个人
                        user_butt_remove_person_to_group.setVisibility(View.GONE);
                        activity_user_details_gag_rl.setVisibility(View.GONE);
                    } else {
                        user_butt_remove_person_to_group.setVisibility(View.VISIBLE);
                        activity_user_details_gag_rl.setVisibility(View.VISIBLE);
                        //禁言群用户查询
                        sendGagUserQueryGroupRequest();
                    }
                } else {
                    //不是群主
                    user_butt_remove_person_to_group.setVisibility(View.GONE);
                    activity_user_details_gag_rl.setVisibility(View.GONE);
                }
            } else {
                //讨论组
                user_butt_remove_person_to_group.setVisibility(View.GONE);
                activity_user_details_gag_rl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取本地表中自己所有的群
     */
    private void getMyGroup() {
        //创建群的时候保存到了本地群表中
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Loads every locally saved group, then scans for the one whose id as text matches
                // mGroupId, ignoring case, and whose creator node code equals mNodeCode. The loop
                // stops at the first such match.
                List<GroupInforData> all = DBManager.getInstance(UserDetailsMoreActivity.this).getDaoSession().getGroupDao().queryBuilder().list();
                for (GroupInforData result : all) {
                    //这里已经获得了群的详细信息 判断当前的群是否 是自己创建的用户
                    if (result.getId() != null && result.getCreateNodecode() != null) {

                        if (mGroupId != null && mGroupId.equalsIgnoreCase(result.getId() + "")) {
                            if (mNodeCode.equalsIgnoreCase(result.getCreateNodecode())) {
                                isGroupManager = true;
                                break;
                            }
                        }
                    }
                }
                // View visibility is changed only on the UI thread, so the result is posted back
                // there once the database scan is done.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUserButtRemovePersonToGroup(isGroupManager);
                    }
                });
            }
        }).start();
    }

    private void removeFriendFromGroup(String removeUserCode, final String groupid) {
        // Asks the server to remove removeUserCode from groupid; the callback reports success or
        // failure.
        HttpRequestModle.removeGroupUser(this, removeUserCode, groupid, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(UserDetailsMoreActivity.this, "移出失败" + errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object object) {
                //成功
                GetGroupInfoAndSaveToLocationModle.getGroupInfoAndSaveToLocation(groupid);
                //更新列表界面
                EventBus.getDefault().post(new DeleteGroupMemberUpdateListEvent("群主删除群成员后，刷新群成员列表界面事件", mUserId));
                Toast.makeText(UserDetailsMoreActivity.this, "移出成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void initView() {
        activity_user_details_gag_rl = findViewById(R.id.activity_user_details_gag_rl);
        activity_user_details_user_remark_ll = findViewById(R.id.activity_user_details_user_remark_ll);
        user_butt_remove_person_to_group = (Button) findViewById(R.id.user_butt_remove_person_to_group);

        activity_user_details_gag_text = (TextView) findViewById(R.id.activity_user_details_gag_text);
        activity_user_details_user_remark_title_tv = (TextView) findViewById(R.id.activity_user_details_user_remark_title_tv);
        activity_user_details_user_remark_tv = (TextView) findViewById(R.id.activity_user_details_user_remark_tv);

        // isFriend is checked first, so if both flags are set the row acts as a friend-remark
        // editor. Only the self case changes the row title to nickname editing. If neither is set
        // the row is hidden.
        if (isFriend) {
            activity_user_details_user_remark_ll.setVisibility(View.VISIBLE);
            activity_user_details_user_remark_tv.setText(mUserName);
        } else if (isOneSelf) {
            activity_user_details_user_remark_ll.setVisibility(View.VISIBLE);
            activity_user_details_user_remark_title_tv.setText("修改昵称");
            activity_user_details_user_remark_tv.setText(mUserName);
        } else {
            activity_user_details_user_remark_ll.setVisibility(View.GONE);
        }
        // Listeners are attached even to views that may be hidden later, since
        // showUserButtRemovePersonToGroup decides their visibility afterwards.
        activity_user_details_gag_rl.setOnClickListener(this);
        activity_user_details_user_remark_ll.setOnClickListener(this);

        user_butt_remove_person_to_group.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_user_details_user_remark_ll://点击修改备注昵称
                handleClickUserRemarkView();
                break;
            case R.id.activity_user_details_gag_rl://禁言被点击
                handleClickGagView();
                break;
            case R.id.user_butt_remove_person_to_group://移出联系人
                deleteFriend("1", "移出联系人", "是否将该联系人移出本群");
                break;
        }
    }

    /**
     * Type 2 edits the friend remark and type 1 edits the user's own nickname, following the same
     * friend-first order as initView.
     */
    private void handleClickUserRemarkView() {
        if (isFriend) {
            updateName(2, "修改好友备注");
        } else if (isOneSelf) {
            updateName(1, "修改昵称");
        }
    }

    private void updateName(final int type, String title) {
        if (mAlertViewExt == null) {
            // The input field is created together with the dialog, so text typed earlier is still
            // there when the dialog is opened again.
            final EditText editText = new EditText(this);
            editText.setMaxLines(3);
            editText.setHint("请输入内容");
            mAlertViewExt = new AlertView(title, null, "取消", null, new String[]{"确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // For any position other than -1, the typed text is sent according to type and
                    // the dialog is dismissed. For -1 nothing happens here.
                    if (position != -1) {
                        String inputValue = editText.getText().toString();
                        if (position != -1) {
                            if (1 == type) {
                                //修改昵称
                                sendUpdateMyNickRequest(inputValue);
                            } else if (2 == type) {
                                //修改好友备注
                                sendUpdateMyFriendRemarksRequest(inputValue);
                            }
                            mAlertViewExt.dismiss();
                        } else {
                            mAlertViewExt.dismiss();
                        }
                    }
                }
            });
            mAlertViewExt.addExtView(editText);
        }
        mAlertViewExt.show();
    }

    /**
     * 修改昵称
     *
     * @param nickname
     */
    private void sendUpdateMyNickRequest(final String nickname) {
        //为了显示简单不涉及到修改FriendData表中内容，只修改UserInfoData表内容
        //服务器请求更新本地数据
        HttpRequestModle.sendUpdateMyNickRequest(this, nickname, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is expected to be a JSON string with a boolean "Result" and
                // a text "Msg".
                String result = (String) object;
                try {
                    JSONObject resultJsonObject = new JSONObject(result);
                    // When Result is false, Msg is passed to onFailure and shown as a toast. A
                    // payload that cannot be parsed is only printed to the stack trace and nothing
                    // is shown.
                    if (resultJsonObject.getBoolean("Result")) {
                        //请求成功
                        //修改成功 除了修改到服务器，还需要修改本地数据库
                        UserInfoData bean = DBManager
                                .getInstance(UserDetailsMoreActivity.this)
                                .getDaoSession()
                                .getUserDao()
                                .queryBuilder()
                                .where(UserDao.Properties.NodeId.eq(mUserId))
                                .unique();
                        bean.setNickname(nickname);
                        DBManager.getInstance(UserDetailsMoreActivity.this).getDaoSession().getUserDao().insertOrReplace(bean);
                        // Refreshes RongIM's cached UserInfo so chat views show the new nickname,
                        // reusing the photo URI passed in the intent extras.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mUserId, nickname, Uri.parse(getIntent().getStringExtra(USERDETAILSMOREACTIVITY_USER_PHOTO))));
                        Toast.makeText(UserDetailsMoreActivity.this, resultJsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                        activity_user_details_user_remark_tv.setText(nickname);
                        //更新我的个人信息界面
                        EventBus.getDefault().post(new UserDetailsUpdateEvent(nickname));
                    } else {
                        onFailure(resultJsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(UserDetailsMoreActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 修改好友备注
     *
     * @param remarkName
     */
    private void sendUpdateMyFriendRemarksRequest(final String remarkName) {
        // The request names the friend by mUserNodeCode, while the local lookup below uses mUserId
        // as NodeId.
        HttpRequestModle.sendUpdateMyFriendRemarksRequest(this, mUserNodeCode, remarkName, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                String result = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getBoolean("Result")) {
                        //请求成功
                        //修改成功 除了修改到服务器，还需要修改本地数据库
                        UserInfoData bean =
                                DBManager
                                        .getInstance(UserDetailsMoreActivity.this)
                                        .getDaoSession()
                                        .getUserDao()
                                        .queryBuilder()
                                        .where(UserDao.Properties.NodeId.eq(mUserId))
                                        .unique();
                        // The same bean with its new remark is written to both the user table and
                        // the friend table, so both places show the same name.
                        bean.setRemarks(remarkName);

                        //这里更新用户表中的内容
                        DBManager.getInstance(UserDetailsMoreActivity.this).getDaoSession().getUserDao().insertOrReplace(bean);

                        //这里更新好友表中的内容
                        DBManager.getInstance(UserDetailsMoreActivity.this).getDaoSession().getFriendDao().insertOrReplace(bean);

                        // The remark takes the place of the display name in RongIM's cache, so
                        // chats show it from now on.
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mUserId, remarkName, Uri.parse(getIntent().getStringExtra(USERDETAILSMOREACTIVITY_USER_PHOTO))));
                        Toast.makeText(UserDetailsMoreActivity.this, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                        activity_user_details_user_remark_tv.setText(remarkName);
                        //发送出去
                        EventBus.getDefault().post(new UserDetailsUpdateEvent(remarkName));
                    } else {
                        onFailure(jsonObject.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(UserDetailsMoreActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only type "1" leads to an action here: removing mUserNodeCode from mGroupId after the "删除"
     * entry at position 0 is chosen.
     */
    private void deleteFriend(final String type, String title, String msg) {
        //1：代表删除联系人 实际上在群聊中删除群组成员
        mAlertView = new AlertView(title, msg, "取消", new String[]{"删除"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // The dialog is dismissed and the field cleared before the request starts, so
                    // a later call builds a fresh dialog.
                    if (mAlertView != null) {
                        mAlertView.dismiss();
                        mAlertView = null;
                    }
                    if ("1".equalsIgnoreCase(type)) {
                        removeFriendFromGroup(mUserNodeCode, mGroupId);
                    }
                }

            }
        }).setCancelable(true);
        mAlertView.show();
    }

    /**
     * 根据当前禁言状态，解除禁言或跳转至禁言页面
     */
    private void handleClickGagView() {
        // A visible mute label means the user is muted, so the un-mute sheet opens. Otherwise the
        // flag decides: not muted opens the mute screen, muted opens the un-mute sheet.
        if (activity_user_details_gag_text.getVisibility() == View.VISIBLE) {
            //需要进行解除禁言
            showRemoveGagAlertDialog();
        } else {
            //可以进行禁言
            if (!mIsExistGagUser) {
                //不存在 可以进行禁言 点击跳转至禁言页面
                goToGagGroupUserActivity();
            } else {
                //该用户已经被禁言  解除禁言
                showRemoveGagAlertDialog();
            }
        }
    }


    private void sendGagUserQueryGroupRequest() {
        // The callback receives an already parsed QueryGroupGagUserResultBean, not a JSON string.
        HttpRequestModle.gagUserQueryGroup(this, mGroupId, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                QueryGroupGagUserResultBean bean = (QueryGroupGagUserResultBean) object;
                if (bean.getResult()) {
                    //成功返回 显示禁言用户列表
                    List<QueryGroupGagUserResultBean.QueryGroupGagUserBean> list = bean.getData();
                    String time = "";
                    if (list != null && list.size() > 0) {
                        for (QueryGroupGagUserResultBean.QueryGroupGagUserBean bean1 : list) {
                            // Scans the group's muted list for mUserId and keeps that entry's
                            // time. For example, an entry with mUserId and time T sets the flag
                            // and the label then reads "禁言到" + T.
                            if (bean1.getUserId().equals(mUserId)) {
                                mIsExistGagUser = true;
                                time = bean1.getTime();
                                break;
                            }
                        }
                    }
                    // INVISIBLE hides the label but keeps its layout space. Because the flag is
                    // never cleared here, a user who was already flagged stays shown as muted
                    // after this query.
                    if (!mIsExistGagUser) {
                        activity_user_details_gag_text.setVisibility(View.INVISIBLE);
                    } else {
                        activity_user_details_gag_text.setVisibility(View.VISIBLE);
                        activity_user_details_gag_text.setText("禁言到" + time);
                    }
                } else {
                    // A false Result sends the server's message through onFailure, which shows it
                    // as a toast.
                    onFailure(bean.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(UserDetailsMoreActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void goToGagGroupUserActivity() {
        // The mute screen gets the group, user id, name and node code, and is started for a result
        // so onActivityResult can run the query again.
        Intent intent = new Intent(this, GagGroupUserActivity.class);
        intent.putExtra("gaggroupuseractivity_args_groupid", mGroupId);
        intent.putExtra("gaggroupuseractivity_args_userid", mUserId);
        intent.putExtra("gaggroupuseractivity_args_user_name", mUserName);
        intent.putExtra("gaggroupuseractivity_args_user_nodecode", mUserNodeCode);
        startActivityForResult(intent, GagGroupUserActivity.GAGGROUPUSERACTIVITY_ARGS_REQUEST_CODE);
    }

    private void showRemoveGagAlertDialog() {
        // An action sheet with a single "解除禁言" entry; only position 0 sends the un-mute request
        // for mUserId in mGroupId.
        AlertView alertView = new AlertView(null, null, "取消", null, new String[]{"解除禁言"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    //解除禁言用户
                    HttpRequestModle.gagUserRemoveGroup(UserDetailsMoreActivity.this, mUserId, mGroupId, new HttpRequestModle.HttpRequestCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            try {
                                JSONObject jsonObject = new JSONObject((String) object);
                                boolean result = jsonObject.getBoolean("Result");
                                // On a true Result, a GagGroupEvent is posted, the flag is reset
                                // and the label hidden, so the next click opens the mute screen
                                // again. The server's Msg is shown whether Result is true or
                                // false.
                                if (result) {
                                    //解除禁言用户成功,通知我点击的当前界面
                                    EventBus.getDefault().post(new GagGroupEvent(mUserName + "解除禁言了", mGroupId, mUserName));
                                    mIsExistGagUser = false;
                                    activity_user_details_gag_text.setVisibility(View.INVISIBLE);
                                }
                                Toast.makeText(UserDetailsMoreActivity.this, jsonObject.getString("Msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // A network failure here is toasted to the user.
                        @Override
                        public void onFailure(String errorMsg) {
                            Toast.makeText(UserDetailsMoreActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        alertView.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the mute screen triggers a fresh query to show the new mute
        // end time.
        if (requestCode == GagGroupUserActivity.GAGGROUPUSERACTIVITY_ARGS_REQUEST_CODE && resultCode == RESULT_OK) {
            //当禁言群用户成功后 我们再显示用户的禁言结果
            sendGagUserQueryGroupRequest();
        }
    }
}
