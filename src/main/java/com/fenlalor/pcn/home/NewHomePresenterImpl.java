/*
 * Drives the home screen by calling the model and passing each callback result to a matching
 * NewHomeView method; on failure it shows a cached display, shows a toast, or does nothing. Face
 * login joins validateAccount, which sends the view to recognition or to registration, with
 * faceCompare, which accepts a match only when getScore finds a score above 70. saveLocation
 * stores coordinates in fields that sign later sends, so a sign before any saveLocation sends 0.0
 * for both. sign also gathers a device id, the push client id and a timestamp, and builds an MD5
 * value from the face key stored locally for the current node code.
 */
package com.fenlalor.pcn.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.igexin.sdk.PushManager;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.LatestNewsModel;
import com.fenlalor.pcn.entity.MySubscribeNewsChannelModel;
import com.fenlalor.pcn.entity.NewsBean;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.entity.ThirdAdBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.entity.WeatherBean;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.TimeUtils;
import com.fenlalor.pcn.verify.UniqueUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter tied to NewHomeModel and NewHomeView through BasePresenter; model, mContext and
 * getView() are not declared here, so they come from that superclass.
 */
public class NewHomePresenterImpl extends BasePresenter<NewHomeModel, NewHomeView>
        implements NewHomePresenter {
    /**
     * Keys for the request map built in sign; p_longitude and p_latitude also name the values
     * saveLocation writes to the user_info preferences.
     */
    private static final String p_gtclientid = "gtclientid";
    private static final String p_deviceuid = "deviceuid";
    private static final String p_devicetype = "devicetype";
    private static final String p_longitude = "longitude";
    private static final String p_latitude = "latitude";

    /**
     * Last coordinates given to saveLocation; both stay 0.0 until it is called, and sign sends
     * whatever they hold.
     */
    private double mLongitude, mLatitude;

    public NewHomePresenterImpl(Context context) {
        super(context);
    }


    //公示公告
    @Override
    public void getData(boolean isAnim) {
        // isAnim is passed straight to the model; on failure the view falls back to its cached
        // notices instead of an error toast.
        model.getNotices(mContext, isAnim, new ModelCallback<ArrayList<NewsBean>>() {
            @Override
            public void onSuccess(ArrayList<NewsBean> newsBeans) {
                getView().showNews(newsBeans);
            }

            @Override
            public void onFailure(String message) {
                getView().showNoticeCache();
            }
        });
    }

    @Override
    public void getMoreData() {

    }

    /**
     * Returns the highest score among the entries of result.user_list in the face-login JSON, or 0
     * when none can be read. Empty text, a missing or empty user_list, and a JSONException show
     * the match-failed toast; a null result or a missing result object return 0 with no toast.
     * Example: entries scoring 65.2 and 82.5 give 82.5.
     */
    private double getScore(ResponseResult result) {
        double score = 0;
        if (result != null) {
            String faceRes = result.getJsonRes();
            if (TextUtils.isEmpty(faceRes)) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                return score;
            }
            try {
                JSONObject jsonObject = new JSONObject(faceRes);
                JSONObject resultJsonObject = jsonObject.optJSONObject("result");
                if (resultJsonObject != null) {
                    JSONArray jsonArray = resultJsonObject.optJSONArray("user_list");
                    int userListLength = jsonArray == null ? 0 : jsonArray.length();
                    if (userListLength == 0) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                        return score;
                    }
                    // Keeps a running maximum that starts at 0, so a list of scores all at or
                    // below 0 still returns 0.
                    for (int i = 0; i < userListLength; i++) {
                        JSONObject sonObject = (JSONObject) jsonArray.get(i);
                        if (sonObject != null) {
                            // getDouble throws when an entry has no numeric score; the catch then
                            // shows the toast, and the method returns the maximum found before
                            // that entry.
                            double temp = sonObject.getDouble("score");
                            if (temp > score)
                                score = temp;
                        }
                    }
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
            }

        }
        return score;
    }


    //获取天气
    @Override
    public void getWeather(String city) {
        // Weather is requested with false as the third argument, and failures are ignored.
        model.getWeather(mContext, city, false, new ModelCallback<WeatherBean>() {
            @Override
            public void onSuccess(WeatherBean weatherBean) {
                // Skips the update when no view is attached at the moment the response arrives.
                if (getView() != null)
                    getView().showWeather(weatherBean);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //获取签到状态
    @Override
    public void getSignStatus(String nodeCode) {
        // On failure the model's message is shown as a toast, unchanged.
        model.getSignedStatus(mContext, nodeCode, true, new ModelCallback<SignedStatusBean>() {
            @Override
            public void onSuccess(SignedStatusBean queryBarCodeBean) {
                getView().initSignStatus(queryBarCodeBean);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    //验证账号
    @Override
    public void validateAccount(String nodeCode) {
        // Routes by the response: when a face is registered, recognition starts with the node code
        // taken from the response rather than from the nodeCode argument; otherwise the view
        // starts face registration.
        model.validAccount(mContext, nodeCode, true, new ModelCallback<ValidAccountBean>() {
            @Override
            public void onSuccess(ValidAccountBean validAccountBean) {
                //验证成功
                if (validAccountBean.isIsregface()) {
                    //已注册人脸
                    getView().startFaceRecognition(validAccountBean.getNodecode());
                } else {
                    //未注册人脸
                    getView().registerFace();
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    //人脸比对
    @Override
    public void faceCompare(String nodeId, String nodeBase64) {
        // The best score must be strictly above 70. Example: 82.5 passes, while 70.0 and the 0
        // fallback from an unreadable reply both fail and show the match-failed toast.
        model.baiduFaceLogin(nodeId, nodeBase64, new ModelCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                double score = getScore(responseResult);
                //人脸比对
                if (score > 70) {
                    //跳转到扫码界面
                    getView().faceContrastSuccess();
                } else {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.str_face_matching_failed));
                }

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    //获取所有桌面图标
    @Override
    public void getCas() {
        // Collections.sort needs CASDesktopBean to be Comparable and uses its natural order; the
        // sorted list is then cut to at most 7. Example: 10 icons leave the first 7 in sorted
        // order, and 5 icons pass through whole. The subList is copied into a new ArrayList, so
        // the list handed to the view does not depend on the original.
        model.getCas(mContext, false, new ModelCallback<ArrayList<CASDesktopBean>>() {
            @Override
            public void onSuccess(ArrayList<CASDesktopBean> allCas) {
                //所有桌面图标排序
                Collections.sort(allCas);
                //截取前7个桌面图标
                if (allCas.size() > 7)
                    allCas = new ArrayList<>(allCas.subList(0, 7));
                getView().initHotCas(allCas);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //添加桌面图标
    @Override
    public void createCas(int id) {
        // Only the CASDesktopBean inside the response data reaches the view; failures are ignored.
        model.createCas(mContext, id, true, new ModelCallback<BaseResponse<CASDesktopBean>>() {
            @Override
            public void onSuccess(BaseResponse<CASDesktopBean> casDesktopBeanBaseResponse) {
                getView().addCas(casDesktopBeanBaseResponse.getData());
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void getUserSubscribeNew() {
        model.getUserSubscribe(mContext, false, new ModelCallback<MySubscribeNewsChannelModel>() {
            @Override
            public void onSuccess(MySubscribeNewsChannelModel myChannelModel) {
                getView().showNewColumn(myChannelModel);
            }

            @Override
            public void onFailure(String message) {
                getView().showSubscribeCache();
            }
        });
    }

    @Override
    public void getNews(String channelId, boolean isAnim) {
        // Loads news for one channelId, forwarding isAnim as getData does; a failure shows the
        // cached news list.
        model.getNews(mContext, channelId, isAnim, new ModelCallback<LatestNewsModel>() {
            @Override
            public void onSuccess(LatestNewsModel newsModel) {
                getView().showNewsInfo(newsModel);
            }

            @Override
            public void onFailure(String message) {
                getView().showNewsListCache();
            }
        });
    }

    //更新用户订阅
    @Override
    public void updateUserSubscribe(String subscribeIds) {
        // subscribeIds goes to the model as one string; the view is told to refresh only on
        // success.
        model.updateUserSubscribe(mContext, subscribeIds, true, new ModelCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                getView().updateUserSubscribe();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }


    //获取第三方广告
    @Override
    public void getThirdAdvertisement(String position) {
        model.getThirdAdvertisement(mContext, position, new ModelCallback<List<ThirdAdBean>>() {
            @Override
            public void onSuccess(List<ThirdAdBean> thirdAdBeans) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    //保存经纬度
    @Override
    public void saveLocation(double longitude, double latitude) {
        // Coordinates are kept in the fields for sign and written as strings to the user_info
        // preferences; sign sends the field values as doubles, not the stored strings.
        mLongitude = longitude;
        mLatitude = latitude;
        SPUtils.getInstance("user_info").put(p_longitude, String.valueOf(mLongitude));
        SPUtils.getInstance("user_info").put(p_latitude, String.valueOf(mLatitude));
    }

    //签到
    @Override
    public void sign() {
        // uniqueId is read here only when READ_PHONE_STATE is granted; otherwise it stays empty.
        String uniqueId = "";
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            uniqueId = UniqueUtil.getInstance().getUniqueID();
        }
        String deviceType = DeviceUtils.getModel();
        String gtClientid = PushManager.getInstance().getClientid(mContext);
        // An empty uniqueId falls back to another getUniqueID call, so deviceId comes from
        // UniqueUtil in either case.
        String deviceId = ObjectUtils.isEmpty(uniqueId) ? UniqueUtil.getInstance().getUniqueID() : uniqueId;
        // One timestamp is used both for the tm field and inside the pwd hash, so the two always
        // carry the same value.
        String time = TimeUtils.getDateString();

        // Looks up the stored face record for the current node code; when none matches, the result
        // is null and pwd stays empty.
        BaiduFaceInfoDao baiduFaceInfoDao = DBManager.getInstance(mContext).getDaoSession().getBaiduFaceInfoDao();
        BaiduFaceInfo baiduFaceInfo = baiduFaceInfoDao.
                queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(AppDataUtils.getNodeCode())).build().unique();
        String mdPwd = "";
        if (ObjectUtils.isNotEmpty(baiduFaceInfo)) {
            // pwd is the MD5 hex string of the unique id, node id, face key and time joined in
            // that order; changing the order or any part changes the hash.
            mdPwd = EncryptUtils.encryptMD5ToString(UniqueUtil.getInstance().getUniqueID() + AppDataUtils.getNodeId() + baiduFaceInfo.getFaceKey() + time);
        }

        // Values are of mixed types: doubles for the coordinates and strings for the other fields.
        Map<String, Object> map = new HashMap<>();
        map.put(p_longitude, mLongitude);
        map.put(p_latitude, mLatitude);
        map.put(p_deviceuid, deviceId);
        map.put(p_devicetype, deviceType);
        map.put(p_gtclientid, gtClientid);

        map.put("tm", time);
        map.put("pwd", mdPwd);

        // On success the view gets the new status; any failure shows a fixed retry message instead
        // of the model's message.
        model.sign(mContext, map, true, new ModelCallback<SignedStatusBean>() {
            @Override
            public void onSuccess(SignedStatusBean signedStatusBean) {
                //刷新签到状态
                getView().Signed(signedStatusBean);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.str_sigin_in_fail_again));
            }
        });
    }

    @Override
    protected void onViewDestroy() {

    }


}
