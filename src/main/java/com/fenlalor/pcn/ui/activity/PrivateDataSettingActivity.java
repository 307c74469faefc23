/*
 * Friend settings screen: it shows the friend's remark, lets the user edit it, and deletes the
 * friend. initData reads the node id, node code and current remark from the intent. initView shows
 * the remark and builds a bottom sheet whose positive button starts the deletion. Editing opens
 * SettingRemarkActivity for a result, and a RESULT_OK reply updates the label and the stored
 * remark and posts a change_remarks UserInfoChangeEvent. Deletion sends the node code to the
 * server. On success it removes the local conversation, closes any open details and conversation
 * screens, deletes the local FriendInfo row, posts a delete_friend event and closes this screen.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.event.UserInfoChangeEvent;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.FriendInfoDao;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.view.dialog.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友设置资料界面
 */
public class PrivateDataSettingActivity extends BaseActivity implements BottomSheetDialog.DialogBtnClickListener {
    public final static String INTENT_NODE_ID = "intent_node_id";
    public final static String INTENT_NODE_CODE = "INTENT_NODE_CODE";
    public final static String INTENT_REMARKS = "INTENT_REMARKS";
    /**
     * Request code that links the SettingRemarkActivity result to the check in onActivityResult.
     */
    public static final int INTENT_SETTING_REMARK_REQUEST = 111;
    public final static String EDIT_REMARK_RESULT = "edit_remark_result";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.rl_setting_remark)
    RelativeLayout mRlSettingRemark;
    @BindView(R.id.tv_delete_friend)
    TextView mTvDeleteFriend;
    /**
     * nodeid identifies the friend in the local database and the RongIM conversation. nodecode is
     * the value sent to the server and to the remark screen.
     */
    private String nodeid;
    private String nodecode;
    private String remarks;
    private BottomSheetDialog mBottomSheetDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_private_data_detail;
    }

    @Override
    protected void initData() {
        nodeid = getIntent().getStringExtra(INTENT_NODE_ID);
        nodecode = getIntent().getStringExtra(INTENT_NODE_CODE);
        remarks = getIntent().getStringExtra(INTENT_REMARKS);
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        mTvName.setText(remarks);
        // The sheet is built once and reused for every delete click. Setting this activity as its
        // listener sends its buttons to onPositiveClick and onNegativeClick.
        mBottomSheetDialog = new BottomSheetDialog();
        mBottomSheetDialog.createDialog(this, getResources().getString(R.string.str_delete_friend), getResources().getString(R.string.str_cancel));
        mBottomSheetDialog.setListener(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_setting_remark, R.id.tv_delete_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_setting_remark:
                // The remark screen gets the node code and the current remark, and its reply comes
                // back through onActivityResult.
                Intent intent = new Intent(PrivateDataSettingActivity.this, SettingRemarkActivity.class);
                intent.putExtra("intent_type", "intent_private_data_setting");
                intent.putExtra(INTENT_NODE_CODE, nodecode);
                intent.putExtra(INTENT_REMARKS, remarks);
                startActivityForResult(intent, INTENT_SETTING_REMARK_REQUEST);
                break;
            case R.id.tv_delete_friend:
                mBottomSheetDialog.showDialog();
                break;
        }
    }

    @Override
    public void onPositiveClick() {
        // The sheet is closed before the request starts, and the result reaches the user only
        // through the toast and the screen changes below.
        mBottomSheetDialog.dismissDialog();
        NetWorkManager.getRequest().deleteFriend(nodecode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The server message is shown as a toast whether or not the call
                        // succeeded. The local cleanup runs only when isSuccess is true.
                        ToastUtils.showShort(baseResponse.getMessage());
                        if (baseResponse.isSuccess()) {

                            FriendInfoDao friendInfoDao = DBManager.getInstance(PrivateDataSettingActivity.this).getDaoSession().getFriendInfoDao();
                            // unique() returns null when no row has this nodeid, which the null
                            // check below handles.
                            FriendInfo friendInfo = friendInfoDao.queryBuilder().where(FriendInfoDao.Properties.Nodeid.eq(nodeid)).unique();
                            //清除并移除会话
                            RemoveConversationModel.ClearAndRemoveConversation(Conversation.ConversationType.PRIVATE, nodeid);
                            // Open details and conversation screens are closed so the user does
                            // not return to a friend that was just deleted.
                            if (ActivityUtils.isActivityExistsInStack(PersonalDetailsActivity.class)) {
                                ActivityUtils.finishActivity(PersonalDetailsActivity.class);
                            }
                            if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
                                ActivityUtils.finishActivity(ConversationActivity.class);
                            }
                            // The delete_friend event is posted only when a local row was actually
                            // removed. This screen finishes in either case.
                            if (friendInfo != null) {
                                friendInfoDao.delete(friendInfo);
                                UserInfoChangeEvent userInfoChangeEvent = new UserInfoChangeEvent();
                                userInfoChangeEvent.setChangeType("delete_friend");
                                EventBus.getDefault().post(userInfoChangeEvent);
                            }
                            PrivateDataSettingActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                    }
                });
    }

    @Override
    public void onNegativeClick() {
        mBottomSheetDialog.dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. A cancelled edit leaves the remark and
        // the label unchanged.
        if (requestCode == INTENT_SETTING_REMARK_REQUEST && resultCode == RESULT_OK) {
            // The new remark is read under EDIT_REMARK_RESULT, so the remark screen must return it
            // under that key.
            String new_remarks = data.getStringExtra(EDIT_REMARK_RESULT);
            mTvName.setText(new_remarks);
            // Storing the new value means the next edit starts from it and does not go back to the
            // intent's original remark.
            remarks = new_remarks;
            UserInfoChangeEvent userInfoChangeEvent = new UserInfoChangeEvent();
            userInfoChangeEvent.setChangeType("change_remarks");
            userInfoChangeEvent.setChagngeInfo(new_remarks);
            EventBus.getDefault().post(userInfoChangeEvent);
        }

    }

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
