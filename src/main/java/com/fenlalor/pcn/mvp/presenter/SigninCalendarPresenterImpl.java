/*
 * Presenter for the sign-in calendar, driving the flow of loading sign data, checking the account,
 * comparing faces and signing. validateAccount chooses between face recognition and face
 * registration on the view, and faceCompare sends the captured face data to the model. Sign and
 * face-compare results both arrive at onSuccess/onFailure and are told apart by request code. sign
 * builds a parameter map from permissions, device info, the push client ID, the stored location
 * and a local face record. getScore reads the highest match score from the face response;
 * onSuccess accepts a match only above 70.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.igexin.sdk.PushManager;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.GameConfigBean;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.home.Constants;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.mvp.model.SigninCalendarModel;
import com.fenlalor.pcn.mvp.view.SigninCalendarView;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.UniqueUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SigninCalendarPresenterImpl extends BasePresenter<SigninCalendarModel, SigninCalendarView>
        implements SigninCalendarPresenter, CommonCallback {

    /**
     * Keys of the sign request map built in sign(); "tm" and "pwd" are added there as literals.
     */
    private final static String p_longitude = "longitude";
    private final static String p_latitude = "latitude";
    private final static String p_deviceuid = "deviceuid";
    private final static String p_devicetype = "devicetype";
    private final static String p_gtclientid = "gtclientid";

    public SigninCalendarPresenterImpl(Context context) {
        super(context);
    }


    @Override
    public void getSigninData() {
        // Starts two independent requests, sign list and game config, whose callbacks can arrive
        // in either order.
        model.getSignList(mContext, true, new ModelCallback() {
            @Override
            public void onSuccess(Object data) {
                getView().updateView(data);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        // A failure here is only logged, so the calendar still shows without a game config.
        model.getGameConfig(new ModelCallback<GameConfigBean>() {
            @Override
            public void onSuccess(GameConfigBean data) {

                // 获取游戏配置信息
                getView().showGameConfig(data);

            }

            @Override
            public void onFailure(String msg) {
                LogUtils.e(msg);
            }
        });
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    @Override
    public void validateAccount(String token) {
        model.validAccount(mContext, token, true, new ModelCallback<ValidAccountBean>() {
            @Override
            public void onSuccess(ValidAccountBean data) {

                // A registered face sends the view to recognition with the node code from the
                // response; otherwise it asks for registration first.
                if (data.isIsregface()) {
                    getView().startFaceRecognition(data.getNodecode());
                } else {
                    getView().registerFace();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    @Override
    public void sign() {

        String deviceuid = "";

        // Without READ_PHONE_STATE the device ID starts out empty.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            deviceuid = "";
        } else {
            deviceuid = UniqueUtil.getInstance().getUniqueID();
        }

        // 手机型号


        String devictType = DeviceUtils.getModel();
        String clientId = PushManager.getInstance().getClientid(mContext);
        String longitude = SPUtils.getInstance("sp_location").getString("longitude", "");
        String latitude = SPUtils.getInstance("sp_location").getString("latitude", "");
        // An empty ID is replaced by UniqueUtil's ID before it is sent.
        String deviceUid = ObjectUtils.isEmpty(deviceuid) ? UniqueUtil.getInstance().getUniqueID() : deviceuid;
        // This one tm value goes into both the hash below and the "tm" parameter, so both must
        // come from this single call.
        String tm = TimeUtils.getDateString();


        // greenDAO's unique() returns null when no face record matches the current node code, and
        // in that case pwd stays empty.
        BaiduFaceInfo baiduFaceInfo = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao().queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq( AppDataUtils.getNodeCode())).build().unique();
        String pwd = "";

        if(ObjectUtils.isNotEmpty(baiduFaceInfo)){
            // For example, with unique ID U, node ID N, face key K and time T, the string hashed
            // is U+N+K+T, joined with no separators, and it is sent as an MD5 hex digest.
            String token = UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId() + baiduFaceInfo.getFaceKey() + tm;
            pwd = EncryptUtils.encryptMD5ToString(token);
        }


        Map<String, Object> signParam = new HashMap<>();
        signParam.put(p_longitude, longitude);
        signParam.put(p_latitude, latitude);
        signParam.put(p_deviceuid, deviceUid);
        signParam.put(p_devicetype, devictType);
        signParam.put(p_gtclientid, clientId);
        signParam.put("tm", tm);
        signParam.put("pwd", pwd);


        // The result comes back to onSuccess with request code Constants.SIGNIN.
        model.sign(mContext, signParam, true, this);
    }

    @Override
    public void faceCompare(String faceData, String nodecode) {
        // The model reports back to this presenter with request code Constants.FACECONTRAST.
        model.baiduFaceLogin(faceData, nodecode, this);
    }


    @Override
    public void onSuccess(Object data, String msg, int requestCode) {

        switch (requestCode) {
            case Constants.FACECONTRAST: {

                ResponseResult responseResult = (ResponseResult) data;

                // Reads the best score in the response; getScore returns 0 when the response, its
                // JSON or its "result" object is missing.
                double score = getScore(responseResult);

                // The check is strict: scores of 65 and 82 in user_list give 82 and pass, while
                // exactly 70 fails and shows the mismatch toast.
                if (score > 70) {
                    getView().faceContrastSuccess();
                } else {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                }
                break;
            }

            // The payload is cast without checking, so the model must deliver a SignedStatusBean
            // for this code.
            case Constants.SIGNIN:

                getView().Signed((SignedStatusBean) data);
                break;

        }

    }

    @Override
    public void onFailure(String msg, int requestCode) {

        // A failed sign gets no branch here, so the view receives nothing for it.
        switch (requestCode) {
            case Constants.FACECONTRAST:
                ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                break;
        }
    }

    @Override
    protected void onViewDestroy() {

    }


    /**
     * 用于计算对比后的得分
     * 解析返回的json结果
     * 最后会将得分返回出来
     */
    private double getScore(ResponseResult result) {

        // The score starts at 0, so any score that is not above 0 never replaces it.
        double score = 0.0D;

        if (result != null) {

            String jResult = result.getJsonRes();

            if (!TextUtils.isEmpty(jResult)) {

                try {

                    JSONObject object = new JSONObject(jResult);

                    // optJSONObject gives null rather than throwing when "result" is absent, which
                    // skips the loop and leaves the score at 0 without a toast.
                    JSONObject jResultObject = object.optJSONObject("result");

                    if (jResultObject != null) {

                        JSONArray userList = jResultObject.optJSONArray("user_list");
                        int length = userList.length();

                        // An empty user list shows the toast and returns at once; onSuccess then
                        // shows it again, since 0 is not above 70.
                        if (length == 0) {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                            return 0;
                        }

                        // Keeps the maximum "score" over all entries.
                        for (int index = 0; index < length; index++) {
                            JSONObject user = (JSONObject) userList.get(index);
                            if (user != null) {

                                double temp = user.getDouble("score");

                                if (temp > score) {
                                    score = temp;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // getDouble throws when an entry has no numeric "score", and the highest score
                    // read before that entry is still returned.
                    e.printStackTrace();
                    ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                }

            } else {

                ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));

            }

        }

        return score;
    }


}
