/*
 * Edits the captain name stored under the "captain" key of the "user_info" SharedPreferences. The
 * screen prefills the field from that key and sends the typed name to the server when confirm is
 * pressed. Only after the server reports success does it store the new name locally and finish
 * with result code EDIT_TEAM_NAME. No MVP model, presenter or view is created; the request goes
 * straight through NetWorkManager.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class EditNameActivity extends BaseActivity {
    /**
     * Used as the result code itself, not as a request code, so the caller must compare resultCode
     * against 999.
     */
    public static final int EDIT_TEAM_NAME=999;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.et_name)
    EditText etName;


    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        String name =SPUtils.getInstance("user_info").getString("captain");
        etName.setText(name);
        // The top bar's left button just closes the screen without setting a result.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitle(getResources().getString(R.string.edit_cap_name));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_edit_name;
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

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        // The text is not trimmed, so only a zero-length name is rejected and a name of spaces is
        // sent as typed.
        String capName = etName.getText().toString();
        if (ObjectUtils.isEmpty(capName)){
            ToastUtils.showShort("请输入队名");
            return;
        }
        editCapName(this, capName,true);
    }

    /**
     * 修改队长名称
     */
    public void editCapName(Context context, String captainName, boolean isShowLoading) {
        // context must be an AppCompatActivity because RxSubscriber receives it by cast. Results
        // are observed on the main thread, so the preference write, toasts and finish all run
        // there.
        NetWorkManager.getRequest().editCapName(captainName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShowLoading) {
                            @Override
                            public void onSuccess(BaseResponse bean) {
                                // On a failed response nothing is saved and the screen stays open,
                                // but the server message is still shown below.
                                if (bean.isSuccess()) {
                                    String egName = "" + captainName;
                                    SPUtils.getInstance("user_info").put("captain", egName);

                                    setResult(EDIT_TEAM_NAME);
                                    finish();
                                }
                                ToastUtils.showShort(bean.getMessage());
                            }

                            @Override
                            public void onFail(String message) {
                                // Runs the base handling first, then shows the failure message.
                                super.onFail(message);
                                ToastUtils.showShort(message);
                            }
                        }
                );
    }
}
