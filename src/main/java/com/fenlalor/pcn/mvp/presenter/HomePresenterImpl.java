/*
 * Presenter for the home desktop. It turns view requests into HomeModel calls, passing itself as
 * the CommonCallback, and handles replies in onSuccess/onFailure by their integer tag. Desktop
 * list replies are cached as Gson JSON, along with an update time, before the view is refreshed.
 * Face sign-in is a chain: validateAccount, then faceContrast with the stored node code, then
 * parseResult, then sign() with the location and push id kept by signData. Requests that take
 * parameters share one paramsMap, which each one clears and refills.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.home.Constants;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.HomeModel;
import com.fenlalor.pcn.mvp.view.HomeView;
import com.fenlalor.pcn.verify.UniqueUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取桌面型 相关业务逻辑
 */

public class HomePresenterImpl extends BasePresenter<HomeModel, HomeView>
        implements HomePresenter, CommonCallback {

    /**
     * Keys written into paramsMap. The label methods use the desktop keys, and sign() uses the
     * location, device and push keys.
     */
    private final static String p_desktopid = "desktopid";
    private final static String p_title = "title";
    private final static String p_desktopid1 = "desktopid1";
    private final static String p_desktopid2 = "desktopid2";
    private final static String p_longitude = "longitude";
    private final static String p_latitude = "latitude";
    private final static String p_deviceuid = "deviceuid";
    private final static String p_devicetype = "devicetype";
    private final static String p_gtclientid = "gtclientid";// 推送gtid
    /**
     * A single shared request map. Each method that uses it clears it first, so it holds the keys
     * of only the latest request.
     */
    private Map<String, Object> paramsMap;
    /**
     * latitude, longitude and gtclientid are set only by signData, so sign() sends nulls if
     * signData has not run yet.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private System updatetime;
    private String bestImg;
    /**
     * Set from the ValidAccountBean in the 1002 success branch. It is null until that reply
     * arrives, and faceContrast passes it as it is.
     */
    private String mFaceNodeCode;
    private String devicetype;
    /**
     * Computed once in the constructor and never refreshed.
     */
    private String deviceuid;
    private String gtclientid;

    public HomePresenterImpl(Context context) {
        super(context);
        paramsMap = new HashMap<>();
        devicetype = DeviceUtils.getModel();

        // READ_PHONE_STATE is checked only here, so granting it later does not change deviceuid on
        // this instance; without it, "" is sent.
        if (ActivityCompat.checkSelfPermission(mContext,
                        Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            deviceuid = "";
        } else {
            deviceuid = UniqueUtil.getInstance().getUniqueID();
        }

        LogUtils.dTag("locationSuccess==", "devicetype = " + devicetype);
        LogUtils.dTag("locationSuccess==", "deviceuid = " + deviceuid);
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * 0 always fetches the recommended desktop. 1 and 2 fetch only when the user is logged in. Any
     * other value, or 1 or 2 while logged out, sends no request, so the view gets no update.
     */
    public void setlabelTypeDate(int desktopType) {

        if (desktopType == 0) {
            model.getDesktopRecommendDate(mContext, true, this);
        } else if (desktopType == 1) {
            if (AppDataUtils.hasLogin())
                model.getMyCardDate(mContext, true, this);
        } else if (desktopType == 2) {
            if (AppDataUtils.hasLogin())
                model.getCas(mContext, true, this);
        }
    }

    public void getNotices() {
        model.getNotices(mContext, true, this);
    }

    /**
     * 刷新标签 排序
     *
     * @param tagId1
     * @param tagId2
     */
    public void moveTitleLabel(int tagId1, int tagId2) {
        paramsMap.clear();
        // The two desktop ids are sent under desktopid1/desktopid2 so the model can swap their
        // order.
        paramsMap.put(p_desktopid1, tagId1);
        paramsMap.put(p_desktopid2, tagId2);
        model.swapDesktopOrderMy(mContext, paramsMap, true, this);
    }

    public void deleteDesktopMy(int tagId, String moduleId) {
        paramsMap.clear();
        paramsMap.put(p_desktopid, tagId);
        // The moduleId argument is sent under the "title" key.
        paramsMap.put(p_title, moduleId);
        model.deleteDesktopMy(mContext, paramsMap, true, this);
    }

    /**
     * 删除 ，添加标签
     *
     * @param tagId
     * @param moduleId
     */
    public void editDesktopLabel(int tagId, String moduleId) {
        paramsMap.clear();
        paramsMap.put(p_desktopid, tagId);
        paramsMap.put(p_title, moduleId);
        model.editDesktopMy(mContext, paramsMap, true, this);
    }

    public void getWeather(String weatherPath) {
        model.getWeather(mContext, weatherPath, true, this);
    }

    public void signedStatus(String signDate) {
        model.signedStatus(mContext, signDate, true, this);
    }

    /**
     * Needs signData to have run first; fields it has not set are sent as null. deviceuid and
     * devicetype come from the constructor.
     */
    public void sign() {
        paramsMap.clear();
        paramsMap.put(p_longitude, longitude);
        paramsMap.put(p_latitude, latitude);
        paramsMap.put(p_deviceuid, deviceuid);
        paramsMap.put(p_devicetype, devicetype);
        paramsMap.put(p_gtclientid, gtclientid);

        model.sign(mContext, paramsMap, true, this);
    }

    /**
     * 存储签到信息
     *
     * @param longitude
     * @param latitude
     */
    public void signData(String longitude, String latitude, String gtclientid) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.gtclientid = gtclientid;

        // Also persisted in the "user_info" preferences, where LoginPresenterImpl.login reads
        // longitude and latitude back.
        SPUtils.getInstance("user_info").put("longitude", longitude);
        SPUtils.getInstance("user_info").put("latitude", latitude);
        SPUtils.getInstance("user_info").put("gtclientid", gtclientid);
    }

    /**
     * 获取最新版本
     */
    public void getLastVersion() {
        model.getLastVersion(mContext, true, this);
    }

    /**
     * 人脸对比
     */
    public void faceContrast(String bestImg) {
        // Uses the node code stored by the 1002 reply, so validateAccount has to succeed before
        // this call.
        this.bestImg = bestImg;
        //人脸验证
        model.baiduFaceLogin(bestImg, mFaceNodeCode, this);
    }

    public void bindCasUser(String phone, String curCardNumber) {
        model.bindCasUser(mContext, phone, curCardNumber, true, this);
    }

    @Override
    public void onSuccess(Object result, String msg, int tag) {

        switch (tag) {
            case Constants.RecommendDesktop:
                // A null or empty result skips caching, so the earlier stored JSON and update time
                // stay in place, but the view is still updated below.
                if (!ObjectUtils.isEmpty(result)) {
                    List list = (List) result;
                    if (list.size() > 0) {
                        AppDataUtils.saveDesktop1UpdateTime(msg);
                    }

                    // The list is serialised back to JSON for AppDataUtils, and msg is stored as
                    // this desktop's update time.
                    Gson gson = new Gson();
                    String tempString = gson.toJson(result);  // 转换成Json格式的string
                    AppDataUtils.saveDeskTopRecommend(tempString);
                }

                getView().updateDesktop(result, tag);
                break;
            // Same handling as the recommended desktop, stored under the "my" desktop keys.
            case Constants.MyDesktop:
                if (!ObjectUtils.isEmpty(result)) {
                    List list = (List) result;
                    if (list.size() > 0) {
                        AppDataUtils.saveDesktop2UpdateTime(msg);
                    }

                    Gson gson = new Gson();
                    String tempString = gson.toJson(result);  // 转换成Json格式的string
                    AppDataUtils.saveDeskTopMy(tempString);
                }
                getView().updateDesktop(result, tag);

                break;
            // Same handling again, stored under the CAS desktop keys.
            case Constants.CASDesktop:
                if (!ObjectUtils.isEmpty(result)) {
                    List list = (List) result;
                    if (list.size() > 0) {
                        AppDataUtils.saveDesktop3UpdateTime(msg);
                    }

                    Gson gson = new Gson();
                    String tempString = gson.toJson(result);  // 转换成Json格式的string
                    AppDataUtils.saveDeskTopCAS(tempString);
                }
                getView().updateDesktop(result, tag);

                break;
            // These tags pass the result to the view unchanged, with no caching.
            case Constants.MOVETITLELABEL:

                getView().updateDesktop(result, tag);
                break;
            case Constants.EDITLABEL:
                getView().updateDesktop(result, tag);
                break;
            case Constants.DELETELABEL:
                getView().updateDesktop(result, tag);
                break;

            case Constants.GETNOTICES:

                getView().updateDesktop(result, tag);
                break;
            case Constants.GETWEATHER:

                getView().updateDesktop(result, tag);
                break;
            case Constants.SIGNEDSTATUS:
                getView().updateDesktop(result, tag);

                break;
            case Constants.CREATECAS:

                getView().updateDesktop(result, tag);
                break;

            case Constants.FACECONTRAST:
                // The ResponseResult is scored by parseResult and may lead to sign(); the view is
                // not updated from here.
                parseResult((ResponseResult) result);

                break;
            case Constants.VERSIONUPDATE:
                getView().updateDesktop(result, tag);

                break;
            // Expects a ValidAccountBean. Its node code is kept for faceContrast, and the view
            // either starts recognition with it or is sent to register a face.
            case 1002:

                ValidAccountBean bean = (ValidAccountBean) result;
                mFaceNodeCode = bean.getNodecode();
                if (bean.isIsregface()) { //注册人脸
                    getView().startFaceRecognition(mFaceNodeCode);
                } else { //未注册
                    getView().registerFace();
                }
                break;
            case Constants.BINDCAS:
                getView().updateDesktop(result, tag);
                break;
            case Constants.SIGNIN:
                // Shows the server's message before updating the view.
                ToastUtils.showShort(msg);
                getView().updateDesktop(result, tag);
                break;
        }

    }

    /**
     * Finds the highest "score" in result.user_list and calls sign() only when that maximum is
     * strictly above 70.0. For example, scores 65.5 and 82.0 give a max of 82.0 and sign() runs,
     * while a single 70.0 fails.
     */
    public void parseResult(ResponseResult ret) {
        if (null == ret)
            return;

        String res = ret.getJsonRes();
        // An empty JSON string ends the flow with a failure toast and no sign-in.
        if (TextUtils.isEmpty(res)) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
            return;
        }

        double max = 0.0;
        try {
            JSONObject json = new JSONObject(res);
            JSONObject rst = json.optJSONObject("result");
            // If "result" is missing, max stays 0.0 and the threshold check below shows the
            // failure toast.
            if (null != rst) {
                JSONArray array = rst.optJSONArray("user_list");
                // 没有 user_list 时按无匹配处理
                int num = array == null ? 0 : array.length();

                if (0 == num) {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                    return;
                }

                double score;
                JSONObject obj;
                for (int i = 0; i < num; i++) {
                    // Each entry must be an object with a numeric "score"; otherwise get/getDouble
                    // throws a JSONException, which is caught below.
                    obj = (JSONObject) array.get(i);
                    if (null != obj) {
                        score = obj.getDouble("score");
                        if (score > max) {
                            max = score;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
        }

        if (max > 70.0) {
            sign();
        } else {
            ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
        }


    }

    public void createCas(String phone) {
        model.createCas(mContext, phone, true, this);
    }

    @Override
    public void validateAccount(String account) {
        model.validAccount(mContext, account, true, this);

    }

    @Override
    public void onFailure(String msg, int tag) {

        // A null or empty message suppresses all handling. Tags not listed are also ignored, and
        // SIGNIN and FACECONTRAST show fixed strings instead of msg.
        if (ObjectUtils.isEmpty(msg)) {
            return;
        }

        switch (tag) {

            case 1002:

                ToastUtils.showShort(msg);
                break;
            case Constants.SIGNIN:

                ToastUtils.showShort(mContext.getResources().getString(R.string.str_sigin_in_fail_again));

                break;

            case Constants.FACECONTRAST:
                ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                break;


        }

    }


    @Override
    public void getData(boolean pullToRefresh) {

    }

    @Override
    public void getMoreData() {

    }

}
