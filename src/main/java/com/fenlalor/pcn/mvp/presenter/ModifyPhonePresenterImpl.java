/*
 * Presenter for changing the phone number. Each request method sets requestType to a value from 1
 * to 5 before calling GeneralModel, and the single onSuccess(BaseResponse) switches on that value
 * to choose the view callback. Only the type of the latest request is kept, so a reply is routed
 * by whichever request was issued last. Face verification passes this presenter as the
 * FaceVerifyCallBack and leaves requestType unchanged.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.mvp.callback.FaceVerifyCallBack;
import com.fenlalor.pcn.mvp.model.GeneralModel;
import com.fenlalor.pcn.mvp.view.ModifyPhoneView;
import com.fenlalor.pcn.net.response.BaseResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ModifyPhonePresenterImpl extends BasePresenter<GeneralModel, ModifyPhoneView>
        implements ModifyPhonePresenter, ModelCallback<BaseResponse>, FaceVerifyCallBack {

    /**
     * Starts at 0, which no case in onSuccess matches.
     */
    private int requestType;


    public ModifyPhonePresenterImpl(Context mContext) {
        super(mContext);
    }


    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void sendMsg(String smsTo) {
        requestType = 1;

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobileno", smsTo);
        paramsMap.put("typeid", 7);
        paramsMap.put("content", "");

        model.sendMsg(mContext, paramsMap, true, this);
    }

    @Override
    public void verifyMsgCode(String smsTo, String code) {
        requestType = 2;
        model.verifyCode(mContext, smsTo, code, true, this);
    }

    @Override
    public void verifyPhone(String mobileNo) {
        requestType = 3;

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobileno", mobileNo);

        model.verifyMobile(mContext, paramsMap, true, this);
    }

    @Override
    public void bindMobile(String mobileNo, String smsCode, String pwd, String tm, String deviceId, String deviceModel) {
        requestType = 4;

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobileno", mobileNo);
        paramsMap.put("smscode", smsCode);
        // tm is added only when non-empty; the other fields are always put, even if null.
        if (!TextUtils.isEmpty(tm))
            paramsMap.put("tm", tm);
        paramsMap.put("pwd", pwd);
        paramsMap.put("deviceid", deviceId);
        paramsMap.put("devicemodel", deviceModel);

        model.bindMobile(mContext, paramsMap, true, this);
    }

    @Override
    public void validateAccount(String nodecode) {
        requestType = 5;
        model.validAccount(mContext, nodecode, true, this);
    }

    @Override
    public void doFaceVerify(File image, String nodeCode) {
        // requestType is left as it was, because results go to the compare* callbacks rather than
        // onSuccess.
        model.faceVerify(image, nodeCode, this);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        switch (requestType) {
            case 1:
                getView().sendMsgSuccess();
                break;
            case 2:
                getView().verifyMsgCodeSuccess();
                break;
            case 3:
                getView().verifyMobileSuccess();
                break;
            case 4:
                getView().bindSuccess();
                break;
            case 5:
                // The response data is cast to ValidAccountBean. A registered face passes its node
                // code to the view; otherwise a toast is shown.
                ValidAccountBean bean = (ValidAccountBean) response.getData();
                String faceNodeCode = bean.getNodecode();
                if (bean.isIsregface()) {
                    getView().valiAccountSuccess(faceNodeCode);
                } else {
                    ToastUtils.showShort("未注册人脸，请前往通过手机认证更改");
                }
                break;
        }

    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void compareFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void compareSuccess( double score) {
        // The score is not checked here.
        getView().faceCompareSuccess();
    }

    @Override
    public void compareNotYou(String msg) {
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
