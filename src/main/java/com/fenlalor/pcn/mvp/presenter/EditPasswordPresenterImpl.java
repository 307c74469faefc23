/*
 * Collects password input through the save and set methods, then sends a change request or a
 * forgotten-password request to the security-center model when doEditPassword runs. Each path
 * reads the stored fields directly, so the ones it uses must be set first. Results come back
 * through ModelCallback and go to the view's single onResult method.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.view.EditPasswordView;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.UniqueUtil;

import java.util.HashMap;
import java.util.Map;

public class EditPasswordPresenterImpl extends BasePresenter<SecurityCenterModel, EditPasswordView> implements EditPasswordPresenter, ModelCallback {

    /**
     * Password type sent to the server under "type"; it is separate from executetype, which picks
     * the request path.
     */
    private int type;
    private int executetype;
    private String p_mobileno = "mobileno";
    private String p_smscode = "smscode";
    private String p_newpwd = "newpwd";
    private String p_oldpwd = "oldpwd";
    private String p_type = "type";
    private String p_baiduret = "baiduret";
    private String mobileno;
    private String smscode;
    private String newpwd;
    private String oldpwd;
    private String baiduret;
    private Map<String, Object> paramsMap = new HashMap<>();

    public EditPasswordPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onSuccess(Object t) {
        // Success and failure share onResult. The flag tells them apart, and the second argument
        // is the response on success or the message string on failure.
        getView().onResult(true, t);
    }

    @Override
    public void onFailure(String msg) {
        getView().onResult(false, msg);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void saveType(int pageType) {
        this.type = pageType;
    }

    @Override
    public void setExecuteType(int type) {
        this.executetype = type;
    }

    @Override
    public void saveBaiduret(String baiduret) {
        this.baiduret = baiduret;
    }

    @Override
    public void saveSmscode(String smscode) {
        this.smscode = smscode;
    }

    @Override
    public void saveOldpwd(String oldpwd) {
        this.oldpwd = oldpwd;
    }

    @Override
    public void saveNewpwd(String newpwd) {
        this.newpwd = newpwd;
    }

    @Override
    public void saveMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    @Override
    public void doEditPassword() {
        // Types 1 and 2 change the password, and 3 and 4 reset a forgotten one. Any other value,
        // including 0 when setExecuteType was never called, sends nothing.
        switch (executetype){
            case 1:
            case 2:
               doChangePwd();
                break;
            case 3:
            case 4:
               doForgetPwd();
                break;
        }
    }

    /**
     * @Description：忘记密码
     */
    private void doForgetPwd() {
        paramsMap.clear();
        paramsMap.put(p_mobileno, mobileno);
        paramsMap.put(p_smscode, smscode);
        // newpwd must be non-null here or getBytes throws; Base64.DEFAULT wraps long output and
        // ends it with a line break.
        paramsMap.put(p_newpwd, Base64.encodeToString(newpwd.getBytes(), Base64.DEFAULT));
        paramsMap.put(p_type, type);
        paramsMap.put("deviceid", UniqueUtil.getInstance().getUniqueID());
        paramsMap.put("devicemodel", DeviceUtils.getModel());
        String tm = TimeUtils.getDateString();
        // unique() gives null when no face record exists for the current node code.
        BaiduFaceInfo baiduFaceInfo = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
        // This check runs before the SMS-or-face choice, so a missing face record also stops the
        // SMS path, and no request is sent.
        if (!ObjectUtils.isNotEmpty(baiduFaceInfo)) {
            ToastUtils.showShort("校验失败,请稍后再试!");
            return;
        }
        // The sign is the MD5 hex of the device id, mobile number, face key and tm, joined in that
        // order. The tm put in the map below is the same value, so the sign and the sent time
        // agree.
        String sign = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + mobileno + baiduFaceInfo.getFaceKey() + tm);

        paramsMap.put("tm", tm);
        // A non-empty smscode selects the SMS path and blanks both face fields; a null or empty
        // smscode selects the face path, which sends the sign and baiduret.
        if (!TextUtils.isEmpty(smscode)) {//验证码方式
            paramsMap.put("baidufacesign", "");
            paramsMap.put(p_baiduret, "");
        } else {//脸部识别方式
            paramsMap.put("baidufacesign", sign);
            paramsMap.put(p_baiduret, baiduret);
        }
        paramsMap.put("emailcode", "");
        model.sendForgetPwd(mContext, paramsMap, true, this);
    }

    private void doChangePwd() {
        paramsMap.clear();
        paramsMap.put(p_type, type);
        // Both oldpwd and newpwd must be set, or getBytes throws NullPointerException before any
        // request is sent.
        model.sendChangePwd(mContext, EncodeUtils.base64Encode2String(oldpwd.getBytes()), EncodeUtils.base64Encode2String(newpwd.getBytes()), type, true, this);

    }


    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }
}
