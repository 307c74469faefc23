/*
 * Reads and writes app, login and cache state in named SPUtils preference files ("app_constant",
 * "user_info", "config", "SP_NEWS" and others), plus a few login-exit and request-signing helpers.
 * The "isTest" flag in "app_constant" picks the server hosts and the signing salt. saveUserData or
 * saveUserData2 writes the profile into "user_info"; getNodeId, hasLogin and the per-user cache
 * keys are all derived from its "nodeid". clearLogin wipes "user_info", so afterwards getNodeId is
 * 0 and hasLogin is false. clearInfo and exitLoginAndClearUser also unbind the push account, log
 * out of RongIM and open LoginActivity.
 */
package com.fenlalor.pcn.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.entity.LoginBean;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.fragment.MyInfoFragment;
import com.fenlalor.pcn.utils.TimeUtils;

import io.reactivex.annotations.Nullable;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AppDataUtils implements Constants {
    /**
     * Built once when the class loads, from the external storage root plus "/temp/".
     */
    private static String qrPath = Environment.getExternalStorageDirectory() + "/temp/";
    private static String myQrName = "myQrCode.png";
    private static String broadcastQrName = "BroadcastCode.png";

    /**
     * Defaults to true, so a fresh install with nothing stored counts as a first launch.
     */
    public static boolean isFirstInApp() {
        return SPUtils.getInstance("app_constant")
                .getBoolean("isFirstIn", true);
    }

    public static boolean isAgreePrivacyPolicy() {
        return SPUtils.getInstance("app_constant").getBoolean("sp_is_showed_privacy_policy", false);
    }

    /**
     * Every host getter and getSalt consults this flag on each call, so flipping it changes
     * endpoints and signatures at once.
     */
    public static boolean isTestMode() {
        return SPUtils.getInstance("app_constant").getBoolean("isTest", false);
    }

    /**
     * In production the host is not fixed here but read from "sp_product_url". That gives an empty
     * string until some code saves a product URL.
     */
    public static String getBaseUrl() {
        return isTestMode() ? "http://client2.test-api.example" : getProductUrl();
    }

    /**
     * Unlike getBaseUrl, both branches here and in getBaseFeeUrl are fixed strings, so no stored
     * value is involved.
     */
    public static String getOtherBaseUrl() {
        return isTestMode() ? "https://client.other-test.example" : "http://client2.prod-api.example";
    }

    public static String getBaseFeeUrl() {
        return isTestMode() ? "http://client2.test-api.example" : "http://client2.prod-api.example";
    }

    /**
     * With nothing stored getNodeId returns 0, so after clearLogin or before any login this gives
     * false. Only node ids of 3 or more count as logged in.
     */
    public static boolean hasLogin() {
        return getNodeId() > 2;
    }



    /**
     * 保存显示用户数据
     */
    public static void saveUserData(LoginInfo bean) {
            // Each field goes into the "user_info" file that clearLogin wipes. Every key written
            // here is read back by the getters below, such as getNodeId and getUserName, and
            // saveUserData2 writes the same keys.
            SPUtils.getInstance("user_info").put("exceedcount", bean.getExceedcount());
            SPUtils.getInstance("user_info").put("tip", String.valueOf(bean.getTip()));
            SPUtils.getInstance("user_info").put("nodeid", bean.getNodeid());
            SPUtils.getInstance("user_info").put("nodecode", bean.getNodecode());
            SPUtils.getInstance("user_info").put("name", bean.getName());
            SPUtils.getInstance("user_info").put("email", bean.getEmail());
            SPUtils.getInstance("user_info").put("mobile", bean.getMobile());
            SPUtils.getInstance("user_info").put("photourl", bean.getPhotourl());
            SPUtils.getInstance("user_info").put("isfreezestatus ", bean.isIsfreezestatus());
            SPUtils.getInstance("user_info").put("authstate", bean.getAuthstate());
            SPUtils.getInstance("user_info").put("isregface", bean.isIsregface());
            SPUtils.getInstance("user_info").put("gradeid", bean.getGradeid());
            SPUtils.getInstance("user_info").put("gradename", bean.getGradename());
            SPUtils.getInstance("user_info").put("stonegradeid", bean.getStonegradeid());
            // The (long) cast drops any fractional part before the value becomes a string. For
            // example, a brightness of 12.7 is stored as "12".
            SPUtils.getInstance("user_info").put("brightness", String.valueOf((long)bean.getBrightness()));
            SPUtils.getInstance("user_info").put("gdp", String.valueOf(bean.getGdp()));
            SPUtils.getInstance("user_info").put("captain", bean.getCaptain());
            SPUtils.getInstance("user_info").put("captainname", bean.getCaptainname());
            SPUtils.getInstance("user_info").put("captainname", bean.getCaptainname());
            SPUtils.getInstance("user_info").put("authovertime", bean.getAuthovertime());
            SPUtils.getInstance("user_info").put("pcncanpasswordfreepay", bean.isPcncanpasswordfreepay());

        // Runs only after all profile values are in place.
        MyApplication.getBeastUrl();


    }
    /**
     * Writes the same keys as saveUserData from the other login response type, so either login
     * path leaves identical state in "user_info".
     */
    public static void saveUserData2(LoginBean.DataBean bean) {
            SPUtils.getInstance("user_info").put("exceedcount", bean.getExceedcount());
            SPUtils.getInstance("user_info").put("tip", String.valueOf(bean.getTip()));
            SPUtils.getInstance("user_info").put("nodeid", bean.getNodeid());
            SPUtils.getInstance("user_info").put("nodecode", bean.getNodecode());
            SPUtils.getInstance("user_info").put("name", bean.getName());
            SPUtils.getInstance("user_info").put("email", bean.getEmail());
            SPUtils.getInstance("user_info").put("mobile", bean.getMobile());
            SPUtils.getInstance("user_info").put("photourl", bean.getPhotourl());
            SPUtils.getInstance("user_info").put("isfreezestatus ", bean.isIsfreezestatus());
            SPUtils.getInstance("user_info").put("authstate", bean.getAuthstate());
            SPUtils.getInstance("user_info").put("isregface", bean.isIsregface());
            SPUtils.getInstance("user_info").put("gradeid", bean.getGradeid());
            SPUtils.getInstance("user_info").put("gradename", bean.getGradename());
            SPUtils.getInstance("user_info").put("stonegradeid", bean.getStonegradeid());
            SPUtils.getInstance("user_info").put("brightness", String.valueOf((long)bean.getBrightness()));
            SPUtils.getInstance("user_info").put("gdp", String.valueOf(bean.getGdp()));
            SPUtils.getInstance("user_info").put("captain", bean.getCaptain());
            SPUtils.getInstance("user_info").put("captainname", bean.getCaptainname());
            SPUtils.getInstance("user_info").put("captainname", bean.getCaptainname());
            SPUtils.getInstance("user_info").put("authovertime", bean.getAuthovertime());
            SPUtils.getInstance("user_info").put("pcncanpasswordfreepay", bean.isPcncanpasswordfreepay());

        MyApplication.getBeastUrl();


    }

    /**
     * 保存用户缓存数据
     *
     * @param bean
     */
    public static void saveUserCacheData(LoginInfo bean) {
        // Stored in the default preference file rather than "user_info", so clearLogin does not
        // remove this JSON copy.
        String json = GsonUtils.toJson(bean);
        SPUtils.getInstance().put("sp_user_cache_data", json);
    }

    /**
     * Changes only the node id. That alone decides hasLogin and the names of the per-user cache
     * keys below.
     */
    public static void setNodeId(int nodeId) {
        SPUtils.getInstance("user_info").put("nodeid", nodeId);
    }

    /**
     * Suffixes the current node id. Node 105 gives "105_cas_cache", and with no login the key is
     * "0_cas_cache".
     */
    public static String getNodeIdCasCache() {
        return SPUtils.getInstance("user_info").getInt("nodeid", 0) + "_cas_cache";
    }

    public static String getUserSignCache() {
        return SPUtils.getInstance("user_info").getInt("nodeid", 0) + "_sign_cache";
    }

    public static int getNodeId() {
        return SPUtils.getInstance("user_info").getInt("nodeid", 0);
    }

    /**
     * Both fingerprint keys and the fingerprint state live in their own preference file, which
     * clearLogin does not touch.
     */
    public static String getFingerPrintStatePayKey() {
        return SPUtils.getInstance("ue_token_preference_other_info").getString("sp_config_fingerprint_state_pay_key");
    }

    public static String getFingerPrintStateLoginKey() {
        return SPUtils.getInstance("ue_token_preference_other_info").getString("sp_config_fingerprint_state_login_key");
    }

    public static String getNodeCode() {
        return SPUtils.getInstance("user_info").getString("nodecode", "");
    }

    public static String getUserName() {
        return SPUtils.getInstance("user_info").getString("name", "");
    }

    public static String getMobile() {
        return SPUtils.getInstance("user_info").getString("mobile", "");
    }

    public static String getEmail() {
        return SPUtils.getInstance("user_info").getString("email", "");
    }

    /**
     * Kept in "user_info", so it is reset on logout. The third-party ad time below is kept in
     * "config" and survives logout.
     */
    public static String getNewIntervalTime() {
        return SPUtils.getInstance("user_info").getString("sp_new_interval_time", "");
    }

    public static void saveNewIntervalTime(String time) {
        SPUtils.getInstance("user_info").put("sp_new_interval_time", time);
    }

    public static String getThirdADIntervalTime() {
        return SPUtils.getInstance("config").getString("sp_third_ad_time", "");
    }

    public static void saveThirdADIntervalTime(String time) {
        SPUtils.getInstance("config").put("sp_third_ad_time", time);
    }

    /**
     * The news lists are stored as raw JSON strings; callers parse them.
     */
    public static void saveRecommendNewList(String json) {
        SPUtils.getInstance("SP_NEWS").put("sp_recommend_new_list", json);
    }

    public static String getRecommendNewList() {
        return SPUtils.getInstance("SP_NEWS").getString("sp_recommend_new_list", "");
    }

    public static void saveUserSubscribeList(String json) {
        SPUtils.getInstance("SP_NEWS").put("sp_user_subscribe_list", json);
    }

    public static String getUserSubscribeList() {
        return SPUtils.getInstance("SP_NEWS").getString("sp_user_subscribe_list", "");
    }

    /**
     * Desktop lists are kept in "user_info", so each user's cached desktops are dropped by
     * clearLogin.
     */
    public static void saveDeskTopRecommend(String json) {
        SPUtils.getInstance("user_info").put("spdesktopinfo_recommend", json);
    }

    public static String getDeskTopRecommend() {
        return SPUtils.getInstance("user_info").getString("spdesktopinfo_recommend", "");
    }

    /**
     * Returns null, not an empty list, when nothing is stored. Malformed JSON makes Gson throw,
     * because nothing here catches it.
     */
    public static ArrayList<DesktopBean> parseDeskTopRecommend() {
        String json = getDeskTopRecommend();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ArrayList<DesktopBean>>() {
            }.getType());
        }
        return null;
    }

    public static void saveDeskTopMy(String json) {
        SPUtils.getInstance("user_info").put("spdesktopinfo_my", json);
    }

    public static String getDeskTopMy() {

        return SPUtils.getInstance("user_info").getString("spdesktopinfo_my", "");
    }
    public static boolean getFingerPrintState() {

        return SPUtils.getInstance("ue_token_preference_other_info").getBoolean("sp_config_fingerprint_state", false);
    }

    /**
     * Same parsing rules as parseDeskTopRecommend: null when empty, a DesktopBean list otherwise.
     */
    public static ArrayList<DesktopBean> parseDeskTopMy() {
        String json = getDeskTopMy();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ArrayList<DesktopBean>>() {
            }.getType());
        }
        return null;
    }

    public static void saveDeskTopCAS(String json) {
        SPUtils.getInstance("user_info").put("spdesktopinfo_cas", json);
    }

    public static String getDeskTopCAS() {
        return SPUtils.getInstance("user_info").getString("spdesktopinfo_cas", "");
    }

    /**
     * Same as the other parsers, but the stored JSON is read as a list of CASDesktopBean.
     */
    public static ArrayList<CASDesktopBean> parseDeskTopCAS() {
        String json = getDeskTopCAS();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<ArrayList<CASDesktopBean>>() {
            }.getType());
        }
        return null;
    }

    /**
     * clear(true) commits synchronously, so getNodeId returns 0 as soon as this returns. The "my
     * desk" update time lives in "config" and is blanked separately.
     */
    public static void clearLogin() {
        SPUtils.getInstance("user_info").clear(true);
        saveMyDeskUpdateTime("");
    }

    /**
     * The key comes from the current node id, so this must run before clearLogin. Called
     * afterwards, it would target "0_cas_cache" instead of the user's entry.
     */
    public static void clearRecentlyUsedCas() {
        SPUtils.getInstance("sp_user_config_cache").remove(getNodeIdCasCache(), true);
    }

    /**
     * Set to "" by clearLogin, so the next user starts without a stored "my desk" update time.
     */
    public static String getMyDeskUpdateTime() {
        return SPUtils.getInstance("config").getString("sp_my_desk_updatetime", "");
    }

    public static void saveMyDeskUpdateTime(String json) {
        SPUtils.getInstance("config").put("sp_my_desk_updatetime", json);
    }

    public static String getRecommendDeskUpdateTime() {
        return SPUtils.getInstance("config").getString("sp_recommend_desk_updatetime", "");
    }

    public static void saveRecommendDeskUpdateTime(String json) {
        SPUtils.getInstance("config").put("sp_recommend_desk_updatetime", json);
    }

    public static void saveWeatherCache(String weather) {
        SPUtils.getInstance("config").put("sp_weather_cache", weather);
    }

    public static String getWeatherCache() {
        return SPUtils.getInstance("config").getString("sp_weather_cache", "");
    }

    /**
     * The three desktop update times sit in "user_info" and are cleared together with the login.
     */
    public static String getDesktop1UpdateTime() {
        return SPUtils.getInstance("user_info").getString("updatetime_desktop1", "");
    }

    public static void saveDesktop1UpdateTime(String json) {
        SPUtils.getInstance("user_info").put("updatetime_desktop1", json);
    }

    public static String getDesktop2UpdateTime() {
        return SPUtils.getInstance("user_info").getString("updatetime_desktop2", "");
    }

    public static void saveDesktop2UpdateTime(String json) {
        SPUtils.getInstance("user_info").put("updatetime_desktop2", json);
    }

    public static String getDesktop3UpdateTime() {
        return SPUtils.getInstance("user_info").getString("updatetime_desktop3", "");
    }

    public static void saveDesktop3UpdateTime(String json) {
        SPUtils.getInstance("user_info").put("updatetime_desktop3", json);
    }





    /**
     * Kept in its own file, so login clearing does not reset it.
     */
    public static boolean getFlagThird() {
        return SPUtils.getInstance("sp_third_into").getBoolean("sp_flag_third", false);
    }

    public static void saveFlagThird(boolean third) {
        SPUtils.getInstance("sp_third_into").put("sp_flag_third", third);
    }

    /**
     * Raw ad configuration string in "config"; it defaults to "" and survives logout.
     */
    public static String getConfigAD() {
        return SPUtils.getInstance("config").getString("sp_home_ad", "");
    }

    public static void saveConfigAD(String ads) {
        SPUtils.getInstance("config").put("sp_home_ad", ads);
    }


    /**
     * Logs the user out everywhere, then either restarts the app or goes to the login screen.
     * extras may be null or empty; they are copied to the login intent only when present.
     */
    public static void clearInfo(Activity activity, @io.reactivex.annotations.Nullable Bundle extras, boolean dismiss) {
        // The unbind is asynchronous, and both callbacks only log, so the steps below do not wait
        // for it and do not depend on its outcome.
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("initCloudChannel==", "init cloudchannel s = " + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("initCloudChannel==", "init cloudchannel s = " + s);
                Log.d("initCloudChannel==", "init cloudchannel s1 = " + s1);
            }
        });
        // Wipes the stored profile before the UI changes, so any screen created next already sees
        // hasLogin() as false.
        clearLogin();
        RongIM.getInstance().logout();
        // true finishes every activity and relaunches the app. false keeps the stack, drops
        // MainActivity and moves to the login screen.
        if (dismiss) {
            ActivityUtils.finishAllActivities();
            AppUtils.relaunchApp(true);
        } else {
            // Finishing MainActivity here keeps it from staying underneath the login screen with
            // the old user's state.
            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                ActivityUtils.finishActivity(MainActivity.class);
            }
            Intent intent = new Intent(activity, LoginActivity.class);
            if (!ObjectUtils.isEmpty(extras)) {
                intent.putExtras(extras);
            }

            // Uses MyInfoFragment.TO_LOGIN_CODE as the request code, marks the calling activity
            // RESULT_OK, then finishes it.
            activity.startActivityForResult(intent, MyInfoFragment.TO_LOGIN_CODE);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Same logout steps as the non-dismiss branch of clearInfo, except that neither MainActivity
     * nor the calling activity is finished.
     */
    public static void exitLoginAndClearUser(Activity activity, @io.reactivex.annotations.Nullable Bundle extras) {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.d("initCloudChannel==", "init cloudchannel s = " + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.d("initCloudChannel==", "init cloudchannel s = " + s);
                Log.d("initCloudChannel==", "init cloudchannel s1 = " + s1);
            }
        });
        clearLogin();
        RongIM.getInstance().logout();
        Intent intent = new Intent(activity, LoginActivity.class);
        if (!ObjectUtils.isEmpty(extras)) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, MyInfoFragment.TO_LOGIN_CODE);
        activity.setResult(Activity.RESULT_OK);
    }

    /**
     * Builds the JSON parameter string sent with requests, signed with the current node id. A null
     * or empty time is replaced by TimeUtils.getDateString(), so the "tm" field and the signature
     * always use the same value.
     */
    public static String getCommonParams(String time) {
        int nodeId = getNodeId();

        if (ObjectUtils.isEmpty(time)) {
            time = TimeUtils.getDateString();
        }
        // sign = md5(nodeid + sid + tm + salt)
        String sign = EncryptUtils.encryptMD5ToString(nodeId + "81122" + time + getSalt());
        // The sign input joins the values with no separators. For example, node 105 with time T
        // hashes "105" + "81122" + T + salt, that is "10581122" + T + salt. The server must
        // rebuild the same string from the same "tm". The map is a HashMap, so this code does not
        // fix the key order of the output.
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("nodeid", nodeId);
        jsonMap.put("sid", "81122");
        jsonMap.put("version", String.valueOf(AppUtils.getAppVersionName()));
        jsonMap.put("tm", time);
        jsonMap.put("client", "2");
        jsonMap.put("sign", sign);
        return new JSONObject(jsonMap).toString();
    }

    /**
     * The salt follows the test flag, so a signature made in one mode will not match one made in
     * the other.
     */
    public static String getSalt() {
        return isTestMode() ? "YOUR_TEST_SALT" : "YOUR_SALT";
    }

    /**
     * 读取存储的CAS验证数据
     */
    public static org.json.JSONObject getCasAuthData() {
        // The preference key is the stored user name, so each user name has its own entry in
        // "config". A missing, empty or unparsable entry yields an empty JSONObject instead of
        // null.
        String result = SPUtils.getInstance("config").getString(AppDataUtils.getUserName());
        if (ObjectUtils.isEmpty(result)) {
            return new org.json.JSONObject();
        }
        try {
            return new org.json.JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return new org.json.JSONObject();
        }
    }

    /**
     * 保存CAS验证数据
     *
     * @param json
     */
    public static void putCasAuthData(org.json.JSONObject json) {
        try {
            // Written under the current user name, the key getCasAuthData reads. A null json
            // throws on toString(); that exception is caught and only printed.
            SPUtils.getInstance("config").put(AppDataUtils.getUserName(), json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取渠道名称
     */
    public static String getChannelName(Context ctx) {
        // Returns null for a null context, a null PackageManager or an unknown package. If the
        // meta-data holds no "UMENG_CHANNEL" entry, String.valueOf gives the text "null" instead
        // of null.
        String channelName = null;
        if (ctx == null) {
            return null;
        }
        PackageManager packageManager = ctx.getPackageManager();
        if (packageManager != null) {
            try {
                channelName = String.valueOf(packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .get("UMENG_CHANNEL"));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channelName;
    }

    /**
     * Defaults to true when the flag has never been written.
     */
    public static boolean isCleanConfig() {
        return SPUtils.getInstance("ue_token_preference_other_info").getBoolean("is_clean_config", true);
    }

    /**
     * Source of the production host used by getBaseUrl. The value is empty until saved, and it
     * sits outside "user_info", so logout keeps it.
     */
    public static String getProductUrl() {
        return SPUtils.getInstance("sp_product_url_other_info").getString("sp_product_url", "");
    }

}
