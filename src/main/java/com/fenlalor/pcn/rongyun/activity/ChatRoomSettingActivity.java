/*
 * Shows and edits the settings of one chat room whose list bean arrives as the "chartRoomInfo"
 * intent extra. setData fills the labels and picture and marks the user as creator when the stored
 * "NodeCode" matches the room's creator code. It then loads up to 20 members on a worker thread,
 * resolving each from the local database or a blocking lookup before the grid adapter is set on
 * the UI thread. Creator edits use type codes "0" to "3" and all end in updateChatRoomInfo, which
 * sends the HTTP update and, on success, refreshes the view and posts an UpdateChatRoomInfoEvent.
 * Exit and destroy remove the conversation and close the related screens through ActivityManager.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ui.adapter.ChatRoomSettingMemberAdapter;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.ChatRoomInfoUpdateResultBean;
import com.fenlalor.pcn.ben.ChatRoomsListResultBean;
import com.fenlalor.pcn.ben.JoinChatRoomResultBean;
import com.fenlalor.pcn.event.UpdateChatRoomInfoEvent;
import com.fenlalor.pcn.glide.GlideRoundTransform;
import com.fenlalor.pcn.modle.GetUserInfoSyncModle;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserDao;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.utils.PictureUtil;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.TakeOrSelectPhotoManager;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.ChatRoomMemberInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/*********************************************************************
 * 类名称:ChatRoomSettingActivity
 * 类描述:聊天室设置页面
 *********************************************************************/
