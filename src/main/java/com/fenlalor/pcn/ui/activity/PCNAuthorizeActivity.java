/*
 * Lets the signed-in user authorize a third-party app that launched this screen. initData, rerun
 * on every onResume, reads the user's name, node code, node id and photo, and parses the caller
 * URI saved in shared preferences to get its host, action type, logo and store name. Confirming
 * the bind dialog sends the caller a URI with actionType 5000 and the user's node details; the
 * back button or back key sends actionType 5001 with returnCode 999 and a cancel message.
 * Switching account clears the stored user info and passes the action type along.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.utils.AppManager;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;

public class PCNAuthorizeActivity extends BaseActivity {
    @BindView(R.id.iv_activity_authorize_photo)
    QMUIRadiusImageView mIvAuthorizePhoto;
    @BindView(R.id.tv_activity_authorize_account)
    TextView mTvAccount;
    @BindView(R.id.tv_activity_authorize_switch_account)
    TextView mTvSwitchAccount;
    @BindView(R.id.tv_activity_authorize_bind_account)
    TextView mTvBindAccount;
    @BindView(R.id.iv_activity_authorize_app_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_activity_authorize_app_name)
    TextView mTvAppName;

    /**
     * Action type from the caller URI, kept to pass on when switching account.
     */
    private int type;
    private int nodeId;
    private String nodeCode;
    private String name;

    private String host;
    private AlertView mAlertView;

    /**
     * Views are filled in initData instead, so onResume can refresh them.
     */
    @Override
    public void initView() {

    }

    @Override
    protected void initData(){
        String photoUrl = SPUtils.getInstance("user_info").getString("photourl", "");
        name = AppDataUtils.getUserName();
        nodeCode = AppDataUtils.getNodeCode();
        nodeId = AppDataUtils.getNodeId();

        // The caller URI is read from the no_user preferences under third_app_uri.
        String uriStr = SPUtils.getInstance("no_user").getString("third_app_uri","");
        Uri uri = Uri.parse(uriStr);
        host = uri.getHost();
        // actionType must be present and numeric; otherwise Integer.parseInt throws
        // NumberFormatException.
        type = Integer.parseInt(uri.getQueryParameter("actionType"));
        Glide.with(this)
                .load(uri.getQueryParameter("logo"))
                .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into(mIvLogo);
        // A missing or empty storeName leaves the app name blank.
        String appName = "";
        if(!Utils.isEmpty(uri.getQueryParameter("storeName"))){
            appName = uri.getQueryParameter("storeName");
        }
        mTvAppName.setText(appName);
        Glide.with(this)
                .load(photoUrl)
                .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into(mIvAuthorizePhoto);
        // Shown as name(code); for example, name Demo with code 42 gives Demo(42).
        mTvAccount.setText(name+"("+nodeCode+")");
    }

    /**
     * Reloads user and caller data each time the screen comes back, so changes to the stored
     * values show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.ly_back, R.id.tv_activity_authorize_bind_account, R.id.tv_activity_authorize_switch_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_back:
                Intent backIntent = new Intent();
                // Cancel reply: the caller's host as scheme, actionType 5001, returnCode 999 and a
                // localized cancel message.
                backIntent.setData(Uri.parse(host + "://pcn?actionType=5001&returnCode=999&returnMessage=" + getResources().getString(R.string.str_cancel_authorize)));
                startActivity(backIntent);
                finish();
                AppManager.getAppManager().AppExit(this);
                break;
            case R.id.tv_activity_authorize_bind_account:
                // Binding is offered only when the application's verification key check passes;
                // otherwise a toast reports that authorization failed.
                if(MyApplication.getInstance().getVerificationKey()){
                    // The dialog is built once and reused on later taps.
                    if (mAlertView == null) {
                        mAlertView = new AlertView(
                                getResources().getString(R.string.addresslist_activity_reminder_av),
                                getResources().getString(R.string.str_authorization_dialog),
                                getResources().getString(R.string.str_cancel),
                                new String[]{getResources().getString(R.string.str_confirm)},
                                null,
                                this,
                                AlertView.Style.Alert,
                                new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        if (mAlertView != null){
                                            mAlertView.dismiss();
                                        }
                                        // -1 is the cancel button
                                        if (position != -1) {
                                            Intent intent = new Intent();
                                            // Success reply with actionType 5000; only the name
                                            // goes through escapeQueryValue, while nodeId and
                                            // nodeCode are appended directly.
                                            intent.setData(Uri.parse(host + "://pcn?actionType=5000&nodeName=" + Utils.escapeQueryValue(name) + "&nodeId=" + nodeId + "&nodeCode=" + nodeCode));
                                            startActivity(intent);

                                            finish();
                                            AppManager.getAppManager().AppExit(PCNAuthorizeActivity.this);
                                        }
                                    }
                                }
                        ).setCancelable(true);
                    }
                    mAlertView.show();
                }else {
                    ToastUtils.showShort("Key验证错误，授权失败");
                }
                break;
            case R.id.tv_activity_authorize_switch_account:
                Bundle bundle = new Bundle();
                // The numeric type is stored as a string in the bundle.
                bundle.putString("actionType",type + "");
                AppDataUtils.clearInfo(PCNAuthorizeActivity.this,bundle,false);
                break;
            default:
                break;
        }
    }

    /**
     * No presenter, model or view is used; the three factory methods return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_authorize_pcn;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the same cancel reply as the back button and consumes the event by
        // returning true, but does not call finish itself; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent backIntent = new Intent();
            backIntent.setData(Uri.parse(host + "://pcn?actionType=5001&returnCode=999&returnMessage=" + getResources().getString(R.string.str_cancel_authorize)));
            startActivity(backIntent);
            AppManager.getAppManager().AppExit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
