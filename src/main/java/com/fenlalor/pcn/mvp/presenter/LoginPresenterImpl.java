/*
 * Login presenter. The view first stores inputs through the save* setters, and login() then builds
 * one parameter map from them, the stored location, device ids and the push client id, and sends
 * it through LoginModel. Replies come back through several callback interfaces: onSuccess with tag
 * 1001 expects a LoginInfo and tag 1002 a ValidAccountBean. Every failure path asks the view to
 * relate an open platform when the account is not bound but an openid is held. SMS sending uses
 * its own preset map, and third-party login shows a loading indicator that either openid callback
 * hides.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.ModelCallback;
import com.igexin.sdk.PushManager;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.SendMsgCallBack;
import com.fenlalor.pcn.mvp.callback.ThirdPartyCallBack;
import com.fenlalor.pcn.mvp.model.LoginModel;
import com.fenlalor.pcn.mvp.view.LoginView;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.LoadingUtils;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl extends BasePresenter<LoginModel, LoginView> implements LoginPresenter
        , SendMsgCallBack, ModelCallback<BaseResponse>, ThirdPartyCallBack<String>, CommonCallback {

    private final String p_nodecode = "nodecode";
    private final String p_password = "password";
    private final String p_baiduret = "baiduret";
    private final String p_authcode = "authcode";
    private final String p_type = "type";
    private final String p_logintype = "logintype";
    private final String p_openid = "openid";
    private final String p_opentype = "opentype";
    private boolean mBind;
    /**
     * Starts at 4 until saveLoginType runs. login() treats 0, 6 and 7 differently from other
     * values.
     */
    private int mLoginType = 4;
    private String mAccountnNumber = "";
    private String authcode = "";
    private String pwd = "";
    private String baiduret = "";
    private String openid = "";
    /**
     * Stays 0 until saveOpenType runs. It decides, together with mLoginType, whether the account
     * number is sent.
     */
    private int opentype = 0;
    /**
     * Sent as the password when the login type is 6; it stays null unless saveFaceKey has run.
     */
    String mFaceKey;


    private Map<String, Object> paramsMap;
    /**
     * Built once. typeid and content are fixed here, and sendMsg only overwrites mobileno, so the
     * last phone number stays in the map.
     */
    private Map<String, Object> sendMsgParams;

    public LoginPresenterImpl(Context mContext) {
        super(mContext);
        paramsMap = new HashMap<>();

        sendMsgParams = new HashMap<>();
        sendMsgParams.put("typeid", 7);
        sendMsgParams.put("content", "");
    }

    @Override
    public void saveAccount(String account) {
        mAccountnNumber = account;
    }

    @Override
    public void saveAuthCode(String authCode) {
        authcode = authCode;
    }

    @Override
    public void saveBaiduret(String baiduret) {
        this.baiduret = baiduret;
    }

    @Override
    public void savePwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public void saveIsBind(boolean isBind) {
        mBind = isBind;
    }

    @Override
    public void clear() {
        // Removes only the four credential keys. login() clears the whole map anyway.
        paramsMap.remove(p_nodecode);
        paramsMap.remove(p_authcode);
        paramsMap.remove(p_baiduret);
        paramsMap.remove(p_password);
    }

    @Override
    protected void onViewDestroy() {
    }

    @Override
    public void login(String tm,String checkMobileToken) {
        // A full clear, so keys from an earlier attempt never carry over.
        paramsMap.clear();
        paramsMap.put(p_logintype, mLoginType);
        if (mBind) { // 已绑定
            paramsMap.put(p_opentype, opentype);// 登录类型
        }
        //未已绑定，账号要去掉
        if (opentype == 0 && mLoginType != 0 && mLoginType != 6 && mLoginType != 7) {
            paramsMap.put(p_nodecode, "");
        } else {
            paramsMap.put(p_nodecode, mAccountnNumber);
        }
        //密码login
        if (ObjectUtils.isEmpty(pwd)) {
            paramsMap.put(p_password, "");
        } else {
            // The bytes use the platform default charset, and Base64.DEFAULT adds a line break, so
            // "abc" is sent as "YWJj\n".
            String pwdTemp = Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT);
            paramsMap.put(p_password, pwdTemp);
        }

        // For type 6, the encoded password above is replaced by mFaceKey. baiduret is filled only
        // for type 6 and authcode only for type 7; otherwise they are "".
        if (mLoginType == 6) {
            paramsMap.put(p_baiduret, baiduret);
            paramsMap.put(p_password, mFaceKey);
        } else {
            paramsMap.put(p_baiduret, "");
        }
        if (mLoginType == 7) {
            paramsMap.put(p_authcode, authcode);
        } else {
            paramsMap.put(p_authcode, "");
        }

        paramsMap.put(p_openid, getP_openid());// 第三方openid
        // Read from the "user_info" preferences that HomePresenterImpl.signData writes.
        String longitude = SPUtils.getInstance("user_info").getString("longitude");
        String latitude = SPUtils.getInstance("user_info").getString("latitude");
        paramsMap.put("devicetype", DeviceUtils.getModel());
        paramsMap.put("deviceuid", UniqueUtil.getInstance().getUniqueID());
        paramsMap.put("gtclientid", getGtId());
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        paramsMap.put("checkmobiletoken", checkMobileToken);
        paramsMap.put("tm", tm);


        model.login(mContext, paramsMap, true, this);
    }

    public String getP_openid() {

        return openid;
    }

    public String getP_opentype() {
        // String form of opentype, for example 0 gives "0".
        return opentype + "";

    }

    public String getGtId() {
        String gtid = PushManager.getInstance().getClientid(mContext);
        // Both null and empty push client ids become "", so the gtclientid key always holds a
        // non-null string.
        if (ObjectUtils.isEmpty(gtid)) {
            return "";
        }
        return gtid;
    }

    @Override
    public void getNodeCode(String nodecode) {
        model.validAccount(mContext, nodecode, true, this);
    }

    @Override
    public void sendMsg(String phone) {
        sendMsgParams.put("mobileno", phone);
        model.sendMsg(mContext, sendMsgParams, false, this);
    }

    @Override
    public void checkLegalPhone(String phone) {
        // Starts the view's countdown and then sends, with no check on the phone value here.
        getView().startCount();
        sendMsg(phone);
    }

    @Override
    public void saveLoginType(int type) {
        mLoginType = type;
    }

    @Override
    public void saveOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public void saveOpenType(int opentype) {
        this.opentype = opentype;
    }

    @Override
    public void doThirdPartyLogin(Activity mActivity, SHARE_MEDIA weixin) {
        // Loading stays visible until getOpenidSuccess or getOpenidFailure hides it.
        LoadingUtils.showLoading(mActivity);
        model.thirdPartyLogin(mActivity, weixin, this);
    }

    @Override
    public void saveFaceKey(String salt) {
        mFaceKey = salt;
    }


    @Override
    public void onSuccess(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSendFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Only an unsuccessful response is acted on; a successful one is ignored here.
        if (!response.isSuccess()) {
            // 绑定过的不用处理，没未绑定的，有openid，去关联
            if (!mBind && !ObjectUtils.isEmpty(openid)) {
                getView().relateOpenPlatform();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        LogUtils.dTag("onFailure==", "msg = " + msg);
        // 绑定过的不用处理，没未绑定的，有openid，去关联
        if (!mBind && !ObjectUtils.isEmpty(openid)) {
            getView().relateOpenPlatform();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getOpenidSuccess(String openid) {
        LoadingUtils.hideLoading();
        getView().thirdPartyResult(true,openid);
    }

    @Override
    public void getOpenidFailure(String msg) {
        LoadingUtils.hideLoading();
        getView().thirdPartyResult(false ,msg);
    }


    @Override
    public void relatePlatform(String openid, int openType) {

    }

    /**
     * 设置是否绑定openid
     *
     * @param isBindAccount
     */
    @Override
    public void setIsBindAccount(boolean isBindAccount) {

    }

    @Override
    public void onSuccess(Object result, String msg, int tag) {
        switch (tag) {
            // A frozen account only notifies the view and saves nothing. Otherwise the "reLogin"
            // flag in "app_constant" is reset to false, the user data is saved and the view
            // finishes.
            case 1001:
                LoginInfo info = (LoginInfo) result;
                if (info.isIsfreezestatus()) { //冻结
                    getView().userFrozen();

                } else {
                    SPUtils.getInstance("app_constant")
                            .put("reLogin", false);
                    AppDataUtils.saveUserData(info);
                    getView().finishSelf();
                }
                break;
            case 1002:
                ValidAccountBean bean = (ValidAccountBean) result;

                // An existing account goes on to face login with the whole bean; otherwise a toast
                // is shown.
                if (bean.isIsexist()) {//存在，人脸识别登录

                    getView().faceLogin(bean);
                } else {//不存在

                    ToastUtils.showShort("账号不存在");
                }

                break;
        }

    }

    @Override
    public void onFailure(String msg, int loginCode) {

        // 绑定过的不用处理，没未绑定的，有openid，去关联
        if (!mBind && !ObjectUtils.isEmpty(openid)) {
            getView().relateOpenPlatform();
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void getData(boolean pullToRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }
}
