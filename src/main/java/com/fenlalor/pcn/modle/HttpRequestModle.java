/*
 * Carries out the older screens' network calls. Each public method builds form fields with form(),
 * describes the reply layout with a Reply from text() or bean(), and hands both to post(). post()
 * form-encodes the non-null fields, resolves the path against AppDataUtils.getBaseUrl() and
 * enqueues the call on one shared OkHttpClient that is built on first use. On the background
 * thread it reads the {result, message, data} envelope, and convert() rebuilds it in the old
 * layout, renames keys with recase(), walks any pick keys and returns either text or a Gson-parsed
 * object. deliver() then runs onSuccess or onFailure on the main thread.
 */
package com.fenlalor.pcn.modle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.ben.ChatRoomInfoUpdateResultBean;
import com.fenlalor.pcn.ben.ChatRoomsListResultBean;
import com.fenlalor.pcn.ben.FirstLevelClassificationDeskTopResult;
import com.fenlalor.pcn.ben.GetUserListByPhoneResultBean;
import com.fenlalor.pcn.ben.JoinChatRoomResultBean;
import com.fenlalor.pcn.ben.LoginResultBean;
import com.fenlalor.pcn.ben.MyFriendRequestResultBean;
import com.fenlalor.pcn.ben.MyGroupRequestResultBean;
import com.fenlalor.pcn.ben.PublicServiceProfileResult;
import com.fenlalor.pcn.ben.QueryFriendRequestResultBean;
import com.fenlalor.pcn.ben.QueryGroupRequestResultBean;
import com.fenlalor.pcn.ben.SignedStatusRequestResultBean;
import com.fenlalor.pcn.net.common.RetrofitUtils;
import com.fenlalor.pcn.rongyun.bean.QueryGroupGagUserResultBean;
import com.fenlalor.pcn.rongyun.db.UserInfoData;
import com.fenlalor.pcn.rongyun.live.bean.CreateLiveRoomResultBean;
import com.fenlalor.pcn.rongyun.live.bean.JoinLiveRoomResultBean;
import com.fenlalor.pcn.rongyun.live.bean.QueryLiveRoomResultBeanItem;
import com.fenlalor.pcn.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 旧版界面的联网层。每个方法把参数以表单 POST 到 App 的后台（AppDataUtils.getBaseUrl()，与 RequestApi
 * 同一个后台）上同义的接口，经 RetrofitUtils 的 OkHttp（CommonParamInterceptor 加 nodeid/sid/tm/client/version/sign），
 * 在后台线程请求，在主线程回调。后台答 {"result","message","data"}，这里换成旧界面读的写法（见 Reply）。
 */
public class HttpRequestModle {

    /**
     * onSuccess receives whatever the Reply's type yields, which is String text by default.
     * onFailure receives an HTTP status line, an exception message or the server message. Both
     * callbacks run on the main thread.
     */
    public interface HttpRequestCallBack {
        void onSuccess(Object object);

        void onFailure(String errorMsg);
    }

    /**
     * Main-thread handler that deliver() uses so callbacks can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A single Gson instance is shared, because Gson is thread-safe and several responses may be
     * converted at once.
     */
    private static final Gson GSON = new Gson();
    /**
     * Built on first use by client() and then reused for every post. Access is guarded by the
     * class lock.
     */
    private static OkHttpClient sClient;

    /**
     * 旧回包的写法：成功标志、消息、数据各用什么键（null 则不写；data 为 null 时数据的字段摊在顶层），
     * 键名按旧界面读的大小写改写（names），回调拿到的是 type（String 即旧回包的 JSON 文本），
     * pick 给出时只交出回包里这一层。fails：result 不大于 0 时走 onFailure(message)。
     */
    private static class Reply {
        /**
         * These are the default old-layout keys. keys() overrides them, and a null key leaves that
         * part out of the rebuilt object.
         */
        String ok = "Result", msg = "Msg", data = "Data";
        /**
         * String.class makes convert() return JSON text, or a primitive's plain text, instead of a
         * parsed object.
         */
        Type type = String.class;
        /**
         * Keys walked in order after recasing. When the array is empty, the whole rebuilt object
         * is delivered.
         */
        String[] pick = {};
        /**
         * When false, a result of 0 or less still reaches onSuccess, with the success key set to
         * false in the rebuilt object.
         */
        boolean fails;
        /**
         * Maps a lowercase key to its old spelling, so matching in recase() ignores case. For
         * example, an entry "userid" to "UserId" turns both "userId" and "USERID" into "UserId".
         */
        final Map<String, String> names = new HashMap<>();