public class ChatRoomSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Spinner for the member grid; it is hidden once the member request returns, on success or on
     * error, but stays visible if the IM client is unavailable.
     */
    private ProgressBar activity_chat_room_setting_member_wait_pb;
    /**
     * Member grid; it is made visible only after a successful member fetch has built its adapter.
     */
    private GridView activity_chat_room_setting_member_gv;
    private LinearLayout activity_chat_room_setting_name_llyt;// 聊天室名称
    private LinearLayout activity_chat_room_setting_psd_llyt;// 聊天室密码
    private LinearLayout activity_chat_room_setting_describe_llyt;// 聊天室描述
    private LinearLayout activity_chat_room_setting_photo_llyt;// 聊天室头像
    private TextView activity_chat_room_setting_creator_name_tv;// 创建者名称
    private TextView activity_chat_room_setting_name_tv;// 聊天室名称
    private TextView activity_chat_room_setting_psd_tv;// 聊天室密码
    private TextView activity_chat_room_setting_descrit_tv;// 聊天室描述
    private ImageView activity_chat_room_setting_name_arrow_iv;// 聊天室名称箭头
    private ImageView activity_chat_room_setting_psd_arrow_iv;// 聊天室密码箭头
    private ImageView activity_chat_room_setting_descrit_arrow_iv;// 聊天室描述箭头
    private ImageView activity_chat_room_setting_photo_arrow_iv;// 聊天室头像箭头

    private ImageView activity_chat_room_setting_photo_iv;// 聊天室头像

    private Button    activity_chat_room_setting_enter_bt;// 聊天室进入
    private Button    activity_chat_room_setting_destroy_bt;// 聊天室销毁
    private Button    activity_chat_room_setting_exit_bt;// 聊天室退出

    /**
     * Edit dialog currently on screen. It is cleared to null after a confirmed edit so a stale
     * dialog is not dismissed twice.
     */
    private AlertView mAlertViewExt;// 修改信息的输入框

    /**
     * Set only in setData. It gates the four edit rows in onClick and decides whether the destroy
     * button and the edit arrows are shown.
     */
    private boolean   isCtreator = false;//判断是不是创建者,创建者有销毁聊天室的权利

    /**
     * Room id from the intent bean. It is sent as a decimal string both to the HTTP calls and as
     * the conversation target id.
     */
    private int       mRoomId;
    /**
     * Current room name. It prefills the name dialog and is replaced after a successful name
     * update, so the next dialog shows the new name.
     */
    private String    mRoomname;
    /**
     * Old password read from the old-password box when a password edit is confirmed. It stays null
     * until then and is passed along with every later update request, whatever its type.
     */
    private String    mOldRoompwd;
    /**
     * Current description. It prefills the description dialog and is refreshed after a successful
     * description update.
     */
    private String    mDescribe;
    /**
     * Old-password box. It is created only when the password dialog is built, and it keeps
     * pointing at the most recent one.
     */
    private EditText  mOldPwdEditText;//旧密码
    /*******聊天室相关*********/
    private ChatRoomsListResultBean.ChatRoomInfo chartRoomInfo;
    /**
     * Content of the most recent update request. For picture updates it holds the Base64 text, so
     * it can be large.
     */
    private String                       updateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_setting);
        // Must run before setData, because setData writes straight into the views that initView
        // looks up.
        initView();//初始化控件
        //从上个页面传入的聊天室信息
        Intent intent = getIntent();
        // setData dereferences this bean at once, so the caller must always supply the extra. The
        // background member fetch also reads this field to get the room id.
        chartRoomInfo = (ChatRoomsListResultBean.ChatRoomInfo) intent.getSerializableExtra("chartRoomInfo");
        //聊天室相关信息加载
        setData(chartRoomInfo);
    }

    /**
     * 入会者adapter
     */
    private void setChatRoomMemberAdapter() {
        //多线程
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //检测RongIM RongIMClient
                if (RongIM.getInstance() == null || RongIMClient.getInstance() == null) {
                    // With no IM client the thread just ends, and the spinner is never hidden.
                    return;
                }
                //获取聊天室信息，最多取20个成员
                RongIMClient.getInstance().getChatRoomInfo(chartRoomInfo.getId() + "", 20, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
                    // The request asks for at most 20 members in descending member order. Every
                    // view change in both callbacks is posted through runOnUiThread.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        KLog.i("聊天室设置界面" + errorCode.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity_chat_room_setting_member_wait_pb.setVisibility(View.GONE);
                                // The toast appends the SDK error message to a fixed failure text.
                                Toast.makeText(ChatRoomSettingActivity.this, "获取聊天室成员失败" + errorCode.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(ChatRoomInfo chartRoomInfo) {
                        // This parameter shadows the chartRoomInfo field; here it is the IM SDK
                        // room info that holds the member list.
                        List<ChatRoomMemberInfo> memberInfoList = chartRoomInfo.getMemberInfo();
                        List<UserInfo> memberIdList = new ArrayList<UserInfo>();
                        // Members keep the order the SDK returned. Each one becomes exactly one
                        // UserInfo entry, so a room with 20 members yields 20 grid cells.
                        for (ChatRoomMemberInfo chatRoomMemberInfo : memberInfoList) {
                            // The DAO is fetched again on each loop pass from the DBManager
                            // singleton for this activity.
                            UserDao friendDao = DBManager.getInstance(ChatRoomSettingActivity.this).getDaoSession().getUserDao();
                            // Looks up the stored user whose NodeId equals the member's user id.
                            // Null means the member is not cached locally.
                            UserInfoData bean = (UserInfoData) friendDao.queryBuilder().where(UserDao.Properties.NodeId.eq(chatRoomMemberInfo.getUserId())).unique();
                            // On a cache hit the display name and photo come from the stored row,
                            // and a missing photo becomes a null Uri rather than an empty one.
                            if (bean != null) {
                                // 入会者存在数据库中，直接从数据库中取出
                                memberIdList.add(new UserInfo(bean.getNodeId(), bean.getFriendName(), bean.getAppPhoto() == null ? null : Uri.parse(bean.getAppPhoto())));
                            } else {
                                // 入会者不在数据库中，同步获取用户信息
                                memberIdList.add(GetUserInfoSyncModle.getUserInfo(chatRoomMemberInfo.getUserId()));
                            }
                        }
                        //更新UI
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A new adapter is built over the finished list each time; it is
                                // not updated in place.
                                activity_chat_room_setting_member_wait_pb.setVisibility(View.GONE);
                                //设置聊天室入会者适配器
                                ChatRoomSettingMemberAdapter adapter = new ChatRoomSettingMemberAdapter(ChatRoomSettingActivity.this, memberIdList);
                                activity_chat_room_setting_member_gv.setVisibility(View.VISIBLE);
                                activity_chat_room_setting_member_gv.setAdapter(adapter);
                            }
                        });
                    }
                });
            }
        });
        //开启多线程
        thread.start();
    }

    /**
     * 聊天室基本信息显示
     *
     * @param chartRoomInfo
     */
    private void setData(ChatRoomsListResultBean.ChatRoomInfo chartRoomInfo) {
        // Copies the id, name and description into fields, because later edits and requests use
        // these fields and never re-read the bean.
        mRoomId = chartRoomInfo.getId();
        String createNodename = chartRoomInfo.getCreateNodename();
        mRoomname = chartRoomInfo.getRoomname();
        String roomPicUrl = chartRoomInfo.getRoomPic();
        int hasPwd = chartRoomInfo.getHasPwd();
        mDescribe = chartRoomInfo.getRemarks();
        String chatRoomCreateNodecode = chartRoomInfo.getCreateNodecode();
        // The empty-string default means a user with no stored NodeCode never matches a creator
        // code and is treated as a non-creator.
        String currentNodeCode = (String) SPUtils.get(ChatRoomSettingActivity.this, "NodeCode", "");

        activity_chat_room_setting_creator_name_tv.setText(createNodename);
        activity_chat_room_setting_name_tv.setText(mRoomname);
        // A null picture URL loads the bundled default drawable. Both branches apply the same
        // rounded transform.
        if (roomPicUrl != null) {
            Glide.with(this)
                    .load(roomPicUrl)
                    .apply(new RequestOptions().transform(new GlideRoundTransform(this)))
                    .into(activity_chat_room_setting_photo_iv);
        } else {
            //使用默认头像
            Glide.with(this)
                    .load(R.drawable.item_chat_room_list_adapter_photo)
                    .apply(new RequestOptions().transform(new GlideRoundTransform(this)))
                    .into(activity_chat_room_setting_photo_iv);
        }
        activity_chat_room_setting_descrit_tv.setText(mDescribe);
        // The match ignores case, so codes "ab12" and "AB12" count as the same creator. If the
        // creator code is null, equalsIgnoreCase returns false.
        if (currentNodeCode.equalsIgnoreCase(chatRoomCreateNodecode)) {//判断是不是创建者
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
        // Only the value 1 shows the masked "******". Any other value, such as 0 or 2, shows the
        // no-password text.
        if (hasPwd == 1) {
            activity_chat_room_setting_psd_tv.setText("******");
        } else {
            activity_chat_room_setting_psd_tv.setText("暂无");
        }
        //设置入会者列表
        setChatRoomMemberAdapter();
    }

    /**
     * Looks up every view and sends all clicks to onClick. Rows are never disabled; non-creator
     * clicks are simply ignored in onClick.
     */
    private void initView() {
        //初始化成员等待
        activity_chat_room_setting_member_wait_pb =(ProgressBar) findViewById(R.id.activity_chat_room_setting_member_wait_pb);
        //初始化成员列表
        activity_chat_room_setting_member_gv = (GridView) findViewById(R.id.activity_chat_room_setting_member_gv);
        //初始化控件
        activity_chat_room_setting_name_llyt = (LinearLayout) findViewById(R.id.activity_chat_room_setting_name_llyt);
        activity_chat_room_setting_psd_llyt = (LinearLayout) findViewById(R.id.activity_chat_room_setting_psd_llyt);
        activity_chat_room_setting_describe_llyt = (LinearLayout) findViewById(R.id.activity_chat_room_setting_describe_llyt);
        activity_chat_room_setting_photo_llyt = (LinearLayout) findViewById(R.id.activity_chat_room_setting_photo_llyt);
        activity_chat_room_setting_creator_name_tv = (TextView) findViewById(R.id.activity_chat_room_setting_creator_name_tv);// 创建者名称
        activity_chat_room_setting_name_tv = (TextView) findViewById(R.id.activity_chat_room_setting_name_tv);// 聊天室名称
        activity_chat_room_setting_psd_tv = (TextView) findViewById(R.id.activity_chat_room_setting_psd_tv);// 聊天室密码
        activity_chat_room_setting_descrit_tv = (TextView) findViewById(R.id.activity_chat_room_setting_descrit_tv);// 聊天室描述
        activity_chat_room_setting_name_arrow_iv = (ImageView) findViewById(R.id.activity_chat_room_setting_name_arrow_iv);// 聊天室名称箭头
        activity_chat_room_setting_psd_arrow_iv = (ImageView) findViewById(R.id.activity_chat_room_setting_psd_arrow_iv);// 聊天室密码箭头
        activity_chat_room_setting_descrit_arrow_iv = (ImageView) findViewById(R.id.activity_chat_room_setting_descrit_arrow_iv);// 聊天室描述箭头
        activity_chat_room_setting_photo_arrow_iv = (ImageView) findViewById(R.id.activity_chat_room_setting_photo_arrow_iv);// 聊天室头像箭头
        activity_chat_room_setting_photo_iv = (ImageView) findViewById(R.id.activity_chat_room_setting_photo_iv);// 聊天室头像

        activity_chat_room_setting_enter_bt = (Button) findViewById(R.id.activity_chat_room_setting_enter_bt);// 进入聊天室
        activity_chat_room_setting_destroy_bt = (Button) findViewById(R.id.activity_chat_room_setting_destroy_bt);// 销毁聊天室
        activity_chat_room_setting_exit_bt = (Button) findViewById(R.id.activity_chat_room_setting_exit_bt);// 退出聊天室
        //设置点击监听事件
        activity_chat_room_setting_name_llyt.setOnClickListener(this);
        activity_chat_room_setting_psd_llyt.setOnClickListener(this);
        activity_chat_room_setting_describe_llyt.setOnClickListener(this);
        activity_chat_room_setting_photo_llyt.setOnClickListener(this);
        activity_chat_room_setting_enter_bt.setOnClickListener(this);
        activity_chat_room_setting_destroy_bt.setOnClickListener(this);
        activity_chat_room_setting_exit_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The type codes passed on are "0" for the name, "1" for the password and "2" for the
        // description; "3", the picture, arrives later through onActivityResult.
        switch (v.getId()) {
            case R.id.activity_chat_room_setting_name_llyt://聊天室名称
                if(isCtreator) {//创建者权限
                    // The current name goes in as real text, so the user edits it rather than
                    // retyping it.
                    showEditAlertView("0", mRoomname, "聊天室名称修改");
                }
                break;
            case R.id.activity_chat_room_setting_psd_llyt://聊天室密码
                if(isCtreator) {//创建者权限
                    // For the password, the second argument becomes only the hint of the
                    // new-password box and is never set as its text.
                    showEditAlertView("1", "请输入新密码", "密码修改");
                }
                break;
            case R.id.activity_chat_room_setting_describe_llyt://聊天室描述
                if(isCtreator) {//创建者权限
                    showEditAlertView("2", mDescribe, "聊天室描述修改");
                }
                break;
            case R.id.activity_chat_room_setting_photo_llyt://聊天室图片
                if(isCtreator) {//创建者权限
                    // The picked picture comes back to onActivityResult under this request code.
                    Intent intent = new Intent(this, ChatRoomPhotoSelectActivity.class);
                    this.startActivityForResult(intent, ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST);
                }
                break;
            case R.id.activity_chat_room_setting_enter_bt://进入聊天室
                // Entering the room only closes this page, which returns to whatever screen is
                // underneath.
                finish();
                break;
            case R.id.activity_chat_room_setting_destroy_bt://销毁聊天室
                // No creator check here; setData shows this button only to the creator.
                showDestroyChatRoomAlertView();
                break;
            case R.id.activity_chat_room_setting_exit_bt://退出聊天室
                //退出聊天室，移除会话
                RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.CHATROOM, String.valueOf(mRoomId));
                //关闭聊天室设置页面
                this.finish();
                //关闭聊天室界面
                ActivityManager.getInstance().finishActivity(ConversationActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so the click listener, built before the dialog exists, can dismiss it.
     */
    AlertView destroyChatRoomAlertView;//AlertView 实例
    /**
     * 销毁聊天室提示框
     */
    private void showDestroyChatRoomAlertView() {
        // The dialog has a cancel button and a single confirm button.
        destroyChatRoomAlertView = new AlertView("是否销毁聊天室？？？", null, "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Any position other than -1 can only be the single confirm button.
                if (position != -1) {// -1 为取消按钮
                    // The destroy request runs asynchronously, so the dialog is dismissed right
                    // away, before its result arrives.
                    destroyChatRoom();//销毁聊天室
                    //关闭dialog框
                    if (destroyChatRoomAlertView != null) {
                        destroyChatRoomAlertView.dismiss();
                    }
                }
            }
        });
        destroyChatRoomAlertView.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two result codes are handled. The default code carries a bundled resource id in
        // "photoId", and the custom code carries a local file path in "photoUrl". Any other
        // result, including a cancel, is ignored.
        if (requestCode == ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST
                &&
                resultCode == ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_DEFAULT_RESULT_CODE) {
            //资源图片
            int photoId = data.getIntExtra("photoId", 0);
            if (photoId != 0) {
                updateChatRoomInfo("3", String.valueOf(photoId));// 修改聊天室图片
            }
        } else if (requestCode == ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_REQUEST
                && resultCode == ChatRoomPhotoSelectActivity.CHAT_ROOM_PHOTO_SELECT_ACTIVITY_CUSTOM_RESULT_CODE) {
            //本地图片
            String photoUrl = data.getStringExtra("photoUrl");
            if (photoUrl != null) {
                // The path keeps its "/" characters, which is how getPhotoBase64Str tells it apart
                // from a resource id.
                updateChatRoomInfo("3", photoUrl);// 修改聊天室图片
            }
        }
    }

    /**
     * 修改聊天室信息展示框
     *
     * @param type         修改类型（0：聊天室名称 1：聊天室密码 2：聊天室描述 3：聊天室图片）
     * @param edHintText   提示文本
     * @param edTitleText  标题文本
     */
    private void showEditAlertView(final String type, String edHintText, String edTitleText) {
        // Kept final so the confirm listener can read its text when the user confirms.
        final EditText editText = new EditText(this);
        mAlertViewExt = new AlertView(edTitleText, null, "取消",
                null,
                new String[]{"确定"},
                ChatRoomSettingActivity.this,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // On confirm, a password edit first reads the old password, so updateChatRoomInfo
                // sends the old and new values together.
                if (position != -1) {
                    if (type.equalsIgnoreCase("1") && mOldPwdEditText != null) {//修改密码
                        mOldRoompwd = mOldPwdEditText.getText().toString();
                    }
                    updateChatRoomInfo(type, editText.getText().toString());
                    if (mAlertViewExt != null) {
                        mAlertViewExt.dismiss();
                        mAlertViewExt = null;
                    }
                }
            }
        });
        // The same edit box serves all three edit types; it wraps at most three lines.
        editText.setMaxLines(3);
        if (type.equalsIgnoreCase("0")) {//聊天室名称
            editText.setHint("请输入内容");
            editText.setText(edHintText);
        } else if (type.equalsIgnoreCase("1")) {//聊天室密码
            // A new old-password box is made on every password dialog and added before the
            // new-password box.
            mOldPwdEditText = new EditText(this);
            mOldPwdEditText.setHint("请输入旧密码");
            mAlertViewExt.addExtView(mOldPwdEditText);
            // Both password boxes cut input to six characters, so typing "1234567" keeps "123456".
            mOldPwdEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
            editText.setHint(edHintText);
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        } else if (type.equalsIgnoreCase("2")) {// 聊天室描述
            editText.setHint("请输入内容");
            editText.setText(edHintText);
        }
        // The main edit box is always added last, after the old-password box in the password case.
        mAlertViewExt.addExtView(editText);
        mAlertViewExt.show();
    }

    /**
     * 将图片转换成字符串
     * @param path
     * @return
     */
    private String getPhotoBase64Str(String path) {
        String photoBase64Str;
        // A value without "/" is taken as a decimal resource id, such as "42". Text that is not a
        // number makes Integer.parseInt throw.
        if (!path.contains("/")) {//说明path是数字
            //资源图片
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                    Integer.parseInt(path));
            // Writes the decoded bitmap into the MediaStore image collection, adding a new gallery
            // entry on each call. A null result ends the method early with null.
            String insertedUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
            if (insertedUrl == null) {
                return null;
            }
            Uri take_photo_uri = Uri.parse(insertedUrl);
            // Resolves the content URI back to a file path, which PictureUtil then encodes as
            // Base64 text.
            String pictureUrl = PictureUtil.getPath(take_photo_uri, this);
            photoBase64Str = PictureUtil.bitmapToString(pictureUrl);
        } else {//本地图片
            TakeOrSelectPhotoManager takePhotoManager = TakeOrSelectPhotoManager.getInstance(this);
            // Local files are encoded by the shared photo manager instead.
            photoBase64Str = takePhotoManager.getPhotoBase64Str(path);
        }
        return photoBase64Str;
    }

    /**
     * 更新聊天室信息
     *
     * @param type
     * @param updateContent
     */
    private void updateChatRoomInfo(final String type, String updateContent) {
        // The callback copies the field when the request is sent, so a later update does not
        // change what this one shows and posts. For type "3" it
        // holds the Base64 image text, not the path.
        updateText = updateContent;
        // Only pictures are converted before sending. If encoding returns null, the request is
        // never made and a toast is shown instead.
        if ("3".equalsIgnoreCase(type)) {// 聊天室图片
            updateText = getPhotoBase64Str(updateContent);
            if (updateText == null) {
                Toast.makeText(this, "聊天室封面获取失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The room id goes as a string, and the stored old password is sent whatever the type.
        HttpRequestModle.updateChatRoomInfo(ChatRoomSettingActivity.this, mRoomId + "", type, updateText, mOldRoompwd, new HttpRequestModle.HttpRequestCallBack() {
            private final String updateText = ChatRoomSettingActivity.this.updateText;

            @Override
            public void onFailure(String errorMsg) {
                System.out.println("修改聊天室信息失败" + errorMsg);
                // Failure shows a toast only; the labels and fields keep their old values.
                Toast.makeText(ChatRoomSettingActivity.this, "修改聊天室失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object object) {
                System.out.println("修改聊天室成功");
                ChatRoomInfoUpdateResultBean chatRoomInfoUpdateResultBean = (ChatRoomInfoUpdateResultBean) object;
                // A false result shows the server's message, and nothing is changed locally.
                if (chatRoomInfoUpdateResultBean.getResult()) {
                    Toast.makeText(ChatRoomSettingActivity.this, "修改聊天室信息成功", Toast.LENGTH_SHORT).show();
                    // The name label, the mRoomname field and an EventBus event are all updated
                    // from the same sent text, so listeners see exactly what the server accepted.
                    if ("0".equalsIgnoreCase(type)) {// 聊天室名称
                        mRoomname = updateText;
                        activity_chat_room_setting_name_tv.setText(updateText);
                        // 用POST发送更新聊天室名称事件
                        EventBus.getDefault().post(new UpdateChatRoomInfoEvent(updateText, UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMNAME));
                    } else if ("1".equalsIgnoreCase(type)) {// 聊天室密码
                        // An empty new password shows the no-password text; any other value, such
                        // as "abc123", shows "******".
                        if (TextUtils.isEmpty(updateText)) {
                            activity_chat_room_setting_psd_tv.setText("暂无");
                        } else {
                            activity_chat_room_setting_psd_tv.setText("******");
                        }
                        // 用POST发送更新聊天室密码事件
                        EventBus.getDefault().post(new UpdateChatRoomInfoEvent(updateText, UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPWD));
                    } else if ("2".equalsIgnoreCase(type)) {// 聊天室描述
                        // Updating mDescribe makes the next description dialog prefill the new
                        // text.
                        mDescribe = updateText;
                        activity_chat_room_setting_descrit_tv.setText(updateText);
                        // 用POST发送更新聊天室描述事件
                        EventBus.getDefault().post(new UpdateChatRoomInfoEvent(updateText, UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMDESCRIPT));
                    } else if ("3".equalsIgnoreCase(type)) {// 聊天室图片
                        // For pictures the Base64 text that was sent is not displayed. The server
                        // returns a path, which is appended to a fixed base address, and that full
                        // address is both loaded and posted.
                        String roompic = "http://chatroom.example"+chatRoomInfoUpdateResultBean.getData().getRoompic();
                        Glide.with(ChatRoomSettingActivity.this)
                                .load(roompic)
                                .apply(new RequestOptions().transform(new GlideRoundTransform(ChatRoomSettingActivity.this)))
                                .into(activity_chat_room_setting_photo_iv);
                        // 用POST发送更新聊天室图片事件
                        EventBus.getDefault().post(new UpdateChatRoomInfoEvent(roompic, UpdateChatRoomInfoEvent.UPDATE_CHATROOM_INFO_EVENT_TYPE_CHATROOMPHOTO));
                    }
                } else {
                    Toast.makeText(ChatRoomSettingActivity.this, "修改聊天室信息失败" + chatRoomInfoUpdateResultBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 销毁聊天室
     */
    private void destroyChatRoom() {
        // The room id is sent as a decimal string; the server's answer decides whether any screen
        // closes.
        HttpRequestModle.destroyChatRoom(ChatRoomSettingActivity.this, mRoomId + "", new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onFailure(String errorMsg) {
                // Failure only shows a toast, and the settings page stays open.
                Toast.makeText(ChatRoomSettingActivity.this, "销毁聊天室失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object object) {
                // The destroy response is parsed as JoinChatRoomResultBean. Only a true result
                // clears the conversation and closes the screens. A false result leaves
                // everything open with no message; onFailure shows a short notice.
                JoinChatRoomResultBean joinChatRoomResultBean = (JoinChatRoomResultBean) object;
                if (joinChatRoomResultBean.isResult()) {
                    // On success the conversation is removed, this page closes, and then the
                    // conversation screen and the room list close, in that order.
                    Toast.makeText(ChatRoomSettingActivity.this, "销毁聊天室成功", Toast.LENGTH_SHORT).show();
                    //销毁聊天室，移除会话
                    RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.CHATROOM, String.valueOf(mRoomId));
                    //关闭聊天室设置页面
                    ChatRoomSettingActivity.this.finish();
                    //关闭聊天室界面
                    ActivityManager.getInstance().finishActivity(ConversationActivity.class);
                    //关闭聊天室列表
                    ActivityManager.getInstance().finishActivity(ChatRoomsListActivity.class);
                }
            }
        });
    }
}
