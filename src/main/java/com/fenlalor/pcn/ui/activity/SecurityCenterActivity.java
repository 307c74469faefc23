/*
 * Hosts one fragment from the security area inside a plain container layout and picks it from the
 * integer jump type in the launching Intent. initData reads the jump type, a from-web flag and the
 * stored mobile number, and initView then builds the fragment and adds it. When a new Intent
 * carrying a data Uri arrives later, it is forwarded to the fragment only if a
 * SecurityCenterFragment is the one shown.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.ui.fragment.EditPasswordFragment;
import com.fenlalor.pcn.ui.fragment.FaceRegisterFragment;
import com.fenlalor.pcn.ui.fragment.GetPwdBackFragment;
import com.fenlalor.pcn.ui.fragment.SecurityCenterFragment;

public class SecurityCenterActivity extends BaseActivity {

    public static final String JUMP_TYPE = "JumpType";
    public static final String FROM = "from";
    /**
     * Set in initView; onNewIntent checks its runtime type before forwarding anything to it.
     */
    private BaseFragment fragment;

    private String mMobile;
    private boolean isBindMobile;

    private int jumpType = 0;
    /**
     * Read through isFromWeb; it stays false unless the three-argument actionStart set it.
     */
    private boolean mFromWeb = false;

    /**
     * 创建打开 当前 页面的 Intent，jumpType 决定显示的页面（见 initView）
     *
     * @param context 上下文对象
     */
    public static void actionStart(Context context, int jumpType) {
        Intent intent = new Intent(context, SecurityCenterActivity.class);
        intent.putExtra(JUMP_TYPE, jumpType);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument form, but also stores fromWeb under the FROM key, which initData
     * reads back.
     */
    public static void actionStart(Context context, int jumpType, boolean fromWeb) {
        Intent intent = new Intent(context, SecurityCenterActivity.class);
        intent.putExtra(JUMP_TYPE, jumpType);
        intent.putExtra(FROM, fromWeb);
        context.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a data Uri are ignored.
        Uri data = intent.getData();
        if (data != null) {
            if (fragment instanceof SecurityCenterFragment) {
                ((SecurityCenterFragment) fragment).secretPayment(data);
            }
        }
    }

    @Override
    protected void initData() {
        jumpType = getIntent().getIntExtra(JUMP_TYPE, 0);
        mFromWeb = getIntent().getBooleanExtra(FROM, false);
        // Reads "mobile" from the "user_info" preferences, defaulting to an empty string;
        // isBindMobile is true only for a non-empty value.
        mMobile = SPUtils.getInstance("user_info").getString("mobile", "");
        isBindMobile = !ObjectUtils.isEmpty(mMobile);
    }

    public boolean isFromWeb() {
        return mFromWeb;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // 0 and any unlisted value, such as 2, give SecurityCenterFragment. 1 and 3 give
        // EditPasswordFragment with first arguments 1,1 and 2,2. 4 gives GetPwdBackFragment with
        // 0. 5 and 6 give FaceRegisterFragment with true and false.
        switch (jumpType) {
            case 0:
                fragment = SecurityCenterFragment.getInstance();
                break;
            case 1:
                fragment = EditPasswordFragment.getInstance(1, 1, "", "", "");
                break;
            case 3:
                fragment = EditPasswordFragment.getInstance(2, 2, "", "", "");
                break;
            case 4:
                fragment = GetPwdBackFragment.getInstance(0);
                break;
            case 5:
                fragment = FaceRegisterFragment.getInstance(true);
                break;
            case 6:
                fragment = FaceRegisterFragment.getInstance(false);
                break;
            default:
                fragment = SecurityCenterFragment.getInstance();
                break;
        }
        // Goes into frag_container of the fragment_container layout returned by getContentView.
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frag_container);
    }

    /**
     * No MVP model, presenter or view is created for this screen; all three factory methods return
     * null.
     */
    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_container;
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