        /**
         * Changes only the three key names. The names map and the type set by pick() are left as
         * they are, so bean(X).keys(...) still parses into X.
         */
        Reply keys(String ok, String msg, String data) {
            this.ok = ok;
            this.msg = msg;
            this.data = data;
            return this;
        }

        Reply fails() {
            fails = true;
            return this;
        }

        /**
         * Sets the delivered type and the pick path. It also registers the path keys and every
         * field name of App classes reachable from the type, so recase() spells keys the way Gson
         * expects, since Gson matches field names exactly. Entries from earlier calls are kept, so
         * bean(X).pick(String.class) recases with X's fields but delivers text.
         */
        Reply pick(Type type, String... path) {
            this.type = type;
            pick = path;
            for (String key : path) {
                names.put(key.toLowerCase(Locale.ROOT), key);
            }
            addNames(type, names, new HashSet<Class<?>>());
            return this;
        }
    }

    /** 旧回包的 JSON 文本，names 为调用方读的键 */
    private static Reply text(String... names) {
        // Makes a Reply that delivers JSON text and recases only the listed keys. The default
        // Result/Msg/Data keys apply unless keys() replaces them.
        Reply reply = new Reply();
        for (String name : names) {
            reply.names.put(name.toLowerCase(Locale.ROOT), name);
        }
        return reply;
    }

    /** 旧回包解析成 type（键名按 type 的字段改写） */
    private static Reply bean(Type type) {
        // No pick path is given, so the whole rebuilt object, including the success and message
        // keys, is parsed into type.
        return new Reply().pick(type);
    }

