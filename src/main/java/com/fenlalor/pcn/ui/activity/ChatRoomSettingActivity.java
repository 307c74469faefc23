/*
 * Shows and edits the settings of one chat room, which arrives in the intent under the key
 * "chartRoomInfo". initData must run before initView, because setData reads that bean to fill the
 * name, description, password mask and photo. setData also compares the stored node code with the
 * room's creator node to decide whether editing and destroying are offered. Members are fetched
 * from RongIMClient, and each member's profile is then loaded through PBelieveHelper into a list
 * shared with the grid adapter. Edits come from the input dialogs or the photo picker result, go
 * to the server through updateChatRoomInfo, and on success refresh this screen and post an
 * UpdateChatRoomInfoEvent.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.ChatRoomBean;
import com.fenlalor.pcn.event.UpdateChatRoomInfoEvent;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.rongyun.activity.ChatRoomPhotoSelectActivity;
import com.fenlalor.pcn.rongyun.activity.ChatRoomsListActivity;
import com.fenlalor.pcn.ui.adapter.ChatRoomSettingMemberAdapter;
import com.fenlalor.pcn.utils.PBelieveHelper;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.callkit.util.GlideRoundTransform;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 解放区设置activity
 */
public class ChatRoomSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onActivityResult compares only against the DEFAULT code, so any other result code that comes
     * with data, this one included, takes the branch that reads the "photoUrl" string extra.
     */
    public static int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_CUSTOM_RESULT_CODE = 1002;

    /**
     * When the picker answers with this code, onActivityResult reads the int extra "photoId" and
     * sends it as a type "3" update, unless the value is 0.
     */
    public static int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_DEFAULT_RESULT_CODE = 1001;

    /**
     * Visible until the first member profile answers, successfully or not, or until the member
     * query fails.
     */
    private ProgressBar activity_chat_room_setting_member_wait_pb;
    /**
     * Kept hidden until at least one member profile request has answered; it is not shown when the
     * whole member query fails.
     */
    private GridView activity_chat_room_setting_member_gv;
    private LinearLayout activity_chat_room_setting_name_llyt;
    private LinearLayout activity_chat_room_setting_psd_llyt;
    private LinearLayout activity_chat_room_setting_describe_llyt;
    private LinearLayout activity_chat_room_setting_photo_llyt;
    private TextView activity_chat_room_setting_creator_name_tv;
    private TextView activity_chat_room_setting_name_tv;
    private TextView activity_chat_room_setting_psd_tv;
    private TextView activity_chat_room_setting_descrit_tv;
    private ImageView activity_chat_room_setting_name_arrow_iv;
    private ImageView activity_chat_room_setting_psd_arrow_iv;
    private ImageView activity_chat_room_setting_descrit_arrow_iv;
    private ImageView activity_chat_room_setting_photo_arrow_iv;
    private ImageView activity_chat_room_setting_photo_iv;
    private Button activity_chat_room_setting_enter_bt;
    private Button activity_chat_room_setting_destroy_bt;
    private Button activity_chat_room_setting_exit_bt;

    private ChatRoomSettingMemberAdapter adapter;
    /**
     * Set only in setData. It gates the name, password, description and photo edits in onClick,
     * and the same test decides whether the destroy button and the edit arrows are visible.
     */
    private boolean isCtreator = false;//是否为解放区拥有者
    /**
     * setData dereferences this bean without a null check, so the intent must carry it under
     * "chartRoomInfo".
     */
    private ChatRoomBean.ItemBean chartRoomInfo;//解放区信息
    /**
     * Used both as the "roomid" request parameter and, converted to a String, as the target id of
     * the chat room conversation that is cleared on exit or destroy.
     */
    private int mRoomId;
    /**
     * Prefills the rename dialog and is replaced only after the server confirms a rename.
     */
    private String mRoomname;
    private String mDescribe;//解放区描述
    /**
     * Filled only when a password dialog is confirmed. Photo updates pass it along too, but
     * updateChatRoomInfo reads oldPwd only for type "1".
     */
    private String mOldRoompwd;//解放区旧密码
    private View mBackTv;
    /**
     * Created only by the type "1" dialog and kept afterwards, so it may still refer to an earlier
     * dialog's field.
     */
    private EditText mOldPwdEditText;//解放区旧密码输入框
    /**
     * Overwritten at the start of every updateChatRoomInfo call; for type "3" it holds the
     * converted image value rather than the raw picker value.
     */
    private String updateText;//需要修改的内容
    /**
     * Cleared to null after a confirmed edit, so the confirm handler dismisses each dialog only
     * once.
     */
    private AlertView mAlertViewExt;//弹窗输入
    private AlertView destroyChatRoomAlertView; //解散 解放区 弹出层

    /**
     * onActivityResult only reacts to results that carry this request code.
     */
    private static  int CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST = 4001;
    /**
     * The adapter holds this same list instance, so entries appended from the profile callbacks
     * appear after notifyDataSetChanged without passing the list again.
     */
    private List<UserInfo> memberIdList = new ArrayList<>();

    @Override
    protected void initData() {
        // The cast needs the extra to have been put as a ChatRoomBean.ItemBean; if the key is
        // absent the field stays null and setData fails.
        chartRoomInfo = (ChatRoomBean.ItemBean) getIntent().getSerializableExtra("chartRoomInfo");//接收传值

    }

    @Override
    public void initView() {
        activity_chat_room_setting_member_wait_pb =  (ProgressBar) findViewById(R.id.activity_chat_room_setting_member_wait_pb);
        activity_chat_room_setting_member_gv =(GridView) findViewById(R.id.activity_chat_room_setting_member_gv);

        activity_chat_room_setting_name_llyt =(LinearLayout) findViewById(R.id.activity_chat_room_setting_name_llyt);
        activity_chat_room_setting_psd_llyt =(LinearLayout) findViewById(R.id.activity_chat_room_setting_psd_llyt);
        activity_chat_room_setting_describe_llyt =(LinearLayout) findViewById(R.id.activity_chat_room_setting_describe_llyt);
        activity_chat_room_setting_photo_llyt =(LinearLayout) findViewById(R.id.activity_chat_room_setting_photo_llyt);

        activity_chat_room_setting_creator_name_tv =(TextView) findViewById(R.id.activity_chat_room_setting_creator_name_tv);
        activity_chat_room_setting_name_tv =(TextView) findViewById(R.id.activity_chat_room_setting_name_tv);
        activity_chat_room_setting_psd_tv =(TextView) findViewById(R.id.activity_chat_room_setting_psd_tv);
        activity_chat_room_setting_descrit_tv =(TextView) findViewById(R.id.activity_chat_room_setting_descrit_tv);

        activity_chat_room_setting_name_arrow_iv =(ImageView) findViewById(R.id.activity_chat_room_setting_name_arrow_iv);
        activity_chat_room_setting_psd_arrow_iv =(ImageView) findViewById(R.id.activity_chat_room_setting_psd_arrow_iv);
        activity_chat_room_setting_descrit_arrow_iv =(ImageView) findViewById(R.id.activity_chat_room_setting_descrit_arrow_iv);
        activity_chat_room_setting_photo_arrow_iv =(ImageView) findViewById(R.id.activity_chat_room_setting_photo_arrow_iv);
        activity_chat_room_setting_photo_iv =(ImageView) findViewById(R.id.activity_chat_room_setting_photo_iv);

        activity_chat_room_setting_enter_bt =(Button) findViewById(R.id.activity_chat_room_setting_enter_bt);
        activity_chat_room_setting_destroy_bt =(Button) findViewById(R.id.activity_chat_room_setting_destroy_bt);
        activity_chat_room_setting_exit_bt =(Button) findViewById(R.id.activity_chat_room_setting_exit_bt);
        mBackTv = findViewById(R.id.backTv);

        //监听点击事件
        mBackTv.setOnClickListener(this);
        activity_chat_room_setting_name_llyt.setOnClickListener(this);
        activity_chat_room_setting_psd_llyt.setOnClickListener(this);
        activity_chat_room_setting_describe_llyt.setOnClickListener(this);
        activity_chat_room_setting_photo_llyt.setOnClickListener(this);
        activity_chat_room_setting_enter_bt.setOnClickListener(this);
        activity_chat_room_setting_destroy_bt.setOnClickListener(this);
        activity_chat_room_setting_exit_bt.setOnClickListener(this);
        //设置适配器
        adapter =  new ChatRoomSettingMemberAdapter(ChatRoomSettingActivity.this,memberIdList);
        // The adapter starts with an empty list; setData runs afterwards and fills it
        // asynchronously.
        activity_chat_room_setting_member_gv.setAdapter(adapter);
        //设置数据
        setData();
    }

    private void setData() {
        // Copies the bean into fields and views once. Later edits change only the fields and
        // views, never chartRoomInfo itself.
        mRoomId = chartRoomInfo.getId();
        String creator = chartRoomInfo.getCreatenodename();//获得解放区创建者姓名
        mRoomname = chartRoomInfo.getRoomname();//获得解放区名称
        String roompic = chartRoomInfo.getRoompic();//获得解放区头像
        int haspwd = chartRoomInfo.getHaspwd();//获得解放区是否有密码 1有
        mDescribe = chartRoomInfo.getRemarks();//获取解放区的描述
        String createNode = chartRoomInfo.getCreatenodecode();
        String currentnode = AppDataUtils.getNodeCode();
        //为控件设置数据
        activity_chat_room_setting_creator_name_tv.setText(creator);

        activity_chat_room_setting_name_tv.setText(mRoomname);
        // Rounds the image corners with a radius argument of 2; the photo refresh after a
        // successful update uses the same options.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(2));
        // Only a null roompic falls back to the bundled placeholder; an empty string is still
        // handed to Glide as the address.
        if (roompic != null) {
            Glide.with(this)
                    .load(roompic)
                    .apply(options)
                    .into(activity_chat_room_setting_photo_iv);
        } else {
            Glide.with(this)
                    .load(R.mipmap.item_chat_room_list_adapter_photo)
                    .apply(options)
                    .into(activity_chat_room_setting_photo_iv);
        }
        activity_chat_room_setting_descrit_tv.setText(mDescribe);

        // The comparison ignores case. A null creator node code gives false, so the user is
        // treated as a non-creator and every edit arrow and the destroy button are hidden.
        if (currentnode.equalsIgnoreCase(createNode)) {
            isCtreator = true;
            activity_chat_room_setting_destroy_bt.setVisibility(View.VISIBLE);
            activity_chat_room_setting_descrit_arrow_iv.setVisibility(View.VISIBLE);
            activity_chat_room_setting_psd_arrow_iv.setVisibility(View.VISIBLE);
            activity_chat_room_setting_name_arrow_iv.setVisibility(View.VISIBLE);
            activity_chat_room_setting_photo_arrow_iv.setVisibility(View.VISIBLE);

        } else {
            isCtreator = false;
            activity_chat_room_setting_destroy_bt.setVisibility(View.GONE);
            activity_chat_room_setting_descrit_arrow_iv.setVisibility(View.GONE);
            activity_chat_room_setting_psd_arrow_iv.setVisibility(View.GONE);
            activity_chat_room_setting_name_arrow_iv.setVisibility(View.GONE);
            activity_chat_room_setting_photo_arrow_iv.setVisibility(View.GONE);

        }

        // Only the value 1 means a password is set; any other value, 0 for example, shows the "no"
        // string instead of the mask.
        if (haspwd == 1) {//有密码
            activity_chat_room_setting_psd_tv.setText("******");
        } else {
            activity_chat_room_setting_psd_tv.setText(getResources().getString(R.string.tv_activity_new_page_home_no));
        }
        //联网获取解放区成员
        setChatRoomMember();
    }

    /**
     * Two-stage load: a single RongIMClient query for the room's members, then one profile request
     * per member. It does nothing when either IM instance is null, and in that case the spinner
     * keeps showing.
     */
    private void setChatRoomMember() {
        if (RongIM.getInstance() != null) {
            if (RongIMClient.getInstance() != null) {
                // Asks for at most 20 members in descending member order; the int room id is
                // turned into the string id, so 35 becomes "35".
                RongIMClient.getInstance().getChatRoomInfo(chartRoomInfo.getId() + "", 20, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
                    @Override
                    public void onSuccess(ChatRoomInfo chatRoomInfo) {
                        List<ChatRoomMemberInfo> memberInfo = chatRoomInfo.getMemberInfo();
                        // One PBelieveHelper request is made per member. Each success appends one
                        // entry, so the grid fills step by step in the order the answers arrive,
                        // not in the order of memberInfo.
                        for (ChatRoomMemberInfo newMember : memberInfo) {
                            String userId = newMember.getUserId();
                            PBelieveHelper.getUserInfo(ChatRoomSettingActivity.this, userId, false, new CommonCallback() {
                                @Override
                                public void onSuccess(Object response, String message, int code) {
                                    com.fenlalor.pcn.greendao.UserInfo userInfo = (com.fenlalor.pcn.greendao.UserInfo) response;
                                    // Builds the IM UserInfo from the node id, the display name
                                    // from PBelieveHelper.getName and the app photo parsed as a
                                    // Uri.
                                    UserInfo myUserInfo = new UserInfo(userInfo.getNodeid(), PBelieveHelper.getName(userInfo), Uri.parse(userInfo.getAppphoto()));
                                    memberIdList.add(myUserInfo);
                                    activity_chat_room_setting_member_wait_pb.setVisibility(View.GONE);
                                    activity_chat_room_setting_member_gv.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onFailure(String message, int code) {
                                    // A failed profile still reveals the grid and shows one toast
                                    // per failing member, with the server message appended.
                                    activity_chat_room_setting_member_wait_pb.setVisibility(View.GONE);
                                    activity_chat_room_setting_member_gv.setVisibility(View.VISIBLE);
                                    ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_setting_activity_get_cr_cy_fail) + message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        LogUtils.i("聊天室设置界面"+e.getMessage());
                        // The UI changes are posted to the main thread here. Only the spinner is
                        // hidden, so after this error the member grid stays invisible.
                        ChatRoomSettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity_chat_room_setting_member_wait_pb.setVisibility(View.GONE);
                                ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_setting_activity_get_cr_cy_fail)+e.getMessage());
                            }
                        });

                    }
                });
            }
        }
    }
    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. The edit rows open dialogs only for the creator; the
        // destroy, enter, exit and back actions are not checked against isCtreator here.
        switch (v.getId()) {
            case R.id.backTv:
                finish();
                break;
            case R.id.activity_chat_room_setting_name_llyt://点击修改解放区名称
                if (isCtreator) {//只有创建者才能修改
                    // Type "0" is a rename, and the current name is prefilled into the field.
                    showEditAlertView("0", mRoomname,getResources().getString(R.string.toast_chatroom_setting_activity_cr_name_xg));
                }
                break;
            case R.id.activity_chat_room_setting_psd_llyt://点击修改解放区密码
                if (isCtreator) {//只有创建者才能修改
                    // For type "1" the second argument is a hint string; showEditAlertView uses it
                    // as a hint, not as text.
                    showEditAlertView("1", getResources().getString(R.string.edt_update_password_activity_input_new_password),getResources().getString(R.string.toast_chatroom_setting_activity_pw_xg));
                }
                break;

            case R.id.activity_chat_room_setting_describe_llyt://点击修改解放区描述
                if (isCtreator) {//只有创建者才能修改
                    // Type "2" edits the description and prefills the current text.
                    showEditAlertView("2", mDescribe, getResources().getString(R.string.toast_chatroom_setting_activity_cr_dsc_xg));
                }
                break;

            case R.id.activity_chat_room_setting_destroy_bt: //解散 解放区
                // Relies on setData having hidden this button for non-creators.
                showDestroyChatRoomAlertView();
                break;


            case R.id.activity_chat_room_setting_photo_llyt://点击修改解放区头像 ,创建者才可以修改
                if (isCtreator) {
                    Intent intent = new Intent(ChatRoomSettingActivity.this, ChatRoomPhotoSelectActivity.class);
                    // The chosen photo comes back through onActivityResult with
                    // CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST.
                    startActivityForResult(intent, CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST);
                }
                break;

            case R.id.activity_chat_room_setting_enter_bt://点击进入解放区，关闭当前设置页界面
                // Entering the room simply closes this screen and returns to the previous one.
                finish();
                break;
            case R.id.activity_chat_room_setting_exit_bt://退出解放区
                // Exiting removes the local chat room conversation, closes this screen and also
                // closes ConversationActivity if it is on the stack, so the user lands behind the
                // conversation.
                RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.CHATROOM, String.valueOf(mRoomId));
                finish();//退出成功关闭页面
                if(ActivityUtils.isActivityExistsInStack(ConversationActivity.class)){
                    ActivityUtils.finishActivity(ConversationActivity.class);
                }
                break;
        }
    }

    /**
     * Asks for confirmation first. Any item position other than -1 counts as the single confirm
     * button and starts destroyChatRoom before the dialog is dismissed.
     */
    private void showDestroyChatRoomAlertView() {
        destroyChatRoomAlertView = new AlertView(getResources().getString(R.string.av_chatroom_setting_activity_whether_destroy_cr), null,
                getResources().getString(R.string.str_cancel), new String[]{getResources().getString(R.string.str_confirm)}, null, ChatRoomSettingActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (-1 != position) { //确认关闭解放区
                    destroyChatRoom();
                    if (destroyChatRoomAlertView != null) {
                        destroyChatRoomAlertView.dismiss();
                    }
                }
            }
        });
        destroyChatRoomAlertView.show();
    }

    /**
     * Asks the server to destroy the room, delivering the result on the main thread. Local cleanup
     * happens only when response.isSuccess() is true.
     */
    private void destroyChatRoom() {
        //开始联网
        NetWorkManager.getRequest().destroyChatRoom(String.valueOf(mRoomId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(ChatRoomSettingActivity.this,true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_setting_activity_destroy_cr_success));
                            //把会话从conversation列表中移除
                            RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.CHATROOM, String.valueOf(mRoomId));

                            // Closes the conversation and the room list as well as this screen, so
                            // none of the screens that showed the destroyed room remain open.
                            if(ActivityUtils.isActivityExistsInStack(ConversationActivity.class)){
                                ActivityUtils.finishActivity(ConversationActivity.class);
                            }
                            if(ActivityUtils.isActivityExistsInStack(ChatRoomsListActivity.class)){
                                ActivityUtils.finishActivity(ChatRoomsListActivity.class);
                            }
                            ChatRoomSettingActivity.this.finish();
                        } else {
                            // The server answered but refused; the screen stays open and shows a
                            // generic failure toast.
                            ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_create_activity_fail));
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        // Leaves transport failures to RxSubscriber's own handling, with no extra
                        // toast, unlike the onFail in updateChatRoomInfo.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Builds an input dialog for one field. type "0" is the name, "1" the password and "2" the
     * description. editText always holds the new value, and for "1" an old-password field is added
     * before it.
     */
    private void showEditAlertView(final String type, String currentText, String title) {
        final EditText editText = new EditText(ChatRoomSettingActivity.this);
        final String finalCurrentText = currentText;
        mAlertViewExt = new AlertView(title, null, getResources().getString(R.string.str_cancel), null,
                new String[]{getResources().getString(R.string.str_confirm)}, ChatRoomSettingActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any position other than -1 is the confirm button; cancelling sends nothing.
                if (-1 != position) { //确认修改

                    // The old password is read only for password edits. For other types the
                    // previously stored value is passed on, and updateChatRoomInfo ignores it.
                    if (type.equalsIgnoreCase("1")) { //如果是修改密码
                        if (mOldPwdEditText != null) {
                            mOldRoompwd = mOldPwdEditText.getText().toString();
                        }
                    }
                    updateChatRoomInfo(type, editText.getText().toString(), mOldRoompwd);
                    if (mAlertViewExt != null) {
                        mAlertViewExt.dismiss();
                        mAlertViewExt = null;
                    }
                }
            }
        });
        // Caps the visible height of the input at 3 lines; it does not limit the text length.
        editText.setMaxLines(3);
        // Rename and description dialogs start with the current value as editable text.
        if (type.equalsIgnoreCase("0")) {
            editText.setHint(getResources().getString(R.string.tv_chatroom_setting_activity_input_content));
            editText.setText(finalCurrentText);
        } else if (type.equalsIgnoreCase("1")) {
            mOldPwdEditText = new EditText(ChatRoomSettingActivity.this);
            mOldPwdEditText.setHint(getResources().getString(R.string.tv_chatroom_setting_activity_input_old_pw));
            mAlertViewExt.addExtView(mOldPwdEditText);

            // Both password fields accept at most 6 characters through LengthFilter.
            mOldPwdEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            // The new-password field starts empty with only a hint. Confirming it empty sends an
            // empty roompwd, and on success the screen then shows the "no password" text.
            editText.setHint(finalCurrentText);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        } else if (type.equalsIgnoreCase("2")) {
            editText.setHint(getResources().getString(R.string.tv_chatroom_setting_activity_input_content));
            editText.setText(finalCurrentText);
        }
        // Added after the optional old-password field, so the new-value input comes last.
        mAlertViewExt.addExtView(editText);
        mAlertViewExt.show();
    }

    /**
     * Sends one field update. type "0" updates the name, "1" the password (also sending the old
     * one), "2" the description and "3" the photo. For example, type "0" with "Lobby" in room 12
     * sends {roomid: 12, roomname: "Lobby"} to /api/PXin/UpdateChatRoom.
     */
    private void updateChatRoomInfo(final String type, String content, String oldPwd) {
        updateText = content;
        // The success callback below copies updateText when the request is sent, so a newer call
        // made before an older one answers does not change what the older one shows and posts.
        if ("3".equalsIgnoreCase(type)) {
            // Only photo content is converted, through Utils.getImageStr; text edits are sent
            // exactly as typed.
            updateText = Utils.getImageStr(content);
        }
        // A fresh map per call; roomid is always sent, and the branches below add the field being
        // changed.
        final Map<String, Object> parms = new HashMap<>();
        parms.put("roomid", mRoomId);
        String url = "";
        if ("0".equalsIgnoreCase(type)) { //修改解放区名称
            parms.put("roomname", updateText);
            url = "/api/PXin/UpdateChatRoom";
        } else if ("1".equalsIgnoreCase(type)) { //修改解放区密码
            parms.put("roompwd", updateText);
            parms.put("oldpwd", oldPwd);//旧密码
            url = "/api/PXin/UpdateChatRoomPwd";
        } else { //修改解放区描述,解放区头像
            if ("2".equalsIgnoreCase(type)) { //修改解放区描述
                parms.put("descript", updateText);
            } else if ("3".equalsIgnoreCase(type)) { //修改解放区图像
                parms.put("roompic", updateText);
            }
            url = "/api/PXin/UpdateChatRoom";
        }
        //开始联网更新
        NetWorkManager.getRequest().updateChatRoom(url, parms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ChatRoomBean.ItemBean>>(ChatRoomSettingActivity.this,true) {
                    private final String updateText = ChatRoomSettingActivity.this.updateText;

                    @Override
                    public void onSuccess(BaseResponse<ChatRoomBean.ItemBean> response) {
                        // A transport success alone is not enough; only response.isSuccess() leads
                        // to local changes and events.
                        if (response.isSuccess()) {
                            if ("0".equalsIgnoreCase(type)) { //修改解放区名称成功

                                // The cached name is updated too, so a later rename dialog
                                // prefills the new value.
                                mRoomname = updateText;
                                activity_chat_room_setting_name_tv.setText(updateText);

                                //更新列表
                                EventBus.getDefault().post(new UpdateChatRoomInfoEvent(updateText, UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMNAME));

                            } else if ("1".equalsIgnoreCase(type)) { //修改解放区密码成功
                                // An empty new password switches the display to the "no password"
                                // text; any other value shows the six-star mask.
                                if (TextUtils.isEmpty(updateText)) {
                                    activity_chat_room_setting_psd_tv.setText(getResources().getString(R.string.tv_activity_new_page_home_no));
                                } else {
                                    activity_chat_room_setting_psd_tv.setText("******");
                                }
                                //更新列表
                                EventBus.getDefault().post(new UpdateChatRoomInfoEvent(updateText, UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPWD));
                            } else { //修改解放区描述或头像成功

                                if ("2".equalsIgnoreCase(type)) { //修改解放区描述
                                    // The cached description is updated too, so the next
                                    // description dialog starts from the saved text.
                                    mDescribe = updateText;
                                    activity_chat_room_setting_descrit_tv.setText(updateText);

                                    //更新列表
                                    EventBus.getDefault().post(new UpdateChatRoomInfoEvent(updateText, UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMDESCRIPT));

                                } else if ("3".equalsIgnoreCase(type)) { //修改解放区图像
                                    // Builds the full image address by prefixing a fixed host
                                    // string to the roompic path returned in the response data.
                                    // This assumes the response carries data for photo updates.
                                    String chatRoomPhotoId = "http://images.example"+  response.getData().getRoompic();

                                    RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(2));
                                    Glide.with(ChatRoomSettingActivity.this)
                                                .load(chatRoomPhotoId)
                                                .apply(options)
                                                .into(activity_chat_room_setting_photo_iv);

                                    //更新列表
                                    EventBus.getDefault().post(new UpdateChatRoomInfoEvent(chatRoomPhotoId, UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPHOTO));
                                }
                            }
                        } else {
                            // The server refused the change; the view and the cached fields keep
                            // their previous values.
                            ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_create_activity_fail));
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        // Lets RxSubscriber run its own failure handling first, then also shows
                        // the generic failure toast.
                        super.onFail(e);
                        ToastUtils.showShort(getResources().getString(R.string.toast_chatroom_create_activity_fail));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored entirely, whatever their result code.
        if (requestCode == CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST && data != null) {//解放区头像选择页返回
            if (resultCode == CHAT_ROOM_PHOTO_SELECT_ACTIVITY_DEFAULT_RESULT_CODE) { //默认解放区头像
                // The 0 default of getIntExtra doubles as "no photo chosen"; a picker reply
                // carrying photoId 5 leads to updateChatRoomInfo("3", "5", ...).
                int photoId = data.getIntExtra("photoId", 0);
                if(photoId != 0){
                    updateChatRoomInfo("3", String.valueOf(photoId), mOldRoompwd);
                }
            }else{
                // A null "photoUrl" means nothing was picked, so no request is sent.
                String photoIUrl = data.getStringExtra("photoUrl");
                if(photoIUrl != null){
                    updateChatRoomInfo("3", photoIUrl, mOldRoompwd);
                }
            }
        }
    }



    @Override
    public int getContentView() {
        // Layout resource for this screen; its view ids must match those looked up in initView.
        return R.layout.activity_chat_room_setting;
    }

    @Override
    public Model createModel() {
        // This screen supplies no MVP model; its requests go directly through NetWorkManager and
        // RongIMClient.
        return null;
    }

    @Override
    public BaseView createView() {
        // No separate MVP view object is supplied; the activity updates its widgets itself.
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is supplied; the click handlers and callbacks in this activity drive all
        // the logic.
        return null;
    }
}
