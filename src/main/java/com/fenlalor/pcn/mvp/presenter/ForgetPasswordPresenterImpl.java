/*
 * Password recovery keeps the account in mAccountnNumber. saveAccountnumber sets it, and a
 * successful validation replaces it with the returned node code, so sendMsg and doFaceCompare
 * should follow isValidAccount. Account validation and code checking share the ModelCallback
 * onSuccess: a non-empty bean means validation, an empty one means the code was accepted. A face
 * comparison passes when the first user_list score is at least 70, and parseResult then notifies
 * the view directly.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.mvp.callback.FaceCompareCallBack;
import com.fenlalor.pcn.mvp.callback.SendMsgCallBack;
import com.fenlalor.pcn.mvp.model.SecurityCenterModel;
import com.fenlalor.pcn.mvp.view.ForgetPasswordView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordPresenterImpl extends BasePresenter<SecurityCenterModel, ForgetPasswordView> implements ForgetPasswordPresenter, SendMsgCallBack, ModelCallback<ValidAccountBean>, FaceCompareCallBack<String> {
    private String facePath;

    @Override
    protected void onViewDestroy() {

    }

    private final String p_mobileno = "mobileno";
    private final String p_typeid = "typeid";
    private final String p_content = "content";
    private String mAccountnNumber = "", mContent = "";
    private int typeid = 10;
    private double mScore = 0;
    /**
     * Shared request map; sendMsg clears it before filling it.
     */
    private Map<String, Object> paramsMap = new HashMap<>();

    public ForgetPasswordPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void saveAccountnumber(String accountnnumber) {
        mAccountnNumber = accountnnumber;
    }

    @Override
    public void sendMsg() {
        // Cleared so that no keys from an earlier use go into the SMS request.
        paramsMap.clear();
        paramsMap.put(p_mobileno, mAccountnNumber);
        paramsMap.put(p_typeid, 9);
        paramsMap.put(p_content, "");
        model.sendMsg(mContext, paramsMap, true, this);
    }

    @Override
    public void isValidAccount() {
        model.sendValidAccount(mContext, mAccountnNumber, true, this);
    }

    @Override
    public void doFaceCompare(String path) {
        model.faceVerify(new File(path), mAccountnNumber, this);
    }

    @Override
    public void onSuccess(String data) {
        getView().sendSmsSuccess(data);
    }

    @Override
    public void onSendFailure(String message) {
        getView().sendSmsFail(message);
    }

    @Override
    public void onSuccess(ValidAccountBean data) {
        if (!ObjectUtils.isEmpty(data)) {
            // Later SMS and face requests use the node code from the server instead of the typed
            // account.
            mAccountnNumber = data.getNodecode();

            getView().isEnabledAccount(data);
        } else {
            // An empty payload is taken to be the reply to verificationCode, since both requests
            // report here.
            getView().verityCodeSuccess();
        }

    }

    @Override
    public void onFailure(String message) {

        ToastUtils.showShort(message);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {

    }


    @Override
    public void compareSuccess(String result) {
        // The view is notified inside parseResult; only the score is kept here.
        mScore = parseResult(result);


    }

    @Override
    public void compareFailure(String message) {
        ToastUtils.showShort(message);
    }

    private double parseResult(String result) {
        double score = 0;
        try {
            JSONObject obj = new JSONObject(result);

            JSONObject resultobj = obj.optJSONObject("result");
            if (resultobj != null) {
                JSONArray user_list = resultobj.optJSONArray("user_list");
                // Uses the first user in user_list as the match.
                JSONObject jsonObject = (JSONObject) user_list.get(0);
                score = jsonObject.getDouble("score");
                // Pass mark is 70; a score of 72.5 reaches the view as "72.5".
                if (score >= 70) {
                    getView().faceCompareSuccess(score + "");
                    return score;
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.str_sign_fail_not_self));
                }

            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.red_face_comparison_fail));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort(StringUtils.getString(R.string.red_face_comparison_fail));
        }
        return score;
    }

    @Override
    public void verificationCode(String mobileno, String checkCode) {

        // Local map, so the shared one used by sendMsg stays untouched.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(p_mobileno, mobileno);
        paramsMap.put("code", checkCode);
        model.sendCheckVerificationCode(mContext, paramsMap, true, this);
    }
}
