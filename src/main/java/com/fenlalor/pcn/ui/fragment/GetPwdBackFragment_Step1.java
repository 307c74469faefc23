/*
 * Runs the first step of recovering or resetting a password: the user enters a phone number, and
 * the account is checked before moving on. afterTextChanged keeps mAccount in step with the field
 * and sets the right-hand icon and the Next button. onClick checks the account. For type 2 it
 * first asks the server for the account and looks up a local face record, then calls validAccount;
 * for other types it calls validAccount directly. updateView then opens Step2 for types 0 and 1,
 * or starts face liveness for type 2. onActivityResult compares the best frame against mNodeCode
 * and opens Step4.
 */
package com.fenlalor.pcn.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.OfflineFaceLivenessActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.callback.FaceVerifyCallBack;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.DrawableUtil;
import com.fenlalor.pcn.view.dialog.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

public class GetPwdBackFragment_Step1 extends BaseFragment implements TextWatcher {

    /**
     * Argument keys written by getInstance and read back in initData.
     */
    public static final String TYPE = "type";
    public static final String PHONE = "phone";
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.til_account)
    TextInputLayout tilAccount;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * 是否删除
     */
    private boolean isDel = true;
    private String phone;
    /**
     * 密码类型 0 找回登录密码 1 重置登录密码 2 找回支付密码 3重置支付密码
     */
    private int mType;

    private Drawable drawable;
    private Drawable drawableDel;
    private GeneralModel mModel;
    /**
     * 账号
     */
    private String mAccount;
    //用户编号
    private String mNodeCode;
    private RxPermissions mRxPermissions;
    private boolean isLogin = false;//是否是登录后

    /**
     * Convenience overload that stores an empty phone string.
     */
    public static GetPwdBackFragment_Step1 getInstance(int type) {
        return getInstance(type, "");
    }

    public static GetPwdBackFragment_Step1 getInstance(int type, String phone) {
        GetPwdBackFragment_Step1 fragmentStep1 = new GetPwdBackFragment_Step1();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(PHONE, phone);
        fragmentStep1.setArguments(bundle);
        return fragmentStep1;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_get_pwd_step1;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments mType keeps its default of 0, so the screen acts as "find login
        // password".
        if (!ObjectUtils.isEmpty(arguments)) {
            mType = arguments.getInt(TYPE);
            phone = arguments.getString(PHONE);
        }

        mRxPermissions = new RxPermissions(this);
        mModel = GeneralModel.getInstance();

    }

    @Override
    protected void initView(View rootView) {

        // The watcher is attached before the logged-in prefill below, so setting that text also
        // fills mAccount through afterTextChanged.
        etAccount.addTextChangedListener(this);


        // After login the field is prefilled with the stored mobile, and isLogin later forces the
        // typed number to match that stored mobile.
        if (AppDataUtils.hasLogin()) {
            isLogin = true;
            etAccount.setText(AppDataUtils.getMobile());
        }
        // 使用前先设置drawable的边界
        drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.icon_right_01);
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have zero size and not appear.
        drawable.setBounds(0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight()); // 设置边界

        drawableDel = ContextCompat.getDrawable(getActivity(), R.mipmap.ic_word_cancel);
        drawableDel.setBounds(0,
                0,
                drawableDel.getMinimumWidth(),
                drawable.getMinimumHeight()); // 设置边界

        // Taps on the right-hand drawable clear the field, but only while isDel is true, which is
        // when the cancel icon is showing; the tick icon ignores taps.
        new DrawableUtil(etAccount, new DrawableUtil.OnDrawableListener() {
            @Override
            public void onRight(View v, Drawable right) {
                if (isDel) {
                    etAccount.setText("");
                }
            }

            @Override
            public void onLeft(View v, Drawable left) {

            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Three cases follow. Empty text gets no icon and isDel false. Text that passes
        // RegexUtils.isMobileSimple gets the tick icon and isDel false. Any other text, such as
        // "abc", gets the cancel icon and isDel true. The Next button takes the inverse of isDel,
        // so it is enabled for empty or mobile-shaped text and disabled otherwise.
        mAccount = s.toString();
        if (ObjectUtils.isEmpty(mAccount)) {
            etAccount.setCompoundDrawables(null, null, null, null);
            isDel = false;
        } else {
            if (RegexUtils.isMobileSimple(mAccount)) {
                etAccount.setCompoundDrawables(null, null, drawable, null);
                isDel = false;
            } else {
                etAccount.setCompoundDrawables(null, null, drawableDel, null);
                isDel = true;
            }
        }
        btnNext.setEnabled(!isDel);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter, view or model is supplied to the base class; network work goes through
        // GeneralModel and NetWorkManager directly.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }


    @OnClick(R.id.btn_next)
    public void onClick() {
        /**
         * 判断是否进行了人脸注册
         * 用户已登录，
         * 手机号校验
         */
        if (mType == 2) {//找回支付密码 验证人脸
            // Payment-password recovery first asks the server for the account's node code. It then
            // requires a local face record stored under that node code before the normal account
            // check runs.
            NetWorkManager.getRequest().validAccount(etAccount.getText().toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse<ValidAccountBean>>((AppCompatActivity) mContext, true) {
                        @Override
                        public void onSuccess(BaseResponse<ValidAccountBean> t) {
                            if (t.isSuccess()) {
                                String nodecode = t.getData().getNodecode();
                                if (TextUtils.isEmpty(nodecode)) {
                                    ToastUtils.showShort("用户不存在");
                                    return;
                                }
                                // greenDAO's unique() returns the single matching row or null when
                                // none matches.
                                BaiduFaceInfo accountInfo = DBManager.getInstance(
                                        GetPwdBackFragment_Step1.this.getActivity())
                                        .getDaoSession()
                                        .getBaiduFaceInfoDao().queryBuilder()
                                        .where(BaiduFaceInfoDao.Properties.Nodecode.eq(nodecode)).build().unique();
                                if (ObjectUtils.isNotEmpty(accountInfo)) {

                                    if (isLogin) {//登录后
                                        String s = etAccount.getText().toString();
                                        String mobile = AppDataUtils.getMobile();
                                        if (s.equals(mobile)) {
                                            // mAccount equals the field text here, because
                                            // afterTextChanged copies the text on every edit.
                                            validAccount(GetPwdBackFragment_Step1.this.mContext, mAccount, true);//验证账号
                                        } else {
                                            ToastUtils.showShort("与当前登录账号的手机号不同，请重新输入");
                                        }
                                    } else {//登录前的忘记密码
                                        validAccount(GetPwdBackFragment_Step1.this.mContext, mAccount, true);//验证账号
                                    }
                                } else {
                                    showFaceNonRegisterDialog();
                                }
                            } else {
                                // A non-success response is treated the same as a missing face
                                // record, showing the not-registered dialog.
                                showFaceNonRegisterDialog();
                            }

                        }

                        @Override
                        public void onFail(String message) {
                            super.onFail(message);
                            ToastUtils.showShort(message);
                        }
                    });
        } else {
            // Other types skip the face-record lookup, but a logged-in user must still type the
            // stored mobile.
            if (isLogin) {//登录后
                String s = etAccount.getText().toString();
                String mobile = AppDataUtils.getMobile();
                if (s.equals(mobile)) {
                    validAccount(mContext, mAccount, true);//验证账号
                } else {
                    ToastUtils.showShort("与当前登录账号的手机号不同，请重新输入");
                }
            } else {//登录前的忘记密码
                validAccount(mContext, mAccount, true);//验证账号
            }
        }
    }


    /**
     * 验证账号
     */
    public void validAccount(Context mContext, String mobile, boolean isShowLoading) {
        // Calls the shared model's account check; a success response is handed to updateView,
        // while a server-side failure or a transport failure only shows a toast.
        GeneralModel.getInstance().validAccount(mContext, mobile, isShowLoading, new ModelCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResult) {
                if (baseResult.isSuccess()) {
                    updateView((ValidAccountBean) baseResult.getData());
                } else {
                    ToastUtils.showShort(baseResult.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError() {

            }
        });
    }

    private void updateView(ValidAccountBean data) {
        // If the account does not exist the method stops here, so mNodeCode keeps its previous
        // value.
        boolean exist = data.isIsexist();
        if (!exist) {
            ToastUtils.showShort("账号不存在");
            return;
        }
        // Saved so that onActivityResult can send the face image for this account.
        mNodeCode = data.getNodecode();
        //判断是找回密码还是修改密码
        /**
         * 密码类型 0 找回登录密码 1 重置登录密码 2 找回支付密码 3重置支付密码
         */
        switch (mType) {
            /**
             * 0 找回登录密码 1 重置登录密码
             */
            case 0:
            case 1:
                // Types 0 and 1 replace the R.id.rootView container with Step2, passing the
                // account and type, and the last argument puts this step on the back stack.
                FragmentUtils.replace(getFragmentManager(),
                        GetPwdBackFragment_Step2.getInstance(mAccount, mType),
                        R.id.rootView,
                        GetPwdBackFragment_Step2.class.getSimpleName(),
                        true);
                break;
            case 2:
                boolean isAuth = data.isIsauth();//人脸识别验证
                boolean isRegface = data.isIsregface();//人脸识别验证
                // Either flag is enough to allow face verification; with neither flag set, the
                // user sees the not-registered dialog instead.
                if (isAuth || isRegface) {
                    faceVerification();
                } else {
                    showFaceNonRegisterDialog();
                }
                break;
        }

    }

    /**
     * 人脸验证
     */
    private void faceVerification() {
        // RxPermissions emits a single boolean covering both permissions. If any is denied nothing
        // happens, and only an error in the stream shows the camera toast. Request code 100 must
        // match the check in onActivityResult.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(grant -> {
            if (grant) {
                // 已经获取权限
                startActivityForResult(new Intent(getActivity(), OfflineFaceLivenessActivity.class), 100);
            }
        }, Throwable -> {
            ToastUtils.showShort(getString(R.string.permission_camera));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the liveness screen returns without data, is ignored.
        if (requestCode == 100 && data != null) {
            String mBestImagePath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(mBestImagePath)) {
                ToastUtils.showShort(getString(R.string.red_packet_getLivePath_null));
            } else {
                // Compares the captured frame with the face of the account whose node code
                // updateView saved.
                mModel.faceVerify(new File(mBestImagePath), mNodeCode, new FaceVerifyCallBack() {
                    @Override
                    public void compareSuccess(double score) {
                        // The score is passed to Step4 as a string, with three empty strings, the
                        // type, the account and the node code. This step replaces
                        // R.id.frag_container rather than R.id.rootView.
                        FragmentUtils.replace(getFragmentManager(),
                                GetPwdBackFragment_Step4.getInstance(mType, mAccount, score + "", "", "", mNodeCode),
                                R.id.frag_container,
                                GetPwdBackFragment_Step4.class.getSimpleName(),
                                true);
                    }

                    @Override
                    public void compareFailure(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void compareNotYou(String message) {
                        ToastUtils.showShort(message);
                    }
                });
            }
        }
    }

    /**
     * 显示人脸验证的dialog
     */
    private void showFaceNonRegisterDialog() {
        CommonDialog dialog = new CommonDialog();
        dialog.setLayoutId(R.layout.dialog_face_non_register);
        // OK dismisses the dialog and pops the fragment back stack, leaving this step.
        dialog.setConvertListener((holder, commonDialog) -> holder.setOnClickListener(R.id.tv_ok, v -> {
            commonDialog.dismiss();
            FragmentUtils.pop(getFragmentManager());
        }));
        dialog.show(getFragmentManager());
    }

    @Override
    public void finishRefresh() {

    }
}
