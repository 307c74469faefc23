/*
 * Shows the user's real-name authentication details in a single list section, refreshed from the
 * server every time the screen resumes. initView sets up the status bar and top bar, and that step
 * also builds the five list rows with blank or fixed detail text. onResume then requests the auth
 * info, and updateListView writes it into those rows. A failed request or an unsuccessful response
 * closes the screen with a toast, and a status below 5 hands off to SecurityCenterActivity instead
 * of staying here; the fee button opens a web page whose address comes from ConfigManager.
 */
package com.fenlalor.pcn.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.UserAuthInfo;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.ActivityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.groupListView)
    QMUIGroupListView mGroupListView;


    /**
     * Row views created in initListView and kept as fields so updateListView can later replace
     * their detail text; they are null until initView has run.
     */
    QMUICommonListItemView itemRealName;
    QMUICommonListItemView itemIDNumber;
    QMUICommonListItemView itemExpirationTime;
    QMUICommonListItemView itemCertificationStatus;
    QMUICommonListItemView itemRealnameCertificate;

    /**
     * Nothing to prepare before the views exist; all data arrives later through getUserAuthInfo in
     * onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initTopBar();
    }

    /**
     * Also builds the list, so the rows exist before onResume triggers the first network response
     * that writes into them.
     */
    private void initTopBar() {
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitle(getResources().getString(R.string.str_authentication_information));

        initListView();
    }

    /**
     * 初始化每一行目录
     */
    private void initListView() {
        itemRealName = mGroupListView.createItemView(null, getResources().getString(R.string.str_real_name), "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        // The certificate row carries a fixed detail text and is never updated by updateListView.
        itemRealnameCertificate = mGroupListView.createItemView(null, getResources().getString(R.string.str_realname_certificate), "二代身份证", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);

        itemIDNumber = mGroupListView.createItemView(null, getResources().getString(R.string.str_id_number), "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        itemExpirationTime = mGroupListView.createItemView(null, getResources().getString(R.string.str_expiration_time), "", QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        // getStatus(7) yields an empty string, so the status row starts blank until the server
        // status is applied.
        itemCertificationStatus = mGroupListView.createItemView(null, getResources().getString(R.string.str_certification_status), getStatus(7), QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isItemView = v instanceof QMUICommonListItemView;
            }
        };
        // Rows appear in the order added here, which differs from the order the fields are
        // declared.
        QMUIGroupListView.newSection(this)
                .addItemView(itemRealName, onClickListener)
                .addItemView(itemRealnameCertificate, onClickListener)
                .addItemView(itemIDNumber, onClickListener)
                .addItemView(itemExpirationTime, onClickListener)
                .addItemView(itemCertificationStatus, onClickListener)
                .addTo(mGroupListView);

    }

    /**
     * Fetching here rather than in initData means the details are reloaded each time the user
     * returns, for example after coming back from SecurityCenterActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserAuthInfo();
    }

    private void getUserAuthInfo() {
        NetWorkManager.getRequest()
                .GetUserAuthInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UserAuthInfo>>(this, true) {
                    @Override
                    public void onSuccess(BaseResponse<UserAuthInfo> s) {
                        // An unsuccessful response is treated as fatal for this screen: the server
                        // message is toasted and the activity closes.
                        if (!s.isSuccess()) {
                            ToastUtils.showShort(s.getMessage());
                            finish();
                        } else {
                            // A successful response with empty data leaves the rows as they were,
                            // with blank details and a blank status.
                            if (!ObjectUtils.isEmpty(s.getData())) {
                                updateListView(s.getData());
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtils.showShort(msg);
                        finish();
                    }
                });
    }

    /**
     * The status row is updated before the redirect check, so the label is set even when the
     * screen is about to close.
     */
    private void updateListView(UserAuthInfo info) {
        itemRealName.setDetailText(info.getRealname());
        itemIDNumber.setDetailText(info.getIdcard());
        itemExpirationTime.setDetailText(info.getExpiredate());
        itemCertificationStatus.setDetailText(getStatus(info.getStatus()));
        // Statuses 0, 1, 2 and 4, and any other value below 5, send the user to
        // SecurityCenterActivity with argument 6 and close this screen; statuses 5 and 6 keep the
        // details on display.
        if (info.getStatus() < 5){
            SecurityCenterActivity.actionStart(this,6);
            finish();
        }
    }


    @Override
    public int getContentView() {
        return R.layout.activity_authentication;
    }

    /**
     * This screen uses none of the MVP pieces; it calls NetWorkManager directly, so all three
     * factory methods return null.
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


    @OnClick({R.id.btnFee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFee:
                // The target address is looked up by the config key "pkauthcontinue" at click
                // time, so it reflects whatever ConfigManager holds then.
                ActivityUtils.getInstance().toWebViewActivity(this, ConfigManager.getInstance().getStringValue("pkauthcontinue"));
                break;
        }

    }

    /**
     * Maps a server status code to its display label: 0, 1, 2, 4, 5 and 6 each have a label, while
     * 3, 7 and any unknown code give an empty string, so the status row shows blank.
     */
    private String getStatus(int code) {
        String status = "";
        switch (code) {
            case 0:
                status = "等待审核";
                break;
            case 1:
                status = "通过";
                break;
            case 2:
                status = "拒绝";
                break;
            case 4:
                status = "资料不完整";
                break;
            case 5:
                status = "已通过";
                break;
            case 6:
                status = "认证过期";
                break;
            case 7://认证界面固定状态，没任何意思
            default:
                status = "";
                break;
        }
        return status;
    }
}
