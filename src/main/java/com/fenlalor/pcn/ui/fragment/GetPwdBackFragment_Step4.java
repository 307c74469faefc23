/*
 * The last password-recovery form. The user types a new password twice; on confirm it is
 * validated, Base64-encoded and sent through GeneralModel.sendForgetPwd together with the earlier
 * proof of identity. mType selects the flavour: 0 configures a numeric payment password of at most
 * six digits, and any other value a login password. Two text watchers keep mPwd and mConfirmPwd
 * current and enable the confirm button, and onClick reads both fields. When no SMS code was
 * passed in, identity is proved instead by an MD5 signature built from the locally stored face
 * record that matches the node code.
 */
package com.fenlalor.pcn.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fredy.mvp.ModelCallback;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.CharactersFilter;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;

import org.greenrobot.greendao.query.Query;

public class GetPwdBackFragment_Step4 extends BaseFragment {

    private static final String ACCOUNT = "account";
    private static final String TYPE = "type";
    private static final String SCORE = "score";
    private static final String SMSCODE = "smsCode";
    private static final String EMAIL_CODE = "email_code";
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText etPwdConfirm;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    @BindView(R.id.til_pwd)
    TextInputLayout tilPwd;
    /**
     * 0 means payment password and every other value means login password. However, onClick runs a
     * rule check only for 0 or 1.
     */
    private int mType;
    private String mPwd;
    private String mConfirmPwd;
    private String mMobile;
    private GeneralModel mModel;
    /**
     * Each of these defaults to an empty string when its key is absent. A non-empty mSmsCode is
     * what picks the SMS path over the face-record signature on confirm.
     */
    private String baiduret, mSmsCode, mNodeCode,emailCode;

    private static final String NODECODE = "node_code";