    /**
     * Arguments alternate between name and value, so form("key", k, "pageindex", 1) gives {key=k,
     * pageindex=1}. A repeated name keeps its last value, and field order follows the HashMap, not
     * the call.
     */
    private static Map<String, Object> form(Object... nameValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            params.put((String) nameValues[i], nameValues[i + 1]);
        }
        return params;
    }

    /**
     * Synchronized so that two first calls cannot each build a client.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = RetrofitUtils.getOkHttpClientBuilder().build();
        }
        return sClient;
    }

    private static void post(String path, Map<String, Object> params, final Reply reply, final HttpRequestCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Null values are dropped instead of being sent as the text "null". Every other value
            // goes through String.valueOf, so 1 becomes "1" and 12.5 becomes "12.5".
            if (param.getValue() != null) {
                body.add(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        // A path starting with '/' replaces any path in the base URL, so only the scheme, host and
        // port of getBaseUrl() are kept.
        Request request = new Request.Builder()
                .url(HttpUrl.get(AppDataUtils.getBaseUrl()).resolve(path))
                .post(body.build())
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below run off
        // the main thread and pass their results through deliver().
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors such as timeouts or an unreachable host arrive here with the
                // IOException message.
                deliver(callBack, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status skips parsing. A 500, for example, reaches onFailure as the
                    // code followed by the status message.
                    if (!response.isSuccessful()) {
                        // The body is closed explicitly because nothing reads it on this path.
                        response.close();
                        deliver(callBack, false, response.code() + " " + response.message());
                        return;
                    }
                    // string() reads and closes the body. A reply that is not a JSON object
                    // throws, and the catch below reports it.
                    JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    // A result of 1 or more counts as success, and 0 or a negative number does
                    // not.
                    boolean ok = answer.get("result").getAsInt() > 0;
                    JsonElement message = answer.get("message");
                    // Only Replies marked with fails() send an unsuccessful result to onFailure.
                    // All others deliver the rebuilt reply with its success key false and leave
                    // the check to the caller.
                    if (!ok && reply.fails) {
                        // A missing or JSON null message becomes an empty string, so this branch
                        // never passes null to onFailure.
                        deliver(callBack, false, message == null || message.isJsonNull() ? "" : message.getAsString());
                    } else {
                        deliver(callBack, true, convert(answer, ok, reply));
                    }
                } catch (Exception e) {
                    // Any parse or conversion error is sent to onFailure, including a missing
                    // result key or a pick path that runs through a missing object. String.valueOf
                    // turns a null message into "null".
                    deliver(callBack, false, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Rebuilds the old layout. For example, with keys("Status","Remark",null), the answer
     * {result:1, message:"ok", data:{"userId":5}} becomes
     * {"userId":5,"Status":true,"Remark":"ok"}, and recase then renames userId to the bean's
     * spelling. The success and message keys are added after the data fields, so they overwrite
     * any data field with the same name.
     */
    private static Object convert(JsonObject answer, boolean ok, Reply reply) {
        JsonElement data = answer.get("data");
        JsonObject old = new JsonObject();
        if (reply.data != null) {
            // Data is copied as it is; when it is absent, it is stored as JSON null under the data
            // key.
            old.add(reply.data, data);
        } else if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : data.getAsJsonObject().entrySet()) {
                old.add(field.getKey(), field.getValue());
            }
        }
        if (reply.ok != null) {
            // The flag is written as a boolean true or false, not as the numeric result.
            old.addProperty(reply.ok, ok);
        }
        if (reply.msg != null) {
            old.add(reply.msg, answer.get("message"));
        }
        // Recasing runs before pick, so pick keys are matched in the old spelling;
        // pick("Data","Item") reads a server data.item once recase has mapped item to Item.
        JsonElement result = recase(old, reply.names);
        for (String key : reply.pick) {
            result = result.getAsJsonObject().get(key);
        }
        if (reply.type == String.class) {
            // For text, a missing or null value gives null, a string or number gives its plain
            // text without quotes, and an object or array gives its JSON.
            return result == null || result.isJsonNull() ? null : result.isJsonPrimitive() ? result.getAsString() : result.toString();
        }
        return GSON.fromJson(result, reply.type);
    }

    /** 键名不分大小写地改成旧写法 */
    private static JsonElement recase(JsonElement element, Map<String, String> names) {
        // Builds a new tree. Object keys whose lowercase form is in names take the mapped spelling
        // and all other keys keep theirs; arrays are recased item by item, and primitives are
        // returned unchanged.
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(recase(item, names));
            }
            return array;
        }
        if (!element.isJsonObject()) {
            return element;
        }
        JsonObject object = new JsonObject();
        for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
            String name = names.get(field.getKey().toLowerCase(Locale.ROOT));
            object.add(name == null ? field.getKey() : name, recase(field.getValue(), names));
        }
        return object;
    }

    /** type 及其内含的 App 类的字段名 */
    private static void addNames(Type type, Map<String, String> names, Set<Class<?>> seen) {
        // Generic arguments are followed, so List<UserInfoData> reaches UserInfoData. Each class
        // under com.fenlalor.pcn adds its declared non-static, non-synthetic field names and then
        // recurses into their field types. The seen set stops cycles between classes that refer to
        // each other, and inherited fields are not visited.
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                addNames(argument, names, seen);
            }
        } else if (type instanceof Class && ((Class<?>) type).getName().startsWith("com.fenlalor.pcn") && seen.add((Class<?>) type)) {
            for (Field field : ((Class<?>) type).getDeclaredFields()) {
                if (!field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
                    names.put(field.getName().toLowerCase(Locale.ROOT), field.getName());
                    addNames(field.getGenericType(), names, seen);
                }
            }
        }
    }

    private static void deliver(final HttpRequestCallBack callBack, final boolean ok, final Object result) {
        // A null callback drops the result without notice.
        if (callBack == null) {
            return;
        }
        // Posting to MAIN runs the callback later on the main thread. On failure the result is
        // cast to String, which is what every failure path passes.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailure((String) result);
                }
            }
        });
    }

    /** 签旧 pxin 网址所用的密钥 */
    public static String getpXinKey() {
        return "YOUR_PXIN_KEY";
    }

    // ---------------- 登录、版本、签到 ----------------

    /** 账号密码登录；版本号由 CommonParamInterceptor 随每个请求带上 */
    public static void sendLoginRequest(Context context, String nodecode, String password, String version, String authcode, HttpRequestCallBack callBack) {
        // logintype 0 is sent as given. With no data key, the data fields sit at the top level
        // next to Status and Remark and are parsed into LoginResultBean. Because fails() is not
        // set, a failed login still reaches onSuccess with Status false.
        post("/api/User/Login", form("logintype", 0, "nodecode", nodecode, "password", password, "authcode", authcode),
                bean(LoginResultBean.class).keys("Status", "Remark", null), callBack);
    }

    public static void sendsmsRequest(Context context, String mobileno, HttpRequestCallBack callBack) {
        // Uses LoginResultBean as the reply layout. typeid 7 and an empty content field are sent
        // exactly as given.
        post("/api/Sys/SendSms", form("mobileno", mobileno, "typeid", 7, "content", ""),
                bean(LoginResultBean.class).keys("Status", "Remark", null), callBack);
    }

    /** 版本号由 CommonParamInterceptor 随请求带上；回包是版本数据本身（UpdateUrl、Result 更新级别、Remark、Version） */
    public static void sendCompareServerAndLocalVersionRequest(Context context, String version, HttpRequestCallBack callBack) {
        // With all keys null, only the data fields remain, so the caller's Result is the data's
        // own field and not the envelope's success flag. fails() sends an unsuccessful envelope to
        // onFailure.
        post("/api/Sys/GetLastVersion", form(), text("UpdateUrl", "Result", "Remark", "Version").keys(null, null, null).fails(), callBack);
    }

    public static void pXinLogin(Activity activity, String gtclientid, HttpRequestCallBack callBack) {
        // Without fails(), a failed envelope reaches onSuccess as text with Result false. The
        // listed names set the spelling of the data fields, which stay nested under Data.
        post("/api/PXin/Login", form("gtclientid", gtclientid), text("Token", "TxUserSig", "AppPhoto", "Config", "DefaultPublic",
                "CreateChatRoomAmount", "Nickname", "GradeId", "LIVEROOMTIP"), callBack);
    }

    /** 外网 IP：调用方从回包文本里找出 IP */
    public static void sendGetExtranetIpRequest(HttpRequestCallBack callBack) {
        // Delivers the whole rebuilt reply as JSON text with Result, Msg and Data, and the caller
        // searches that text.
        post("/api/Sys/GetExtranetIp", form(), text().fails(), callBack);
    }

    public static void sendSignRequestRequest(double longitude, double latitude, String ip, HttpRequestCallBack callBack) {
        post("/api/User/Sign", form("longitude", longitude, "latitude", latitude, "ip", ip), text().fails(), callBack);
    }

    public static void sendGetSignedStatusRequest(HttpRequestCallBack callBack) {
        // bean() registers SignedStatusRequestResultBean's field names for recasing, and
        // pick(String.class) then switches delivery to the full text. The caller gets JSON spelled
        // the way that bean expects.
        post("/api/User/SignedStatus", form(), bean(SignedStatusRequestResultBean.class).keys("Success", "Message", null).pick(String.class), callBack);
    }

    public static void sendGetAuthStateDataRequest(Context context, HttpRequestCallBack callBack) {
        // Leaving out the data key lifts Status from data to the top level, next to Result and
        // Msg.
        post("/api/Auth/GetAuthStatus", form(), text("Status").keys("Result", "Msg", null), callBack);
    }

    public static void sendGetUserBalanceAmountRequest(Context context, HttpRequestCallBack callBack) {
        // Success and Message replace the default flag and message keys, and the balance fields
        // are lifted from data to the top level.
        post("/api/Purse/GetPurses", form(), text("CVBalance", "GfvBalance", "UserName", "IsVip").keys("Success", "Message", null), callBack);
    }

    /** 天气：旧界面用 xUtils 的回调与 HttpHandler（可取消），所以经 xUtils 发出 */
    public static HttpHandler getWeatherAndLunarCalendar(String cityname, RequestCallBack<String> callBack) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("cityname", cityname);
        // This call skips post() and the envelope conversion. The caller's RequestCallBack gets
        // the raw reply, and the returned HttpHandler can cancel the request.
        return new HttpUtils().send(HttpRequest.HttpMethod.POST, HttpUrl.get(AppDataUtils.getBaseUrl()).resolve("/api/Sys/GetWeather").toString(), params, callBack);
    }

    // ---------------- D 桌面 ----------------

    /** urlKey 即接口名（GetdesktopByNodeID / GetDesktopRecommend）；回调拿到网址数组的 JSON 文本 */
    public static void getMydesktopByNodeID(Context context, String urlKey, HttpRequestCallBack callBack) {
        // urlKey is joined to the path as given. pick(String.class, "Data") delivers only the data
        // part as text, and an unsuccessful envelope goes to onFailure.
        post("/api/Desktop/" + urlKey, form(), text().fails().pick(String.class, "Data"), callBack);
    }

    public static void modifyDiyIconByNodeId(Context context, String json, HttpRequestCallBack callBack) {
        // Lowercase keys produce an old layout of {"success", "msg", "data"} as JSON text.
        post("/api/Desktop/ModifyDiyIconByNodeId", form("json", json), text().keys("success", "msg", "data"), callBack);
    }

    public static void delIconByNodeId(Context context, String websiteid, HttpRequestCallBack callBack) {
        post("/api/Desktop/DelIconByNodeId", form("websiteid", websiteid), text().keys("success", "msg", "data"), callBack);
    }

    public static void getSystemSiteTypes(Context context, HttpRequestCallBack callBack) {
        post("/api/Desktop/GetSystemSiteTypes", form(), siteReply(), callBack);
    }

    public static void getSystemSites(Context context, String typeid, int pageindex, int pagesize, HttpRequestCallBack callBack) {
        post("/api/Desktop/GetSystemSites", form("pageindex", pageindex, "pagesize", pagesize, "typeid", typeid), siteReply(), callBack);
    }

    public static void getSearchSystemSites(Context context, String keyword, int pageindex, int pagesize, HttpRequestCallBack callBack) {
        post("/api/Desktop/SearchSystemSites", form("pageindex", pageindex, "pagesize", pagesize, "keyword", keyword), siteReply(), callBack);
    }

    /** 网址类回包：调用方用 Gson 读成 FirstLevelClassificationDeskTopResult */
    private static Reply siteReply() {
        // Recasing uses FirstLevelClassificationDeskTopResult's field names, while the delivered
        // value stays JSON text.
        return bean(FirstLevelClassificationDeskTopResult.class).keys("Success", "Msg", "Data").pick(String.class);
    }

    // ---------------- 通讯录 ----------------

    /** 通讯录里哪些号码是 PCN 用户 */
    public static void sendGetUserListByPhoneRequeset(Context context, String phonestring, HttpRequestCallBack callBack) {
        // The server's data is placed under Ulist, and Success and Message replace the default
        // keys.
        post("/api/User/GetPKeFriend", form("phonestring", phonestring),
                bean(GetUserListByPhoneResultBean.class).keys("Success", "Message", "Ulist"), callBack);
    }

    public static void sendInviteRegRequeset(Context context, String mobileno, HttpRequestCallBack callBack) {
        post("/api/User/InviteReg", form("mobileno", mobileno), text(), callBack);
    }

    // ---------------- P信：好友 ----------------

    public static void getMyFriend(Activity activity, HttpRequestCallBack callBack) {
        // A failed envelope goes to onFailure. Otherwise the rebuilt reply is parsed into
        // MyFriendRequestResultBean.
        post("/api/PXin/MyFriend", form(), bean(MyFriendRequestResultBean.class).fails(), callBack);
    }

    public static void queryUserInfo(Context context, String userids, HttpRequestCallBack callBack) {
        // Uses the same bean as the friend list, so the callback gets the same shape.
        post("/api/PXin/QueryUserInfo", form("userids", userids), bean(MyFriendRequestResultBean.class).fails(), callBack);
    }

    public static void queryFriend(Context context, String key, HttpRequestCallBack callBack) {
        // Page 1 with a page size of 10000 asks for all matches in one page.
        post("/api/PXin/QueryFriend", form("key", key, "pageindex", 1, "pagesize", 10000), bean(QueryFriendRequestResultBean.class), callBack);
    }

    /** method 即接口名（AddFriend / JoinGroup） */
    public static void addFriendOrGroupVerification(Context context, String id, String method, String remarks, HttpRequestCallBack callBack) {
        // The id is sent as groupid only for JoinGroup; any other method name sends it as
        // usercode.
        post("/api/PXin/" + method, form("JoinGroup".equals(method) ? "groupid" : "usercode", id, "remarks", remarks), text(), callBack);
    }

    /** method 即接口名（DeleteFriend） */
    public static void addOrDeleteFriend(Context context, String method, String usercode, HttpRequestCallBack callBack) {
        post("/api/PXin/" + method, form("usercode", usercode), text(), callBack);
    }

    /** 同意 / 拒绝好友或入群请求，status 1 同意 2 拒绝 */
    public static void sendFriendOrGroupConfirmRequest(Context context, String type, String status, String usercode, String groupid, HttpRequestCallBack callBack) {
        // type 为 FriendOrGroupConfirmModle 的 FRIENDORGROUPCONFIRMMODLE_TYPE_FRIEND / _GROUP
        if ("type_friend".equalsIgnoreCase(type)) {
            // A type equal to type_friend, ignoring case, confirms a friend request. Any other
            // value, including null, confirms a group join.
            post("/api/PXin/AddFriendConfirm", form("usercode", usercode, "status", status, "remarks", ""), text(), callBack);
        } else {
            post("/api/PXin/JoinGroupConfirm", form("groupid", groupid, "usercode", usercode, "status", status), text(), callBack);
        }
    }

    public static void sendUpdateMyNickRequest(Context context, String nickname, HttpRequestCallBack callBack) {
        post("/api/User/EditUserInfo", form("nickname", nickname), text(), callBack);
    }

    /** paramtype 1：备注 */
    public static void sendUpdateMyFriendRemarksRequest(Context context, String usercode, String remarks, HttpRequestCallBack callBack) {
        post("/api/PXin/UpdateMyFriendInfo", form("usercode", usercode, "paramtype", 1, "paramvalue", remarks), text(), callBack);
    }

    public static void queryPublicRequest(Context context, String key, HttpRequestCallBack callBack) {
        post("/api/PXin/QueryPublic", form("key", key), bean(PublicServiceProfileResult.class), callBack);
    }

    // ---------------- P信：群 ----------------

    public static void getMyGroup(Context context, HttpRequestCallBack callBack) {
        post("/api/PXin/MyGroup", form(), bean(MyGroupRequestResultBean.class).fails(), callBack);
    }

    public static void queryGroup(Context context, String key, HttpRequestCallBack callBack) {
        post("/api/PXin/QueryGroup", form("key", key, "pageindex", 1, "pagesize", 10000), bean(QueryGroupRequestResultBean.class), callBack);
    }

    /** 回调拿到群成员 List&lt;UserInfoData&gt; */
    public static void getQueryGroupUser(Context context, String groupid, HttpRequestCallBack callBack) {
        // Delivers data.item parsed into List<UserInfoData>, with keys recased to UserInfoData's
        // field names so Gson can map them. A page size of 3000 asks for up to that many members
        // at once.
        post("/api/PXin/QueryGroupUser", form("groupid", groupid, "pageindex", 1, "pagesize", 3000),
                text().fails().pick(new TypeToken<List<UserInfoData>>() {
                }.getType(), "Data", "Item"), callBack);
    }

    /** urlType 即接口名（CreateGroup / CreateGroup2） */
    public static void createGroup(Context context, String urlType, String groupname, String descript, HttpRequestCallBack callBack) {
        // Delivers JSON text with Id, GroupType, Createtime and Groupstate spelled as listed.
        // grouppic is sent empty.
        post("/api/PXin/" + urlType, form("groupname", groupname, "descript", descript, "grouppic", ""),
                text("Id", "GroupType", "Createtime", "Groupstate"), callBack);
    }

    public static void updateGroupNameOrDes(Context context, String groupid, String groupname, String descript, HttpRequestCallBack callBack) {
        post("/api/PXin/UpdateGroup", form("groupid", groupid, "groupname", groupname, "descript", descript), text(), callBack);
    }

    /** method 即接口名（QuitGroup / DismissGroup） */
    public static void exitOrdissolutionGroup(Context context, String method, String groupid, HttpRequestCallBack callBack) {
        post("/api/PXin/" + method, form("groupid", groupid), text().fails(), callBack);
    }

    /** 群主拉人入群 */
    public static void groupManagerPullUserToGroup(Context context, String groupid, String userids, HttpRequestCallBack callBack) {
        // userids is sent as one string, exactly as the caller built it.
        post("/api/PXin/JoinGroupInvitation", form("groupid", groupid, "userids", userids, "remarks", ""), text().fails(), callBack);
    }

    public static void removeGroupUser(Context context, String usercode, String groupid, HttpRequestCallBack callBack) {
        post("/api/PXin/RemoveGroupUser", form("groupid", groupid, "usercode", usercode), text().fails(), callBack);
    }

    /** 群内禁言 minute 分钟 */
    public static void gagUserAddGroup(Context context, String userid, String groupid, int minute, HttpRequestCallBack callBack) {
        post("/api/PXin/GagUserAddGroup", form("userid", userid, "groupid", groupid, "minute", minute), text(), callBack);
    }

    public static void gagUserQueryGroup(Context context, String groupid, HttpRequestCallBack callBack) {
        post("/api/PXin/GagUserQueryGroup", form("groupid", groupid), bean(QueryGroupGagUserResultBean.class), callBack);
    }

    public static void gagUserRemoveGroup(Context context, String userid, String groupid, HttpRequestCallBack callBack) {
        post("/api/PXin/GagUserRemoveGroup", form("userid", userid, "groupid", groupid), text(), callBack);
    }

    // ---------------- P信：聊天室 ----------------

    /** 所有聊天室的第一页 */
    public static void getQueryChatRoom(Context context, HttpRequestCallBack callBack) {
        // key is empty and myroom is "0" for the full list. This call spells its paging field
        // pageIndex, where the others use pageindex.
        post("/api/PXin/QueryChatRoom", form("key", "", "myroom", "0", "pageIndex", 1, "pagesize", 1000),
                bean(ChatRoomsListResultBean.class).fails(), callBack);
    }

    public static void joinChatRoom(Context context, String roomid, String roompwd, HttpRequestCallBack callBack) {
        post("/api/PXin/JoinChatRoom", form("roomid", roomid, "roompwd", roompwd), bean(JoinChatRoomResultBean.class), callBack);
    }

    public static void quitChatRoom(Context context, String roomid, HttpRequestCallBack callBack) {
        post("/api/PXin/QuitChatRoom", form("roomid", roomid), text().fails(), callBack);
    }

    public static void createChatRoom2(Context context, String roomname, String roompwd, String descript, String paypwd, String roompic, HttpRequestCallBack callBack) {
        post("/api/PXin/CreateChatRoom2", form("roomname", roomname, "roompwd", roompwd, "descript", descript, "paypwd", paypwd, "roompic", roompic),
                text(), callBack);
    }

    /** type：0 名称，1 密码（带旧密码），2 描述，3 图片 */
    public static void updateChatRoomInfo(Context context, String roomid, String type, String content, String oldpwd, HttpRequestCallBack callBack) {
        // Starts with roomid and adds the one field chosen by type. An unrecognised type sends
        // only roomid to UpdateChatRoom.
        Map<String, Object> params = form("roomid", roomid);
        String path = "/api/PXin/UpdateChatRoom";
        if ("0".equals(type)) {
            params.put("roomname", content);
        } else if ("1".equals(type)) {
            // A password change goes to its own endpoint and also carries the old password.
            params.put("roompwd", content);
            params.put("oldpwd", oldpwd);
            path = "/api/PXin/UpdateChatRoomPwd";
        } else if ("2".equals(type)) {
            params.put("descript", content);
        } else if ("3".equals(type)) {
            params.put("roompic", content);
        }
        post(path, params, bean(ChatRoomInfoUpdateResultBean.class), callBack);
    }

    public static void destroyChatRoom(Context context, String roomid, HttpRequestCallBack callBack) {
        post("/api/PXin/DestroyChatRoom", form("roomid", roomid), bean(JoinChatRoomResultBean.class), callBack);
    }

    // ---------------- 旧直播间 ----------------

    /** roompic 为封面图片的路径，像聊天室图片一样以 Base64 上传 */
    public static void sendCreateLiveRoomRequest(Context context, String roomname, String roompic, String roomlocation, String remarks, HttpRequestCallBack callBack) {
        // The form holds what Utils.getImageStr returns for the file at roompic, not the path
        // itself.
        post("/api/Live/CreateLiveRoom", form("roomname", roomname, "roompic", Utils.getImageStr(roompic), "roomlocation", roomlocation, "remarks", remarks),
                bean(CreateLiveRoomResultBean.class), callBack);
    }

    /** 回调拿到直播间 List&lt;QueryLiveRoomResultBeanItem&gt; */
    public static void sendQueryLiveRoomRequest(Context context, String key, String roomstate, String pageindex, String pagesize, HttpRequestCallBack callBack) {
        // The paging values are Strings and are sent as given. The list comes from data.item, and
        // a failed envelope goes to onFailure.
        post("/api/Live/QueryLiveRoom", form("key", key, "roomstate", roomstate, "pageindex", pageindex, "pagesize", pagesize),
                text().fails().pick(new TypeToken<List<QueryLiveRoomResultBeanItem>>() {
                }.getType(), "Data", "Item"), callBack);
    }

    /** 回调拿到 JoinLiveRoomResultBean.JoinLiveRoomResultBeanData */
    public static void sendJoinLiveRoomRequest(Context context, String roomid, String periodnum, HttpRequestCallBack callBack) {
        // Delivers only the data part, parsed into the nested data class.
        post("/api/Live/JoinLiveRoom", form("roomid", roomid, "periodnum", periodnum),
                text().fails().pick(JoinLiveRoomResultBean.JoinLiveRoomResultBeanData.class, "Data"), callBack);
    }

    public static void sendMasterHeartbeatRequest(Context context, String roomid, String members, String admires, HttpRequestCallBack callBack) {
        // members and admires are sent as the caller formatted them.
        post("/api/Live/MasterHeartbeat", form("roomid", roomid, "members", members, "admires", admires), text().fails(), callBack);
    }

    /** 回调拿到付礼物的钱包的新余额（文本） */
    public static void sendGiveGiftRequest(Context context, String visitId, String gifttype, String giftnum, HttpRequestCallBack callBack) {
        post("/api/Live/GiveGift", form("visitid", visitId, "gifttype", gifttype, "giftnum", giftnum), text().fails().pick(String.class, "Data"), callBack);
    }

    public static void sendDestroyLiveRoomRequest(Context context, String roomid, HttpRequestCallBack callBack) {
        post("/api/Live/DestroyLiveRoom", form("roomid", roomid), text().fails(), callBack);
    }

    public static void sendQuitLiveRoomRequest(Context context, String visitid, HttpRequestCallBack callBack) {
        post("/api/Live/QuitLiveRoom", form("visitid", visitid), text().fails(), callBack);
    }
}
