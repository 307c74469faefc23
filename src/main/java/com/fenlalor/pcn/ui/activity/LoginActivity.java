/*
 * Hosts the login flow by adding SelectLoginFragment to a single container, and acts on what the
 * launching intent carries. initData reads the intent type, the ad-login flag and the extras, and
 * publishes this instance in the static field. initView then shows a frozen-account dialog or, for
 * the kicked-offline type, a warning dialog. A non-null actionType from the extras marks a request
 * from another app. Back on the root fragment then either answers that app with a cancel code and
 * exits, finishes, or opens MainActivity.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.ui.fragment.BaseLoginFragment;
import com.fenlalor.pcn.ui.fragment.SelectLoginFragment;
import com.fenlalor.pcn.utils.AppManager;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.dialog.NotCertificationDialog;
import com.umeng.socialize.UMShareAPI;

/**
 * 用户登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Extra keys. initView and onNewIntent read the type under the literal "intent_type", which is
     * the same string as INTENT_TYPE.
     */
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_KICKED_OFFLINE_BY_OTHER_CLIENT = "intent_kicked_offline_by_other_client";
    public static final String INTENT_AD_LOGIN = "intent_ad_login";

    public         String           type;
    /**
     * Read from INTENT_AD_LOGIN. When it is true and no actionType is set, back only finishes and
     * does not open MainActivity.
     */
    public         boolean          mAdvertisement = false;
    /**
     * Set only in initView to the SelectLoginFragment instance; onBackPressed acts only when this
     * check passes.
     */
    private        BaseLoginFragment mFragment;
    /**
     * Static reference to the latest instance, set in initData and cleared when that instance is
     * destroyed.
     */
    public static  LoginActivity    loginActivity;
    private        NotCertificationDialog mFrozenDialog;
    private        Bundle           mBundle;
    /**
     * Holds a numeric code as text. canelThirdAuthorization parses it and replies for 5000, 6000
     * and 8000.
     */
    public         String           actionType; //第三方的回调
    private        boolean          mFrozenStatus = false;

    @Override
    protected void initData() {
        type = getIntent().getStringExtra(INTENT_TYPE);
        mAdvertisement = getIntent().getBooleanExtra(INTENT_AD_LOGIN, false);
        // Applies this screen's enter and exit animations in place of the default transition.
        overridePendingTransition(R.anim.fade_in_bottom, R.anim.fade_out);
        mBundle = getIntent().getExtras();
        loginActivity = LoginActivity.this;
        Log.e("third","splashActivity-进行请求 已经跳到了LoginActivity页面-initData ");
    }

    @Override
    public void initView() {
        if(mBundle == null){
            Log.e("third","splashActivity-进行请求 已经跳到了LoginActivity页面-initData -mBundle=null");
        }else {
            Log.e("third","splashActivity-进行请求 已经跳到了LoginActivity页面-initData -mBundle="+mBundle.getString("actionType"));
        }


        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mFragment = SelectLoginFragment.getInstance();
        FragmentUtils.add(getSupportFragmentManager(), mFragment, R.id.frag_container);

        // Without extras neither dialog appears, and type keeps the value read in initData.
        if (!ObjectUtils.isEmpty(mBundle)) {
            mFrozenStatus = mBundle.getBoolean("is_frozen_status", false);
            // This re-read gives the same value as initData because both use the key
            // "intent_type".
            type = mBundle.getString("intent_type");
            actionType = mBundle.getString("actionType");
            // The frozen flag takes priority, so the kicked-offline warning is not shown for a
            // frozen account.
            if (mFrozenStatus) {
                initFrozenDialog();
                //这里弹出冻结信息界面
            } else {
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals(INTENT_KICKED_OFFLINE_BY_OTHER_CLIENT)) {
                        QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(this);
                        messageDialogBuilder.setTitle(getResources().getString(R.string.str_warning))
                                .setMessage(getResources().getString(R.string.str_your_account_log_in_with_another_account))
                                .addAction(getResources().getString(R.string.str_confirm), (dialog, which) ->
                                        dialog.dismiss()).show();
                    }
                }
            }
        }

    }
    private void initFrozenDialog() {
        // Both button callbacks only dismiss the dialog, so the user stays on the login screen
        // either way.
        mFrozenDialog = new NotCertificationDialog();
        mFrozenDialog.setBtnNum(1);
        mFrozenDialog.setMargin(53);
        mFrozenDialog.setImgRes(R.mipmap.icon_note_02);
        mFrozenDialog.setContent(getString(R.string.str_user_is_frozen));
        mFrozenDialog.setOneText(getString(R.string.str_confirm));
        mFrozenDialog.setOutCancel(false);
        mFrozenDialog.setOnDialogListener(new NotCertificationDialog.DialogBtnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        mFrozenDialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        mFrozenDialog.dismiss();
                    }
                });
        mFrozenDialog.show(getSupportFragmentManager());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("third","splashActivity-进行请求 已经跳到了LoginActivity页面-onNewIntent - intent="+intent.toString());
        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (!ObjectUtils.isEmpty(bundle)) {
                type = bundle.getString("intent_type");
                actionType = bundle.getString("actionType");
            }
        }

    }



    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points at this instance, so a newer
        // LoginActivity created before this one was destroyed keeps its reference.
        if (loginActivity == this) {
            loginActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so UMShareAPI can handle replies to requests started from this
        // activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    private void canelThirdAuthorization() {
        SPUtils spUtils_noUser = SPUtils.getInstance("no_user");
        String  uri            = spUtils_noUser.getString("third_app_uri");    // 客户端请求地址
        // With no stored URI, no reply is sent and the app does not exit, so back does nothing
        // visible.
        if (!Utils.isEmpty(uri)) {
            Uri    uri2     = Uri.parse(uri);
            String thirdpgk = uri2.getHost();//第三方客户端包名
            // actionType picks the reply: 5000 answers 5001, 6000 answers 6001 and 8000 answers
            // 8000, each with 999 and a message. Any other number sends no reply, but the app
            // still exits. Text that is not a number makes parseInt throw NumberFormatException.
            if (Integer.parseInt(actionType) == 5000) {
                Utils.canelAuthorizationReturnThirdApp(LoginActivity.this, thirdpgk, 5001, 999,
                        getResources().getString(R.string.str_cancel_authorize));
            } else if (Integer.parseInt(actionType) == 6000) {
                Utils.canelAuthorizationReturnThirdApp(LoginActivity.this, thirdpgk, 6001, 999,
                        getResources().getString(R.string.cv_recharge_activity_cancel_pay_toast));
            } else if (Integer.parseInt(actionType) == 8000) {
                Utils.canelAuthorizationReturnThirdApp(LoginActivity.this, thirdpgk, 8000, 999,
                        "取消人脸验证");
            }
            AppManager.getAppManager()
                    .AppExit(LoginActivity.this);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first pops any fragment on the back stack. Only on the root fragment does it decide
        // how to leave the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() < 1) {
            if (mFragment instanceof SelectLoginFragment) {
                SelectLoginFragment selectLoginFragment = (SelectLoginFragment) mFragment;
                // While getIsBind() is true, back is passed to the fragment's isBindStateShowView
                // and the activity stays open.
                if (selectLoginFragment.getIsBind()) {
                    selectLoginFragment.isBindStateShowView();
                } else {
                    if (actionType != null) {
                        canelThirdAuthorization();
                    } else if (mAdvertisement) {
                        finish();
                    } else {
                        // Normal exit opens MainActivity with argument 0 and reports RESULT_OK to
                        // any caller waiting for a result.
                        MainActivity.actionStart(LoginActivity.this, 0);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        } else {
            FragmentUtils.pop(getSupportFragmentManager());
        }
    }

    /**
     * No model, presenter or view layer is used on this screen.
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
    public int getContentView() {
        return R.layout.fragment_container;
    }
}
