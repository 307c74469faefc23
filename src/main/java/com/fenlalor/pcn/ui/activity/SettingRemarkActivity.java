/*
 * Lets the user edit one text value, either a friend's remark name or a discussion group name,
 * picked by the INTENT_TYPE extra. initData reads that type, initView sets the title and fills the
 * edit box from INTENT_REMARKS, and save checks the text and hands it back to the caller through
 * setResult. The remark path first sends the change to the server and closes only on a successful
 * response. The discussion path returns the name at once, with no network call.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * describe  设置备注名称 / 讨论组名称
 */
public class SettingRemarkActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_save)
    TextView mIvSave;
    @BindView(R.id.edt_info)
    EditText mEdtInfo;
    /**
     * 私信设置
     */
    public static final String INTENT_PRIVATE_DATA_SETTING = "intent_private_data_setting";
    /**
     * 讨论组信息
     */
    public static final String INTENT_DISCUSSION_INFO = "intent_discussion_info ";
    /**
     * Intent标记
     */
    public static final String INTENT_TYPE = "intent_type";
    /**
     * 节点code
     */
    public static final String INTENT_NODE_CODE = "INTENT_NODE_CODE";
    /**
     * 备注名称
     */
    public static final String INTENT_REMARKS = "INTENT_REMARKS";

    /**
     * Holds the INTENT_TYPE extra. It must be one of the two type constants, because initView and
     * save call equals on it. Any other value leaves the title and edit box unset and makes save
     * do nothing.
     */
    private String type;
    private String nodecode;
    private String remarks;

    @Override
    public int getContentView() {
        return R.layout.activity_setting_remark;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra(INTENT_TYPE);
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(SettingRemarkActivity.this, ContextCompat.getColor(SettingRemarkActivity.this, android.R.color.white));
        BarUtils.setStatusBarLightMode(SettingRemarkActivity.this, true);
        if(type.equals(INTENT_PRIVATE_DATA_SETTING)){//设置备注
            mTvTitle.setText(getResources().getString(R.string.str_setting_remarks));
            // Only the remark path reads the node code, because only its save sends a request that
            // needs it.
            nodecode = getIntent().getStringExtra(INTENT_NODE_CODE);
            remarks = getIntent().getStringExtra(INTENT_REMARKS);
            mEdtInfo.setText(remarks);
        }else if (type.equals(INTENT_DISCUSSION_INFO)){//讨论组名
            mTvTitle.setText(getResources().getString(R.string.str_discussion_name));
            remarks = getIntent().getStringExtra(INTENT_REMARKS);
            mEdtInfo.setText(remarks);
        }
    }

    /**
     * The back arrow and the save text both arrive here through the view binding. Back closes the
     * screen without setting a result, so edits are dropped.
     */
    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_save:
                save();
                break;
        }
    }

    private void save() {
        if(type.equals(INTENT_PRIVATE_DATA_SETTING)){
            final String editRemarks = mEdtInfo.getText().toString();
            // An empty field shows a toast and returns before any request is made.
            if (TextUtils.isEmpty(editRemarks)){
                ToastUtils.showShort(getResources().getString(R.string.str_remarks_not_empty));
                return;
            }
            // The request carries nodecode and the fixed value 1 along with the new text. Results
            // are observed on the main thread, so the toast and finish run on the UI thread.
            NetWorkManager.getRequest().updateMyFriendInfo(nodecode, 1, editRemarks)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // The server's message is shown whether or not the call succeeded. The
                            // text is returned under "edit_remark_result" and the screen closed
                            // only when isSuccess is true, so after a failure the user stays here
                            // and can retry.
                            ToastUtils.showShort(response.getMessage());
                            if (response.isSuccess()){
                                Intent intent = new Intent();
                                intent.putExtra("edit_remark_result",editRemarks);
                                SettingRemarkActivity.this.setResult(RESULT_OK,intent);
                                SettingRemarkActivity.this.finish();
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                        }
                    });

        }else if (type.equals(INTENT_DISCUSSION_INFO)){
            String discussionName = mEdtInfo.getText().toString();
            if (TextUtils.isEmpty(discussionName)){
                ToastUtils.showShort(getResources().getString(R.string.str_discussion_name_not_empty));
                return;
            }

            // The discussion name is not sent anywhere here. The success toast shows right away
            // and the name goes back under "intent_modify_discussion_name_result", so the caller
            // must apply it.
            ToastUtils.showShort(getResources().getString(R.string.str_modify_successfully));

            Intent intent = new Intent();
            intent.putExtra("intent_modify_discussion_name_result",discussionName);
            this.setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * This screen uses no presenter, model or view from the MVP base, so each of the three
     * factories returns null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
