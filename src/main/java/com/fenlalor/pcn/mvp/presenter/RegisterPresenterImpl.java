/*
 * Presenter for phone registration and login. The save methods fill fields. register checks that
 * the phone and SMS code are present, copies the fields into a shared parameter map and sends
 * them. checkLegalPhone reuses the same map for a phone check. Both requests share one
 * ModelCallback, so requestType records the latest request and decides how a failure is shown. On
 * success, the reply's data type picks the view call: RegisterBean, LoginInfo, or anything else,
 * which calls startCount. The device model is read once in the constructor, and so is a unique id
 * when phone-state permission is granted.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.entity.RegisterBean;
import com.fenlalor.pcn.mvp.model.RegisterModel;
import com.fenlalor.pcn.mvp.view.RegisterView;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.verify.UniqueUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenterImpl
        extends BasePresenter<RegisterModel, RegisterView>
        implements RegisterPresenter, ModelCallback<BaseResponse> {

    /**
     * Keys for the request parameter map that register and checkLegalPhone send to the model.
     */
    private final String p_devicetype = "devicetype";
    private final String p_deviceuid = "deviceuid";
    private final String p_nodecode = "nodecode";
    private final String p_password = "password";
    private final String p_baiduret = "baiduret";
    private final String p_authcode = "authcode";
    private final String p_type = "type";
    private final String p_logintype = "logintype";
    private final String p_openid = "openid";
    private final String p_opentype = "opentype";
    private final String p_mobileno = "mobileno";
    private final String p_smscode = "smscode";
    private final String p_pnodecode = "pnodecode";
    private final String p_nodeid = "nodeid";
    private String mobileno = "";
    private String pnodecode = "";
    private String devicetype = "";
    private String deviceuid = "";
    private String smscode = "";
    private String pwd = "";

    private String openid = "";
    private String baiduret = "";
    private int opentype = 0;
    private int mLoginType = 7;
    private int requestType;//1验证手机号   2登录/注册
    /**
     * Shared by both requests and cleared at the start of each, so keys from one request never
     * carry into the next.
     */
    private Map<String, Object> paramsMap = new HashMap<>();
    private boolean mBind;

    public RegisterPresenterImpl(Context context) {
        super(context);
        devicetype = DeviceUtils.getModel();
        // Without READ_PHONE_STATE the id stays empty; the check runs only once, so a permission
        // granted later does not change this instance.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            deviceuid = "";
        } else {
            deviceuid = UniqueUtil.getInstance().getUniqueID();
        }
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void saveMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    @Override
    public void savePwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public void saveLoginType(int loginType) {
        mLoginType = loginType;
    }

    @Override
    public void saveSmscode(String smscode) {
        this.smscode = smscode;
    }

    @Override
    public void saveOpentype(int opentype) {
        this.opentype = opentype;
    }

    @Override
    public void saveOpenid(String openid) {
        this.openid = openid;
    }

    @Override
    public void saveRecommendAccount(String pnodecode) {
        this.pnodecode = pnodecode;
    }

    @Override
    public void saveIsBind(boolean is_bind) {
        mBind = is_bind;
    }

    @Override
    public void register() {
        // Validation stops at the first missing field and shows a toast; mobileno starts empty, so
        // calling register before saveMobileno always stops here.
        if (ObjectUtils.isEmpty(mobileno)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (ObjectUtils.isEmpty(smscode)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        }

        // Set before sending so that onFailure treats a failure as a register failure and shows it
        // as a toast.
        requestType = 2;
        paramsMap.clear();
        paramsMap.put(p_mobileno, mobileno);
        paramsMap.put(p_smscode, smscode);
        // Fields that were never saved are sent with their initial values, an empty string for the
        // referral account and open id and 0 for the open type.
        paramsMap.put(p_pnodecode, pnodecode);
        //添加第三方登陆的类型
        paramsMap.put(p_opentype, opentype);
        //添加第三方登陆的open_id
        paramsMap.put(p_openid, openid);
        // The node id parameter carries the same value as the open id.
        paramsMap.put(p_nodeid, openid);
        model.register(mContext, paramsMap, true, this);
    }

    @Override
    public void checkLegalPhone(String mobileno) {
        // Marks the phone check so that its failure message goes to the view instead of a toast.
        requestType = 1;
        paramsMap.clear();
        paramsMap.put(p_mobileno, mobileno);
        // The number is taken from the argument, not from the saved mobileno field.
        model.regValidateMobile(mContext, paramsMap, false, this);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse) {
        // A response whose isSuccess is false gets no view call here.
        if (baseResponse.isSuccess()) {
            if (baseResponse.getData() instanceof RegisterBean) {
                getView().registSuccess((RegisterBean) baseResponse.getData());
            } else if (baseResponse.getData() instanceof LoginInfo) {
                getView().loginSuccess((LoginInfo) baseResponse.getData());
            } else {
                // Any other data, including null, calls startCount; a phone check reply with no
                // data bean, for example, ends up here.
                getView().startCount();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // Any requestType other than 1, including 0 before any request has been made, shows the
        // message as a toast.
        if (requestType != 1) {
            ToastUtils.showShort(message);
        } else {
            getView().showMsg(message);
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError() {

    }


}
