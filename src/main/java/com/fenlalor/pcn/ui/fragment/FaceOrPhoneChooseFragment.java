/*
 * Offers three ways to verify identity, and moves to the next step by replacing the fragment in
 * frag_container and adding a back-stack entry. Phone and email choose a follow-up fragment from
 * mType and the bound email. Face first asks the presenter to check the account; its
 * valiAccountSuccess callback requests camera permission and starts the liveness activity. The
 * returned image goes to GeneralModel.faceVerify together with the stored face node code, and a
 * match leads either to binding a new phone or to setting a new password. mFaceNodeCode links
 * these two steps, so valiAccountSuccess must set it before the liveness result arrives.
 */
package com.fenlalor.pcn.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.baidufp.OfflineFaceLivenessActivity;
import com.fenlalor.pcn.mvp.callback.FaceVerifyCallBack;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.mvp.presenter.ModifyPhonePresenterImpl;
import com.fenlalor.pcn.mvp.view.ModifyPhoneView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 选择验证方式：人脸、手机号或邮箱。
 * type 0：更换手机号（验证通过后绑定新手机号）；type 1：找回登录密码。
 */
public class FaceOrPhoneChooseFragment extends BaseFragment<GeneralModel, ModifyPhoneView, ModifyPhonePresenterImpl>
        implements ModifyPhoneView, View.OnClickListener {

    private static final String TYPE = "type";
    /**
     * Request code that onActivityResult matches to pick out the liveness result.
     */
    private static final int FACE_LIVENESS = 100;
    private int mType;
    /**
     * Set by valiAccountSuccess and sent with the liveness image to faceVerify. It is null until
     * an account check succeeds.
     */
    private String mFaceNodeCode;

    /**
     * The type can only be passed this way: initView reads it from the arguments, and a fragment
     * built without getInstance would have no arguments to read.
     */
    public static FaceOrPhoneChooseFragment getInstance(int type) {
        FaceOrPhoneChooseFragment fragment = new FaceOrPhoneChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_face_or_phone_choose;
    }

    @Override
    protected void initView(View view) {
        mType = getArguments().getInt(TYPE);
        QMUITopBar topBar = view.findViewById(R.id.topbar);
        topBar.setTitle(getString(mType == 0 ? R.string.str_change_mobile : R.string.str_retrieve_login_password));
        topBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> finish());
        View face = view.findViewById(R.id.tv_face);
        face.setOnClickListener(this);
        // 未登录时找回密码没有可比对的账号，不提供人脸验证
        face.setVisibility(AppDataUtils.hasLogin() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_phone).setOnClickListener(this);
        view.findViewById(R.id.tv_email).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_face:
                presenter.validateAccount(AppDataUtils.getNodeCode());
                break;
            case R.id.tv_phone:
                // Type 0 verifies the old phone first. Any other type goes to password retrieval
                // by phone, with the type passed along.
                next(mType == 0 ? VerifyOldPhoneFragment.getInstance() : GetPwdBackFragment.getInstance(mType));
                break;
            case R.id.tv_email:
                // A bound email is used for either type. Without one, type 1 switches to the
                // logged-out email flow and other types only show a toast saying no email is
                // bound.
                String email = AppDataUtils.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    next(ValidationEmailFragment.getInstance(mType, email));
                } else if (mType == 1) {
                    next(ValidationEmailNotLoginFragment.getInstance());
                } else {
                    ToastUtils.showShort(getString(R.string.str_email_not_bind));
                }
                break;
        }
    }

    private void next(Fragment fragment) {
        // The entry is tagged with the fragment class's simple name and added to the back stack,
        // so pressing back returns to this chooser.
        FragmentUtils.replace(getFragmentManager(), fragment, R.id.frag_container, fragment.getClass().getSimpleName(), true);
    }

    /**
     * 账号已注册人脸：开始活体检测
     */
    @Override
    public void valiAccountSuccess(String faceNodeCode) {
        mFaceNodeCode = faceNodeCode;
        // Only a granted permission starts the liveness screen. A denial does nothing, and the
        // toast appears only when the permission request itself errors.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                startActivityForResult(new Intent(getActivity(), OfflineFaceLivenessActivity.class), FACE_LIVENESS);
            }
        }, throwable -> ToastUtils.showShort(getString(R.string.permission_camera)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whether to continue depends on the returned data, not on resultCode. Missing data
        // returns silently, and a missing image path shows a toast.
        if (requestCode != FACE_LIVENESS || data == null) {
            return;
        }
        String bestImagePath = data.getStringExtra("bestimage_path");
        if (TextUtils.isEmpty(bestImagePath)) {
            ToastUtils.showShort(getString(R.string.red_packet_getLivePath_null));
            return;
        }
        GeneralModel.getInstance().faceVerify(new File(bestImagePath), mFaceNodeCode, new FaceVerifyCallBack() {
            @Override
            public void compareSuccess(double score) {
                // 人脸验证通过：更换手机号带人脸签名绑定，找回密码直接设置新密码
                next(mType == 0 ? BindPhoneFragment.getInstance(false, 1)
                        : GetPwdBackFragment_Step4.getInstance(mType, AppDataUtils.getMobile(), score + "", "", "", mFaceNodeCode));
            }

            @Override
            public void compareNotYou(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }

            @Override
            public void compareFailure(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    public void verifyMobileSuccess() {

    }

    @Override
    public void sendMsgSuccess() {

    }

    @Override
    public void faceCompareSuccess() {

    }

    @Override
    public void verifyMsgCodeSuccess() {

    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public GeneralModel createModel() {
        // The model is the shared GeneralModel instance, the same one that faceVerify is called
        // on.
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
}
