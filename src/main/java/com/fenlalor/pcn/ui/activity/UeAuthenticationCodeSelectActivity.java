/*
 * Lets the user pick one code from a three-column grid of auth codes or upgrade codes, then use
 * it. The isUpCode intent flag picks the title, which presenter load initView starts, and what the
 * use button does. The presenter answers through the refresh callbacks, which swap the adapter's
 * list and toggle the empty view. An auth code goes back to the caller with result code 66. An
 * upgrade code first passes a pay check and is sent to the presenter, whose success callback
 * closes with RESULT_OK. initView reads isUpCode, so it relies on initData having set it first.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.decoration.SpacesItemDecoration;
import com.fenlalor.pcn.entity.UeCodeBean;
import com.fenlalor.pcn.mvp.model.AuthenticationCodeModel;
import com.fenlalor.pcn.mvp.presenter.AuthenticationCodePresenterImpl;
import com.fenlalor.pcn.mvp.view.AuthenticationCodeView;
import com.fenlalor.pcn.ui.adapter.UeCodeAdapter;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.PayAnomalyPop;
import com.fenlalor.pcn.verify.PayVerifyListener;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.lorbeto.numberkeyboard.popWindow.AuthPayPopWindow;
import com.lorbeto.numberkeyboard.popWindow.BasePayPop;

import java.util.ArrayList;
import java.util.List;

public class UeAuthenticationCodeSelectActivity extends BaseActivity<AuthenticationCodeModel, AuthenticationCodeView, AuthenticationCodePresenterImpl>
        implements View.OnClickListener,AuthenticationCodeView {


    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.rv_authentication_code)
    RecyclerView rv_authentication_code;

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    @BindView(R.id.btn_use_code)
    Button btn_use_code;

    /**
     * 密码弹框
     */
    private PayAnomalyPop pop;

    private UeCodeAdapter mUeCodeAdapter;

    /**
     * The same list the adapter shows. The item click reads from it by position, so each refresh
     * reassigns it before passing it to the adapter to keep the two in step.
     */
    private List<UeCodeBean> mDataList = new ArrayList<UeCodeBean>();
    /**
     * The last tapped code. It stays null until a tap, and while it is null the use button does
     * nothing.
     */
    private UeCodeBean mUeCodeBean;

    /**
     * Defaults to false, so an intent without the extra opens auth-code mode.
     */
    private boolean isUpCode=false;

    @Override
    public int getContentView() {
        return R.layout.activity_ue_authentication_code_select;
    }

    @Override
    protected void initData() {
        isUpCode = getIntent().getBooleanExtra("isUpCode",false);
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTopBar.setTitle(isUpCode?"码库升级码":"码库认证码");
    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,android.R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mUeCodeAdapter = new UeCodeAdapter(R.layout.item_ue_code,mDataList);
        mUeCodeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped cell as selected in the adapter before the bean is taken from
                // the same position.
                mUeCodeAdapter.refreshSelect(position);
                mUeCodeBean = mDataList.get(position);
                // Turning the button blue signals that a code is chosen; an empty list or a failed
                // load paints it gray again.
                btn_use_code.setBackgroundResource(R.drawable.blue_shape_round_corner);
            }
        });
        rv_authentication_code.setLayoutManager(new GridLayoutManager(this, 3));
        rv_authentication_code.setAdapter(mUeCodeAdapter);
        rv_authentication_code.addItemDecoration(new SpacesItemDecoration(10));
        if(isUpCode){
            presenter.getUEMyUpCode();
        }else{
            presenter.getMyUEAuthCode();
        }
    }


    @OnClick({R.id.btn_use_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.btn_use_code:
                // A tap before any selection falls through silently.
                if(mUeCodeBean !=null){
                    // A selected code with a count of zero is rejected with a toast, and nothing
                    // is returned or sent.
                    if( mUeCodeBean.getNum()==0){
                        ToastUtils.showShort("数量不足");
                    }else{
                        // Concatenating with "" turns the ticket code into a String for both the
                        // extra and the pay request.
                        String ticket=""+ mUeCodeBean.getTicketcode();
                        if(isUpCode){
                            showAuthPayPopWindow(ticket,""+mUeCodeBean.getGradeid());
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("ticketcode",ticket);
                            // Auth mode never calls the presenter; the caller receives the ticket
                            // code under "ticketcode" with result code 66.
                            setResult(66,intent);
                            finish();
                        }

                    }
                }
                break;
        }
    }

    /**
     * Runs VerifyUtils' pay check, then sends useUeUpCode with the ticket and grade id. The key
     * and mode arguments depend on the path: a Base64 typed password with "0", an MD5 hex digest
     * with "2" after fingerprint, or the anomaly popup's key with "3". Each path ends in the
     * presenter, so closing the screen waits for useUeCodeSuccess.
     */
    private void showAuthPayPopWindow(final String ticketcode, final String gradeid) {
        VerifyUtils.getInstance().verifyPay(this, new PayVerifyListener() {
            @Override
            public void security() {
                final AuthPayPopWindow popWindow = new AuthPayPopWindow(UeAuthenticationCodeSelectActivity.this);
                // Uses the stored fingerprint setting to decide whether the keyboard popup offers
                // fingerprint entry.
                popWindow.isOpenFingerprint(AppDataUtils.getFingerPrintState());
                popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                popWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onInputFinished(String s) {
                        // Dismisses the popup before the request, so a second submission needs a
                        // new button tap.
                        popWindow.dismiss();
                        presenter.useUeUpCode(ticketcode, "1", gradeid, Base64.encodeToString(s.getBytes(), Base64.DEFAULT), "0", TimeUtils.getDateString());
                    }

                    @Override
                    public void fingerprintOnSuccess() {
                        popWindow.dismiss();
                        // The timestamp is captured once and used both inside the hashed string
                        // and as the last argument, so the two always match.
                        String result = TimeUtils.getDateString();
                        // Joins device id, node id, fingerprint pay key and timestamp in that
                        // order; changing the order changes the MD5 digest.
                        String resultStr = UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId() +
                                AppDataUtils.getFingerPrintStatePayKey() + result;
                        presenter.useUeUpCode(ticketcode, "1", gradeid, EncryptUtils.encryptMD5ToString(resultStr), "2", result);
                    }
                });


            }

            @Override
            public void insecurity() {
                pop = new PayAnomalyPop(UeAuthenticationCodeSelectActivity.this);
                pop.createPopup();

                pop.setListener(payKey -> {
                    presenter.useUeUpCode(ticketcode, "1", gradeid, payKey, "3", TimeUtils.getDateString());
                });
                pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }

            @Override
            public void requestFail(String resId) {
                // Shows the failure text returned by the verify check; no popup opens.
                ToastUtils.showShort(resId);
            }
        });

    }

    @Override
    public void refreshUEMyUpCodeData(List<UeCodeBean> ueCodeBeans) {
        // An empty result shows the empty view and grays the button, but an earlier selection in
        // mUeCodeBean is kept.
        mDataList = ueCodeBeans;
        mUeCodeAdapter.setNewData(mDataList);
        if(mDataList.size()==0){
            ll_empty.setVisibility(View.VISIBLE);
            btn_use_code.setBackgroundResource(R.drawable.gray_shape_round_corner_3);
        }else{
            ll_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshMyUEAuthCodeData(List<UeCodeBean> ueCodeBeans) {
        // Same handling as the upgrade-code callback, for the auth-code list.
        mDataList = ueCodeBeans;
        mUeCodeAdapter.setNewData(mDataList);
        if(mDataList.size()==0){
            ll_empty.setVisibility(View.VISIBLE);
            btn_use_code.setBackgroundResource(R.drawable.gray_shape_round_corner_3);
        }else{
            ll_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void useUeCodeSuccess() {
        ToastUtils.showShort("使用成功！");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailLoad() {
        // A failed load looks the same as an empty list, but the adapter keeps any rows it already
        // had.
        ll_empty.setVisibility(View.VISIBLE);
        btn_use_code.setBackgroundResource(R.drawable.gray_shape_round_corner_3);
    }

    @Override
    public AuthenticationCodePresenterImpl createPresenter() {
        return new AuthenticationCodePresenterImpl(this);
    }

    @Override
    public AuthenticationCodeModel createModel() {
        return new AuthenticationCodeModel();
    }

    @Override
    public AuthenticationCodeView createView() {
        // The activity is itself the view the presenter reports to.
        return this;
    }

}
