/*
 * Shows the startup user agreement in a WebView and makes the user wait before agreeing. initData
 * loads the configured URL and, after the layout pass, opens an animation popup. Dismissing that
 * popup calls popDismiss, which runs a 15-second countdown on the agree button and only then
 * enables it. Agreeing saves the time and node code to the local database, sets MainActivity's
 * skip flag, and finishes. This screen uses no model, presenter or view.
 */
package com.fenlalor.pcn.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.StartAgreementInfo;
import com.fenlalor.pcn.greendao.StartAgreementInfoDao;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.BottomScrollView;
import com.fenlalor.pcn.view.popwindow.UserAgreementAnimPop;
import com.tencent.smtt.sdk.WebView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserAgreementActivity extends BaseActivity implements UserAgreementAnimPop.UserAgreementAnimPopCallBack {


    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.scrollView)
    BottomScrollView scrollView;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    /**
     * Created only when the popup is dismissed; onDestroy cancels it so ticks stop touching views
     * after the screen is gone.
     */
    CountDownTimer countDownTimer;

    @Override
    public int getContentView() {
        return R.layout.activity_user_agreement;
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // The button starts gray and not clickable; only the countdown's onFinish restores it.
        mTvAgree.setClickable(false);
        mTvAgree.setTextColor(Color.parseColor("#FFBBBBBB"));
        mTvAgree.setBackgroundResource(R.drawable.bg_gray_radius50);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        String startAgreementUrl = ConfigManager.getInstance().getStringValue("fullscreenprotocol");
        // Scales WebView text to 300 percent of normal size.
        mWebview.getSettings().setTextZoom(300);
        mWebview.loadUrl(Utils.getDynamicUrl(startAgreementUrl));
        // Posting delays the popup until the view tree is attached, since a popup needs the
        // window's token before it can be shown.
        mTvAgree.post(new Runnable() {
            @Override
            public void run() {
                UserAgreementAnimPop pop = new UserAgreementAnimPop(UserAgreementActivity.this, UserAgreementActivity.this);
                pop.setContentView(R.layout.pop_user_agree_ment_anim);
                pop.createPopup();
                pop.showAtLocation(mLlContainer, Gravity.CENTER, 0, 0);
            }
        });

    }

    @OnClick({R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // The agreement time is stored as local time text in yyyy-MM-dd HH:mm:ss form.
                long time = System.currentTimeMillis();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String d = format.format(new Date(time));
                StartAgreementInfoDao startAgreementInfoDao = DBManager.getInstance(this).getDaoSession().getStartAgreementInfoDao();
                StartAgreementInfo info = new StartAgreementInfo();
                info.setAggreeDate(d);
                info.setNodecode(AppDataUtils.getNodeCode());
                // insertOrReplace overwrites a row with the same key instead of failing on a
                // duplicate.
                startAgreementInfoDao.insertOrReplace(info);
                // A static flag on MainActivity is set before finishing so that screen can skip
                // the agreement.
                MainActivity.isSkipStartAgreement = true;
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing this screen, and
        // super.onKeyDown is never called for any key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void popDismiss() {
        // Counts down 15000 ms with a tick every 1000 ms. For example, 9400 ms left shows "(9S)",
        // since integer division drops the remainder.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvAgree.setText(getResources().getString(R.string.agree_and_get_into) + "(" + millisUntilFinished / 1000 + "S)");
            }

            @Override
            public void onFinish() {
                // Enabling happens only here, so the user can agree only after the full countdown
                // has run.
                mTvAgree.setClickable(true);
                mTvAgree.setTextColor(Color.parseColor("#FFFFFFFF"));
                mTvAgree.setBackgroundResource(R.drawable.bg_red_radius50);
                mTvAgree.setText(getResources().getString(R.string.agree_and_get_into));
            }
        }.start();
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
}
