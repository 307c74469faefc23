/*
 * Lets the user send a request message, either to add a friend or to join a group, to the node
 * code passed in the Intent. initData reads the request type and the node code. initView sets the
 * title and pre-fills the message with the user's name according to the type. The send button
 * posts the edited text through NetWorkManager, observed on the main thread, and shows the
 * server's message.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SendFriendOrGroupVerificationActivity extends BaseActivity {

    /**
     * Intent key for the request type; the value is compared with the two INTENT_TYPE_ constants
     * below.
     */
    public static final String INTENT_TYPE = "intent_type";

    /**
     * Intent key for the code of the friend or group that the request targets.
     */
    public static final String INTENT_NODE_CODE = "intent_node_code";


    public static final String INTENT_TYPE_FRIEND_VERIFICATION = "intent_type_friend_verification";
    public static final String INTENT_TYPE_GROUP_VERIFICATION = "intent_type_group_verification";


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    @BindView(R.id.edt_input_verification)
    EditText mEdtInputVerification;


    /**
     * Any value other than INTENT_TYPE_FRIEND_VERIFICATION counts as a group request, both in
     * initView and in onViewClicked.
     */
    private String type;
    private String nodecode;


    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_send_friend_verification;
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
    protected void initData() {
        type = getIntent().getStringExtra(INTENT_TYPE);
        nodecode = getIntent().getStringExtra(INTENT_NODE_CODE);
    }

    @Override
    public void initView() {

        // White status bar with light-mode icons.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);

        if (type.equals(INTENT_TYPE_FRIEND_VERIFICATION)) {
            mTvTitle.setText(getResources().getString(R.string.str_add_friend));
            // Puts the user name from AppDataUtils into the string resource's placeholder as the
            // default message.
            mEdtInputVerification.setText(String.format(getResources().getString(R.string.str_i_am_name_add_i_friend), AppDataUtils.getUserName()));
        } else {
            mTvTitle.setText(getResources().getString(R.string.str_request_join_group));
            mEdtInputVerification.setText(String.format(getResources().getString(R.string.str_i_am_requset_join_group), AppDataUtils.getUserName()));
        }
        // Places the cursor at the trimmed length; with trailing spaces the cursor lands before
        // them rather than at the very end.
        mEdtInputVerification.setSelection(mEdtInputVerification.getText().toString().trim().length());
    }


    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Uses the same type test as initView, so the title shown and the request sent
                // always match.
                if (type.equals(INTENT_TYPE_FRIEND_VERIFICATION))
                    addFriend();
                else {
                    joinGroup();
                }
                break;
            default:
                break;
        }


    }


    private void addFriend() {
        // Sends the text exactly as typed, untrimmed, even if it is empty.
        String s = mEdtInputVerification.getText().toString();
        NetWorkManager.getRequest().addFriend(nodecode, s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<FriendInfo>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse<FriendInfo> baseResponse) {
                        ToastUtils.showShort(baseResponse.getMessage());
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed friend request only reaches the subscriber's default onFail;
                        // unlike joinGroup, no toast is added here.
                        super.onFail(message);
                    }
                });

    }

    private void joinGroup() {
        String s = mEdtInputVerification.getText().toString();
        NetWorkManager.getRequest().joinGroup(nodecode, s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Success shows the server message only; the screen stays open.
                        ToastUtils.showShort(baseResponse.getMessage());
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // A failed group request also shows its message as a toast, after the
                        // default handling.
                        ToastUtils.showShort(message);
                    }
                });

    }
}
