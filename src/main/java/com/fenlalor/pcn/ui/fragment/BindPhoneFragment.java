/*
 * Binds or changes the user's mobile number through an SMS check. Text watchers keep mobile and
 * msgCode up to date and enable the next button only when both are filled. Tapping the countdown
 * view asks the presenter to verify the number, and verifyMobileSuccess starts the countdown. The
 * next button sends the number and code to verifyMsgCode; verifyMsgCodeSuccess then calls
 * bindMobile, and bindSuccess saves the number and shows a success screen. The isBind argument
 * selects the title, and isFaceType decides whether a signature is sent.
 */
package com.fenlalor.pcn.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.mvp.presenter.ModifyPhonePresenterImpl;
import com.fenlalor.pcn.mvp.view.ModifyPhoneView;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.view.CountDownTextView;

/**
 * 绑定手机
 */

public class BindPhoneFragment extends BaseFragment<GeneralModel, ModifyPhoneView, ModifyPhonePresenterImpl>
        implements ModifyPhoneView {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.tv_count)
    CountDownTextView tvCount;
    @BindView(R.id.et_msgCode)
    EditText etMsgCode;
    @BindView(R.id.nextStepBtn)
    Button nextStepBtn;

    private boolean mIsBind;
    private String mobile;
    private String msgCode;
    int isFaceType;

    /**
     * The arguments go into a Bundle, and initData reads them back under the same keys.
     */
    public static BindPhoneFragment getInstance(boolean isBind,int isFaceType) {
        BindPhoneFragment fragment = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBind", isBind);
        bundle.putInt("isFaceType",isFaceType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Reading arguments here requires the fragment to have been created by getInstance;
        // otherwise getArguments returns null and this line throws.
        mIsBind = arguments.getBoolean("isBind");
        isFaceType = arguments.getInt("isFaceType");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    protected void initView(View rootView) {
        // mIsBind selects the title: the bind wording when true, the change-mobile string resource
        // when false.
        mTopBar.setTitle(mIsBind ? "绑定手机号" : getResources().getString(R.string.str_change_mobile));
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty back stack this fragment is the first screen, so finish is called;
                // otherwise only this fragment is popped.
                if (getFragmentManager().getBackStackEntryCount() < 1) {
                    finish();
                } else {
                    FragmentUtils.pop(getFragmentManager());
                }
            }
        });
        // Both fields share the same watcher logic, which tells them apart by view id.
        MultiEditTextListening(etAccount);
        MultiEditTextListening(etMsgCode);
    }

    @Override
    public GeneralModel createModel() {
        return GeneralModel.getInstance();
    }

    @Override
    public ModifyPhonePresenterImpl createPresenter() {
        return new ModifyPhonePresenterImpl(getActivity());
    }

    @Override
    public ModifyPhoneView createView() {
        return this;
    }

    @OnClick({R.id.tv_count, R.id.nextStepBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_count:
                // These checks use the values the watcher cached, not the field text. The empty
                // check runs first, so the format check only ever sees a non-empty number.
                if (ObjectUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (!RegexUtils.isMobileSimple(mobile)) {
                    ToastUtils.showShort("请输入正确格式的手机号码");
                    return;
                }
                presenter.verifyPhone(mobile);
                break;
            case R.id.nextStepBtn:
                if (ObjectUtils.isEmpty(mobile)) {
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }
                if (!RegexUtils.isMobileSimple(mobile)) {
                    ToastUtils.showShort("请输入正确格式的手机号码");
                    return;
                }
                // The code is only checked for being non-empty here; whether it is correct is left
                // to verifyMsgCode.
                if (ObjectUtils.isEmpty(msgCode)) {
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                presenter.verifyMsgCode(mobile, msgCode);
                break;
        }

    }

    @Override
    public void verifyMsgCodeSuccess() {
            // One timestamp is used both inside the hash and as the separate date argument, so the
            // two always match.
            String dateString = TimeUtils.getDateString();
            // Looks up the stored face record for the current node code; unique returns null when
            // no record exists.
            BaiduFaceInfo userInfo = DBManager.getInstance(getActivity()).getDaoSession().getBaiduFaceInfoDao()
                    .queryBuilder()
                    .where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode()))
                    .build().unique();
          String s = "";
        // The signature is the MD5 hex string of the device unique ID, node ID, face key and
        // timestamp joined in that order. For example, "A", "7", "K" and "T" are hashed as "A7KT".
        // With no face record, the signature stays empty.
        if(ObjectUtils.isNotEmpty(userInfo)){
            s = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId() + userInfo.getFaceKey() + dateString);
        }
        String sign = s;
        // When isFaceType is 0, an empty sign is sent even if a face record exists, so only a
        // non-zero isFaceType produces a signed request.
        if(isFaceType==0){ //没有经过人脸验证
            sign = "";
        }
            presenter.bindMobile(mobile, msgCode, sign,dateString, UniqueUtil.getInstance().getUniqueID(), DeviceUtils.getModel());
    }

    @Override
    public void verifyMobileSuccess() {
        // The countdown starts only after the presenter reports that the number was verified, so a
        // rejected number leaves the countdown idle.
        tvCount.start();
    }

    @Override
    public void bindSuccess() {
        // Stores the new number under the key mobile in the user_info preferences file.
        SPUtils.getInstance("user_info").put("mobile", mobile);
        // Replaces the content of frag_container with the success screen and adds the change to
        // the back stack.
        FragmentUtils.replace(getFragmentManager(), OperationSuccessfullyFragment.getInstance(R.mipmap.img_bdsuccess, getString(R.string.str_bind_mobile_succeed), "", getString(R.string.str_roger), getString(R.string.str_bind_mobile_succeed_title), 1), R.id.frag_container, "OperationSuccessfullyFragment", true);
    }

    @Override
    public void valiAccountSuccess(String account) {

    }

    @Override
    public void sendMsgSuccess() {

    }

    @Override
    public void faceCompareSuccess() {

    }

    @Override
    public void finishRefresh() {

    }

    private void MultiEditTextListening(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // One watcher instance is made per field, and the id of the captured field tells
                // which cached value to update.
                int i = editText.getId();
                if (i == R.id.et_account) {
                    mobile = s.toString();
                } else if (i == R.id.et_msgCode) {
                    msgCode = s.toString();
                }
                // Recomputed after every edit from both cached values, so clearing either field
                // disables the button again.
                nextStepBtn.setEnabled(!ObjectUtils.isEmpty(mobile) && !ObjectUtils.isEmpty(msgCode));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the countdown view as unusable while the fragment is destroyed.
        tvCount.setUsable(false);
    }
}