    /**
     * Parameter order is type, account, score, smsCode, emailCode, nodeCode. Step3 passes an empty
     * score and emailCode.
     */
    public static GetPwdBackFragment_Step4 getInstance(int type, String account, String score, String smsCode,String emailCode,String nodeCode) {
        GetPwdBackFragment_Step4 fragment = new GetPwdBackFragment_Step4();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(SCORE, score);
        bundle.putString(SMSCODE, smsCode);
        bundle.putString(ACCOUNT, account);
        bundle.putString(EMAIL_CODE, emailCode);
        bundle.putString(NODECODE,nodeCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_get_pwd_step4;
    }

    @Override
    protected void initData() {
        mModel = GeneralModel.getInstance();
        Bundle bundle = getArguments();
        if (!ObjectUtils.isEmpty(bundle)) {
            mType = bundle.getInt(TYPE);
            baiduret = bundle.getString(SCORE, "");
            mSmsCode = bundle.getString(SMSCODE, "");
            mMobile = bundle.getString(ACCOUNT, "");
            emailCode=bundle.getString(EMAIL_CODE,"");
            mNodeCode = bundle.getString(NODECODE,"");
        }
    }

    @Override
    protected void initView(View view) {

        // Both the title here and the request code sent later depend on mType == 0.
        mTopBar.setTitle(getString(mType == 0 ? R.string.str_reset_payment_password : R.string.str_reset_login_password));
        // The back button pops the fragment back stack, which returns to the previous step when
        // that step was added to the stack.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(view1 -> FragmentUtils.pop(getFragmentManager()));

        if (mType == 0) {
            // Payment passwords get a masked numeric keypad. Filters run in array order, so
            // LengthFilter trims whatever CharactersFilter lets through to six characters. For
            // example, a pasted 1234567 that passes the first filter ends up as 123456.
            etPwd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            etPwdConfirm.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            etPwd.setFilters(new InputFilter[]{new CharactersFilter(), new InputFilter.LengthFilter(6)});
            etPwdConfirm.setFilters(new InputFilter[]{new CharactersFilter(), new InputFilter.LengthFilter(6)});
            tvPrompt.setText(Html.fromHtml(getResources().getString(R.string.str_change_payment_password_prompt)));
            tvPrompt.setGravity(Gravity.CENTER);
        } else {
            SpannableString text2 = new SpannableString(getString(R.string.str_pwd_error_prompt));
            ForegroundColorSpan blue2 = new ForegroundColorSpan(Color.BLUE);
            // Colours characters 5 through 8 of the prompt blue, since the end index 9 is
            // exclusive. The string resource must be at least nine characters long or setSpan
            // throws.
            text2.setSpan(blue2, 5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrompt.setText(text2);
            etPwd.setFilters(new InputFilter[]{new CharactersFilter()});
            etPwdConfirm.setFilters(new InputFilter[]{new CharactersFilter()});
        }

        // Both fields use the same watcher factory, which tells them apart by view ID.
        MultiEditTextListening(etPwd);
        MultiEditTextListening(etPwdConfirm);
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Validation depends on the type: 1 uses the login rule and 0 the payment rule. A
                // false result from either helper ends the click.
                if (1 == mType) {
                    if (!VerifyUtils.getInstance().isLoginPwdLegal(getActivity(), mPwd)) {
                        return;
                    }
                } else if (0 == mType) {
                    if (!VerifyUtils.getInstance().isPayPwdLegal(getActivity(), mPwd)) {
                        return;
                    }
                }

                // Only mPwd goes through the rule check, because once the two strings are equal
                // the confirmation is identical. For example, abc123 against abc124 shows the
                // toast and stops here.
                if (!mPwd.equals(mConfirmPwd)) {
                    ToastUtils.showShort("输入的新密码不一致");
                    return;
                }
                // encode into a local so a retry does not encode the already encoded value again
                String encodedConfirmPwd=EncodeUtils.base64Encode2String(mConfirmPwd.getBytes());
                // The same timestamp is hashed into the signature and sent in the request, so it
                // is taken only once.
                String timeStamp =  TimeUtils.getDateString();
                BaiduFaceInfoDao bfinfoDao = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao();
                // The greenDAO unique() call returns null when no row has this node code and
                // throws when more than one does.
                Query<BaiduFaceInfo> bfinfoQuery = bfinfoDao.queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(mNodeCode)).build();
                BaiduFaceInfo bfinfo = bfinfoQuery.unique();
                String signature="";
                // A non-empty SMS code means identity was proved by SMS, so the signature and
                // score are sent empty. Otherwise the signature is the MD5 hex of the unique ID,
                // mobile, face key and timestamp concatenated in that order; it stays empty when
                // no face record was found.
                if(!TextUtils.isEmpty(mSmsCode)){
                    signature="";
                    baiduret="";
                }else {
                    if(ObjectUtils.isNotEmpty(bfinfo)){
                        signature = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID()+mMobile+bfinfo.getFaceKey()+timeStamp);
                    }
                }

                // The request type code is 2 for the payment password and 1 otherwise. The
                // password is sent Base64-encoded, so 123456 becomes MTIzNDU2.
                mModel.sendForgetPwd(mContext, mMobile, mSmsCode, encodedConfirmPwd, mType == 0 ? 2 : 1, baiduret, true,signature,emailCode,timeStamp, new ModelCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // On success this form is replaced by the result screen, with 4 passed as
                        // its last argument for payment and 2 for login. Failure only shows the
                        // server's message.
                        FragmentUtils.replace(getFragmentManager(), OperationSuccessfullyFragment.getInstance(R.mipmap.img_xgsuccess, getString(R.string.str_pwd_modify_successfully), "", getString(R.string.str_roger), getString(R.string.str_modify_successfully), mType == 0 ? 4 : 2), R.id.frag_container, "OperationSuccessfullyFragment", true);

                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


                break;
        }
    }

    /**
     * 输入框监听
     *
     * @param editText 密码输入框
     */
    private void MultiEditTextListening(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (editText.getId()) {
                    case R.id.et_pwd:
                        mPwd = s.toString();
                        break;
                    case R.id.et_pwd_confirm:
                        mConfirmPwd = s.toString();
                        break;
                }
                btnConfirm.setEnabled(!ObjectUtils.isEmpty(mPwd) && !ObjectUtils.isEmpty(mConfirmPwd));
            }
        });
    }

    /**
     * These return null for the MVP parts because the request goes directly through mModel.
     */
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

    @Override
    public void finishRefresh() {

    }
}
