package cn.brisaria.com.uetokensdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class UETokenHelper {

    /**
     * Store name and logo are set only through setAppNameAndAppLogo and are checked by
     * appNameAppLogIsNull before every message is handled.
     */
    private static String storeName;
    private static String logo;
    /**
     * Overwritten by init and by each launch call; the handler uses whichever context was stored
     * last for toasts and startActivity.
     */
    private static Context mContext;

    /**
     * Listeners are kept statically until the result URI arrives; a second launch before that
     * replaces the first caller's listener, so only the newest one is notified.
     */
    private static GetAuthorizationInfoListener mGetInfoListener;
    private static GetUEPayInfoListener mUEPayInfoListener;


    private static String amount;
    private static String noticeurl;

    private static String orderno;
    private static String subject;
    private static String body;
    private static String secretkey;

    //构造支付字段json串
    private static String json;

    private static String AuthorizationHost;
    private static String uePayHost;
    private static String AvoidCloseToPayHost;


    private static String AvoidCloseToPayNodeCode;
    private static String AvoidCloseToPayNodeId;
    private static String AvoidCloseToPayOpentype;


    /**
     * Saves the channel and debug flag in shared preferences under fixed keys; appId is not stored
     * here.
     */
    public static void init(Context context, String appId, String channel, boolean debug) {
        mContext = context;
        // 保存渠道号
        SPUtils.put(context, "uetoken_sdk_channel", channel);
        //保存是否是debug
        SPUtils.put(mContext, "uetoken_sdk_isdebug", debug);


    }

    /**
     * Runs the network request on a new thread, because blocking I/O must stay off the main
     * thread.
     */
    private static void verificationKey(final String appId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader responseReader = null;
                try {
                    URL url = new URL("http://client.verify.example/AppService.asmx/ThirdPartyVerify" + "?secretkey=" + appId);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("GET");
                    conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                    // Only a 200 response is read; other codes and I/O errors are printed and
                    // nothing is stored or posted.
                    if (conn.getResponseCode() == 200) {
                        StringBuffer sb = new StringBuffer();
                        responseReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                        String readLine;
                        while ((readLine = responseReader.readLine()) != null) {
                            sb.append(readLine);
                        }
                        String string = sb.toString();
                        // Keeps the text from the first "{" through the first "}", so for
                        // "<x>{\"a\":1}</x>" the saved value is "{\"a\":1}"; a nested object would
                        // be cut at its first closing brace.
                        String response = string.substring(string.indexOf("{"), string.indexOf("}") + 1);
                        SPUtils.put(mContext, "uetoken_sdk_verification_key_data", response);
                        // Message 30 carries the extracted JSON back to the handler thread, where
                        // only the name and logo check runs.
                        mHandler.obtainMessage(30, response).sendToTarget();
                    }
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (responseReader != null) {
                        try {
                            responseReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }


    /**
     * Handles every message on the looper of the thread that initialized this class; any exception
     * thrown while building or starting an intent is caught and printed, so a failed launch is
     * silent.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                // Codes are 10 authorization, 20 payment, 30 key check, 40 anti-mistaken recharge.
                switch (msg.what) {
                    case 10:
                        //跳转授权页面
                        if (appNameAppLogIsNull()) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intentAuthorization = new Intent();
                        intentAuthorization.setData(Uri.parse("ue://" + AuthorizationHost + "?actionType=7000&storeName=" + Uri.encode(storeName) + "&logo=" + Uri.encode(logo, ":/")));
                        mContext.startActivity(intentAuthorization);
                        break;
                    case 20:
                        //uetoken支付
                        if (appNameAppLogIsNull()) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intentUePay = new Intent();
                        // The caller's JSON string is passed through whole as one encoded query
                        // value under actionType 8000.
                        intentUePay.setData(Uri.parse("ue://" + uePayHost + "?actionType=8000" + "&json=" + Uri.encode(json)));
                        mContext.startActivity(intentUePay);
                        break;
                    case 30:
                        //校验key
                        if (appNameAppLogIsNull()) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;

                    //防误充值
                    case 40:
                        if (appNameAppLogIsNull()) {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent AvoidCloseToPayIntent = new Intent();
                        // Each value is encoded separately, so an "&" inside nodecode cannot split
                        // the query into extra parameters.
                        AvoidCloseToPayIntent.setData(Uri.parse("ue://" + AvoidCloseToPayHost + "?actionType=1102" + "&storeName=" + Uri.encode(storeName) + "&logo=" + Uri.encode(logo, ":/") + "&nodecode=" + Uri.encode(AvoidCloseToPayNodeCode) + "&opentype=" + Uri.encode(AvoidCloseToPayOpentype) + "&nodeid=" + Uri.encode(AvoidCloseToPayNodeId)));
                        mContext.startActivity(AvoidCloseToPayIntent);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };

    public static void setAppNameAndAppLogo(String app_name, String app_log) {
        storeName = app_name;
        logo = app_log;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either value missing blocks the launch.
     */
    private static boolean appNameAppLogIsNull() {
        return TextUtils.isEmpty(storeName) || TextUtils.isEmpty(logo);
    }


    /*-----------------------------------------------授权 start-----------------------------------------------*/

    /**
     * @param context                  上下文
     * @param getAuthorizationInfoCall 回调
     * @param host                     域名
     */
    public static void toAuthorization(Context context, GetAuthorizationInfoListener getAuthorizationInfoCall, String host) {
        // The context is stored before the install check, so it is replaced even when the other
        // app is absent.
        mContext = context;
        if (isApplicationAvilible(mContext, "com.uetoken.cn")) {
            mGetInfoListener = getAuthorizationInfoCall;
            AuthorizationHost = host;
            // The listener and host are set before posting, because the handler reads them later
            // from the static fields.
            mHandler.obtainMessage(10, "").sendToTarget();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.no_install), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Meant to be called with the URI the other app sends back; a null URI is ignored and no
     * listener is called.
     */
    public static void getAuthorizationInfo(Uri uri) {
        if (uri != null) {
            String actionTypeS = uri.getQueryParameter("actionType");
            // Action types 7000 and 6000 count as success and deliver the node name, id and code;
            // any other type is reported as a failure.
            if (Integer.parseInt(actionTypeS) == 7000 || Integer.parseInt(actionTypeS) == 6000) {
                String nodeName = uri.getQueryParameter("nodeName");
                String nodeId = uri.getQueryParameter("nodeId");
                String nodeCode = uri.getQueryParameter("nodeCode");
                if (mGetInfoListener != null)
                    mGetInfoListener.success(nodeName, nodeId, nodeCode);
            } else {
                // The failure path reads returnCode as an int and passes it, together with
                // returnMessage, to the listener's fail method.
                int returnCode = Integer.parseInt(uri.getQueryParameter("returnCode"));
                String returnMessage = uri.getQueryParameter("returnMessage");
                if (mGetInfoListener != null)
                    mGetInfoListener.fail(returnCode, returnMessage);
            }
        }
    }

    /*----------------------------------------------- uetoken支付 start-----------------------------------------------*/

    public static void toUETokenPay(Context context, GetUEPayInfoListener getUEPayInfoCall, String host, String json) {
        // Like toAuthorization, this stores the context first and launches only when the package
        // is installed.
        mContext = context;
        if (isApplicationAvilible(mContext, "com.uetoken.cn")) {
            mUEPayInfoListener = getUEPayInfoCall;
            uePayHost = host;
            // Qualified with the class name because the parameter has the same name as the static
            // field.
            UETokenHelper.json = json;
            mHandler.obtainMessage(20, "").sendToTarget();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.no_install), Toast.LENGTH_SHORT).show();
        }
    }

    public static void getUEPayReturnInfo(Uri uri) {
        if (uri != null) {
            String actionTypeS = uri.getQueryParameter("actionType");
            // 8000 carries result fields as separate query parameters and 3001 carries them inside
            // one JSON parameter; any other type becomes getPayInfoFail with code 1000.
            if (Integer.parseInt(actionTypeS) == 8000 || Integer.parseInt(actionTypeS) == 3001) {
                // Defaults stand in when JSON parsing stops early, so if the "data" object is
                // missing the listener still gets the parsed result and message with orderno and
                // ordernoue left "".
                int result = -1;
                String orderno = "", ordernoue = "", message = "";
                if (Integer.parseInt(actionTypeS) == 3001) {
                    String json = uri.getQueryParameter("json");

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        result = jsonObject.getInt("result");
                        message = jsonObject.getString("message");
                        String data = jsonObject.getString("data");
                        // "data" is read as a string and parsed a second time, so it may arrive
                        // either nested or as an escaped JSON string.
                        JSONObject dataS = new JSONObject(data);
                        orderno = dataS.getString("orderno");
                        ordernoue = dataS.getString("ordernoue");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // On the 8000 path any missing text field is passed to the listener as null,
                    // not "".
                    result = Integer.parseInt(uri.getQueryParameter("result"));
                    orderno = uri.getQueryParameter("orderno");

                    ordernoue = uri.getQueryParameter("ordernoue");
                    message = uri.getQueryParameter("message");
                }


                if (mUEPayInfoListener != null) {
                    mUEPayInfoListener.getPayInfoSuccess(result, orderno, ordernoue, message);
                }
            } else {
                String message = uri.getQueryParameter("message");
                if (mUEPayInfoListener != null) {
                    mUEPayInfoListener.getPayInfoFail(1000, message);
                }
            }
        }
    }


    /*-----------------------------------------------防误充值-----------------------------------------------*/


    public static void toAvoidCloseToPayOpen(Context context, String host, String nodecode, String nodeid, String opentype) {
        // No listener is registered for this screen; the method only launches message 40 with the
        // stored node values.
        mContext = context;
        if (isApplicationAvilible(mContext, "com.uetoken.cn")) {
            AvoidCloseToPayHost = host;
            AvoidCloseToPayNodeCode = nodecode;
            AvoidCloseToPayNodeId = nodeid;
            AvoidCloseToPayOpentype = opentype;
            mHandler.obtainMessage(40, "").sendToTarget();
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.no_install), Toast.LENGTH_SHORT).show();
        }
    }

    /*-----------------------------------------------检测app-----------------------------------------------*/

    private static boolean isApplicationAvilible(Context context, String app_name) {
        // Scans the whole list of installed packages for an exact package name match; an empty or
        // null list counts as not installed.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (app_name.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }
}
