/*
 * Screen that checks that the user owns the phone number saved on the device, then moves on to
 * BindPhoneFragment. initData reads the stored mobile number, and initView shows it masked and
 * asks the presenter to send an SMS code straight away. sendMsgSuccess starts the countdown on
 * tvCount. Typing keeps msgCode current and enables the next button, the next button asks the
 * presenter to check the code, and verifyMsgCodeSuccess swaps in BindPhoneFragment. The presenter
 * callbacks this screen does not use are left empty.
 */
package com.fenlalor.pcn.ui.fragment;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.mvp.presenter.ModifyPhonePresenterImpl;
import com.fenlalor.pcn.mvp.view.ModifyPhoneView;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.HideUtils;
import com.fenlalor.pcn.view.CountDownTextView;

/**
 * 验证原手机号
 */
public class VerifyOldPhoneFragment extends BaseFragment<GeneralModel,ModifyPhoneView, ModifyPhonePresenterImpl>
    implements ModifyPhoneView {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.tv_oldPhone)
    TextView tvOldPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_count)
    CountDownTextView tvCount;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;
    /**
     * Phone number read from the user_info preferences; it is shown masked and is passed to every
     * presenter call.
     */
    private String mobile;
    /**
     * Latest text of the code field, refreshed on each edit and sent when the next button is
     * clicked.
     */
    private String msgCode;

    public VerifyOldPhoneFragment() {
    }

    public static VerifyOldPhoneFragment getInstance(){
        return new VerifyOldPhoneFragment();
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_verify_old_phone;
    }

    @Override
    protected void initData() {
        SPUtils spUtils = SPUtils.getInstance("user_info");
        // When no number is saved, this falls back to an empty string instead of null.
        mobile = spUtils.getString("mobile", "");
    }

    @Override
    protected void initView(View view) {
       // Uses mobile, which initData has already set.
       String phone = HideUtils.hidePhoneNum(mobile);
       tvOldPhone.setText(Html.fromHtml(String.format(getString(R.string.str_message_authentication_code), phone)));
       mTopBar.setTitle(getResources().getString(R.string.str_validation_by_phone));
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With nothing on the back stack there is no earlier fragment to return
                        // to, so the host is finished instead of popping.
                        if (getFragmentManager().getBackStackEntryCount() < 1) {
                            finish();
                        } else {
                            FragmentUtils.pop(getFragmentManager());
                        }

                    }
                });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button follows the field, so it is disabled again once the user deletes
                // every character.
                msgCode = editable.toString();
                nextStepBtn.setEnabled(!ObjectUtils.isEmpty(msgCode));

            }
        });
        // The first code is requested as soon as the view is built; the countdown starts only when
        // sendMsgSuccess reports that the send worked.
        presenter.sendMsg(mobile);
    }

    @Override
    public GeneralModel createModel() {
        return GeneralModel.getInstance();
    }

    @Override
    public ModifyPhoneView createView() {
        return this;
    }

    @Override
    public ModifyPhonePresenterImpl createPresenter() {
        return new ModifyPhonePresenterImpl(getActivity());
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void faceCompareSuccess() {

    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void valiAccountSuccess(String value) {

    }

    @Override
    public void sendMsgSuccess() {
        tvCount.start();
    }

    @Override
    public void verifyMobileSuccess() {

    }

    @Override
    public void verifyMsgCodeSuccess() {
        // The last argument adds this change to the back stack, so popping returns to this screen.
        FragmentUtils.replace(getFragmentManager(), BindPhoneFragment.getInstance(false,0),
            R.id.frag_container, "BindPhoneFragment", true);
    }

    @OnClick({R.id.nextStepBtn, R.id.tv_count, R.id.tv_notGetCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextStepBtn: {
                // Guards against an empty code: the user sees a short toast and nothing is sent.
                if (ObjectUtils.isEmpty(msgCode)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                presenter.verifyMsgCode(mobile, msgCode);
                break;
            }
            case R.id.tv_count: {
               // Tapping the countdown view requests a new code for the same number.
               presenter.sendMsg(mobile);
                break;
            }
            case R.id.tv_notGetCode: {
                // The appeal page address comes from the appealurl config value and opens in a web
                // view.
                String webUrl = ConfigManager.getInstance().getStringValue("appealurl");
                WebViewActivity.actionStart(mContext, webUrl);
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tvCount.setUsable(false);
    }
}
