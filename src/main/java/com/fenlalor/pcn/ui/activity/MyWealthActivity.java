/*
 * Shows a wallet screen: a grid of purse entries at the top, carried as the header of a sectioned
 * RecyclerView that lists function menus below. initView wires the adapters and asks the presenter
 * for the UE binding state and the bottom menus, and onResume requests purse data each time the
 * screen comes back. The presenter answers through showPurse, showBottomData, isBindUeUser and
 * checkResult/checkResultFailure, which fill the shared lists, record flags or open a web page.
 * Failures and unbound accounts show a tip dialog whose confirm button opens a page that getH5Url
 * picks from the function list loaded out of SPUtils.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.Functionsconfig2Bean;
import com.fenlalor.pcn.entity.MyWealthBottomBean;
import com.fenlalor.pcn.entity.MyWealthBottomPurseBean;
import com.fenlalor.pcn.entity.UserPurseBean;
import com.fenlalor.pcn.entity.WealthSection;
import com.fenlalor.pcn.mvp.model.MyWealthModel;
import com.fenlalor.pcn.mvp.presenter.MyWealthPresenterImpl;
import com.fenlalor.pcn.mvp.view.MyWealthView;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.adapter.MyWealthBottomAdapter;
import com.fenlalor.pcn.ui.adapter.MyWealthTopAdapter;
import com.fenlalor.pcn.ui.fragment.PCustomerFragment;
import com.fenlalor.pcn.utils.ActivityUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.WealthRecyclerview;

import java.util.ArrayList;
import java.util.List;

public class MyWealthActivity extends BaseActivity<MyWealthModel, MyWealthView, MyWealthPresenterImpl> implements MyWealthView {


    @BindView(R.id.imageView)
    ImageView mImageView;

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;

    /**
     * Backing list for the top grid; showPurse refills this same object in place rather than
     * replacing it, then notifies the adapter.
     */
    private List<UserPurseBean> myWeanlthTopBeans = new ArrayList<>();
    /**
     * Flat list for the bottom adapter: each menu contributes one heading section followed by one
     * section per function, built by showBottomData.
     */
    private List<WealthSection> myWealthBottonBeans = new ArrayList<>();
    private MyWealthTopAdapter myWealthTopAdapter;
    private MyWealthBottomAdapter myWealthBottomAdapter;
    @BindView(R.id.ry_bottom)
    WealthRecyclerview mRyBottom;
    /**
     * Function configs decoded in initView; getH5Url searches it by funName to build the dialog's
     * target page.
     */
    private List<Functionsconfig2Bean> mFunctions = new ArrayList<>();
    /**
     * Set on every bottom click to whether the clicked item is pk_dostoue; checkResult reads it to
     * decide whether the UE binding check applies.
     */
    private boolean isPkDostoue = false;
    /**
     * Set by the presenter through isBindUeUser(); it stays false until that answer arrives, so a
     * pk_dostoue check finishing earlier shows the bind prompt.
     */
    private boolean isBindUeUser = false;

    @Override
    public MyWealthModel createModel() {
        return new MyWealthModel();
    }

    @Override
    public MyWealthPresenterImpl createPresenter() {
        return new MyWealthPresenterImpl(this);
    }

    @Override
    public MyWealthView createView() {
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_wealth;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        // Pushes the top bar below the status bar by adding a top margin equal to the status bar
        // height.
        BarUtils.addMarginTopEqualStatusBarHeight(mRlTop);
        presenter.checkUeUserIsBind();
        presenter.parseBottomData();
        // The purse grid lives in this inflated view rather than in the activity layout; it
        // becomes the bottom adapter's header below.
        View view = LayoutInflater.from(this).inflate(R.layout.item_my_wealth, null, false);
        GridView gvTop = view.findViewById(R.id.gv_top);

        mImageView.setOnClickListener(v -> {
            finish();
        });

        myWealthTopAdapter = new MyWealthTopAdapter(this, myWeanlthTopBeans);
        gvTop.setAdapter(myWealthTopAdapter);
        // position indexes myWeanlthTopBeans, which holds only the entries that passed showPurse's
        // isshow filter.
        gvTop.setOnItemClickListener((parent, view1, position, id) -> {
            ActivityUtils.getInstance().toWebViewActivity(this, myWeanlthTopBeans.get(position).getDetailurl());
        });

        mRyBottom.setLayoutManager(new LinearLayoutManager(this));
        myWealthBottomAdapter = new MyWealthBottomAdapter(R.layout.item_my_wealth_bottom_body, R.layout.item_my_wealth_bottom_head, myWealthBottonBeans);
        mRyBottom.setAdapter(myWealthBottomAdapter);
        myWealthBottomAdapter.addHeaderView(view);
        // Routes by funName: pk_uvcharge opens UV recharge for a result, pk_dostoue and pk_cvtodos
        // first ask the presenter to check the user level (answered in checkResult or
        // checkResultFailure), and anything else, including an empty name, opens t's url directly
        // in the web view.
        myWealthBottomAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            MyWealthBottomBean t = myWealthBottonBeans.get(position).t;
            String funName = t.getFunName();
            if ("pk_dostoue".equals(funName)) {
                isPkDostoue = true;
            } else {
                isPkDostoue = false;
            }
            if (!TextUtils.isEmpty(funName) && funName.equals("pk_uvcharge")) {
                startActivityForResult(new Intent(this, UVRechargeActivity.class), PCustomerFragment.REQUEST_UV_RECHARGE_CODE);
            } else if (!TextUtils.isEmpty(funName) && (funName.equals("pk_dostoue") || funName.equals("pk_cvtodos"))) {
                presenter.checkUserLevel(t.getUrl());
            } else {
                ActivityUtils.getInstance().toWebViewActivity(this, t.getUrl());
            }
        });

        // The function list is stored as Base64 of a JSON array; it is decoded to bytes, turned
        // into a string with the platform charset and parsed into Functionsconfig2Bean objects.
        String list = SPUtils.getInstance().getString("puctomer_h5_model_list", "");
        byte[] bytes = EncodeUtils.base64Decode(list);
        String string = new String(bytes);
        mFunctions = JSONObject.parseArray(string, Functionsconfig2Bean.class);
        // Falling back to an empty list keeps getH5Url's loop from failing; it then returns an
        // empty string.
        if (mFunctions == null) {
            mFunctions = new ArrayList<>();
        }
    }

    @Override
    public void showPurse(List<UserPurseBean> myWalletBeans) {
        // Cleared first so repeated onResume requests replace the entries rather than accumulate
        // them; only beans with isshow equal to 1 are kept, and a null or empty input leaves the
        // grid empty.
        myWeanlthTopBeans.clear();
        if (!ObjectUtils.isEmpty(myWalletBeans)) {
            for (int index = 0; index < myWalletBeans.size(); index++) {
                UserPurseBean bean = myWalletBeans.get(index);
                if (bean.getIsshow() == 1) {
                    myWeanlthTopBeans.add(bean);
                }
            }
        }
        myWealthTopAdapter.notifyDataSetChanged();
    }


    // ------------- 底部数据展示----------


    @Override
    public void showBottomData(List<MyWealthBottomPurseBean> bottomData) {
        LogUtils.eTag("1", bottomData.size());
        // Flattens menus into sections. Example: menu A with two funcs and menu B with one give
        // five entries in the order heading A, A1, A2, heading B, B1.
        if (!ObjectUtils.isEmpty(bottomData)) {
            for (int index = 0; index < bottomData.size(); index++) {
                String menuname = bottomData.get(index).getMenuname();
                WealthSection wealthSection = new WealthSection(true, menuname);
                myWealthBottonBeans.add(wealthSection);
                List<MyWealthBottomPurseBean.FuncsBean> funcs = bottomData.get(index).getFuncs();
                if (!ObjectUtils.isEmpty(funcs)) {
                    for (int ind = 0; ind < funcs.size(); ind++) {
                        MyWealthBottomPurseBean.FuncsBean bottomPurseBeans = funcs.get(ind);
                        String funName = bottomPurseBeans.getFunName();
                        String chName = bottomPurseBeans.getChName();
                        String logo = bottomPurseBeans.getLogo();
                        boolean display = bottomPurseBeans.isDisplay();
                        boolean valid = bottomPurseBeans.isValid();
                        String errMsg = bottomPurseBeans.getErrMsg();
                        String url = bottomPurseBeans.getUrl();
                        // Each body bean carries its menu name alongside the func's own fields.
                        MyWealthBottomBean myWeanlthBottomBeans = new MyWealthBottomBean(menuname, funName, chName, logo, display,
                                valid, errMsg, url);
                        WealthSection wealthSection1 = new WealthSection(myWeanlthBottomBeans);
                        myWealthBottonBeans.add(wealthSection1);
                    }
                }
            }
        }
        myWealthBottomAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkResult(BaseResponse t, String url) {
        // Only pk_dostoue needs the UE binding; pk_cvtodos and every other case go straight to the
        // url. -15 is the code getH5Url maps to the bindUE page.
        if (isPkDostoue) {
            if (isBindUeUser) {
                intoUrl(url);
            } else {
                showTipDialog(-15, "您尚未绑定UE账户，是否立即绑定", "绑定", "再想想");
            }
        } else {
            intoUrl(url);
        }
    }

    /**
     * Inserts the common parameters right after the first '?', which is escaped because split
     * takes a regex. Example: base?a=1 becomes base? + params + a=1; a url without '?' opens
     * unchanged.
     */
    private void intoUrl(String url) {
        String[] split = url.split("\\?");
        if (split.length > 1) {
            WebViewActivity.actionStart(this, new StringBuffer(split[0]).append("?").append(Utils.getCommonParams("")).append(split[1]).toString());
        } else {
            ActivityUtils.getInstance().toWebViewActivity(this, url);
        }
    }

    /**
     * Empty labels keep the layout's own button text unless baseCode is -10, -3 or -4, which set
     * fixed labels.
     */
    @Override
    public void checkResultFailure(int baseCode, String msg) {
        showTipDialog(baseCode, msg, "", "");
    }

    @Override
    public void isBindUeUser(boolean isbind) {
        this.isBindUeUser = isbind;
    }

    @Override
    protected void onResume() {
        // Purse data is requested on every resume, including the return from recharge, so the grid
        // shows the latest data.
        super.onResume();
        presenter.requestPurseData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a recharge result to this activity's caller only when both the request code and
        // the result code equal REQUEST_UV_RECHARGE_CODE.
        if (requestCode == PCustomerFragment.REQUEST_UV_RECHARGE_CODE && resultCode == PCustomerFragment.REQUEST_UV_RECHARGE_CODE) {
            setResult(PCustomerFragment.REQUEST_UV_RECHARGE_CODE);
        }
    }

    /**
     * Builds a custom dialog that a touch outside will not close; confirm closes it and opens
     * getH5Url(baseCode) in the web view, and cancel only closes it.
     */
    private void showTipDialog(int baseCode, String msg, String confirm, String cancel) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_my_wealth_into_authority_layout, null, false);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view).create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvContent = view.findViewById(R.id.tv_content);

        // Codes -10, -3 and -4 override the passed labels; other codes apply confirm and cancel
        // only when they are non-empty.
        if (baseCode == -10) {
            tvConfirm.setText("开通");
            tvCancel.setText("不开通");
        } else if (baseCode == -3 || baseCode == -4) {
            tvConfirm.setText("开通");
            tvCancel.setText("暂不");
        } else {
            if (!"".equals(confirm)) {
                tvConfirm.setText(confirm);
            }
            if (!"".equals(cancel)) {
                tvCancel.setText(cancel);
            }
        }
        tvContent.setText(msg);
        tvConfirm.setOnClickListener(v -> {
            alertDialog.dismiss();
            WebViewActivity.actionStart(this, getH5Url(baseCode), false);
        });

        tvCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
        // The width is three quarters of the screen, with the integer division done first: 1080 px
        // gives 1080/4 = 270, times 3 = 810 px.
        alertDialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the url of the first function whose funName matches the code, or an empty string for
     * an unlisted code or no match. -15 and -10/-11 take pksjcz through Utils.getDynamicUrl with a
     * bindUE or openDOS fragment, -3/-4 append the common params after '?', and -2 takes pksjm and
     * appends them after '&'.
     */
    private String getH5Url(int baseCode) {
        String url = "";
        for (int index = 0; index < mFunctions.size(); index++) {
            String funName = mFunctions.get(index).getFunName();
            if (baseCode == -15) {
                if (funName.equals("pksjcz")) {
                    String url1 = mFunctions.get(index).getUrl();
                    new StringBuffer(url1).append("?").append(Utils.getCommonParams(""));
                    return Utils.getDynamicUrl(url1) + "#/bindUE";
                }
            } else if (baseCode == -11 || baseCode == -10) {
                if (funName.equals("pksjcz")) {
                    String url1 = mFunctions.get(index).getUrl();
                    new StringBuffer(url1).append("?").append(Utils.getCommonParams(""));
                    return Utils.getDynamicUrl(url1) + "#/openDOS";
                }
            } else if (baseCode == -4 || baseCode == -3) {
                if (funName.equals("pksjcz")) {
                    return mFunctions.get(index).getUrl() + "?" + Utils.getCommonParams("");
                }
            } else if (baseCode == -2) {
                if (funName.equals("pksjm")) {
                    return mFunctions.get(index).getUrl() + "&" + Utils.getCommonParams("");
                }
            }
        }
        return url;
    }
}
