/*
 * Static helpers used across the app. The main path is signing: buildParams reads the node id and
 * salt from AppDataUtils, fills a missing time from TimeUtils.getDateString and builds a query
 * string. getCommonParams returns that string, and getDynamicUrl splices it into a link. The rest
 * covers JSON lists, Base64 images, version and time checks, return links to calling apps and
 * installed-package checks.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.Constants;
import com.fenlalor.pcn.entity.WeekDay;
import com.fenlalor.pcn.entity.WeekSignBean;
import com.fenlalor.pcn.view.Spinner.BrowserModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：动态链接签名、json 解析、图片 Base64、版本比较、第三方回传等
 */
public class Utils {

    /**
     * Default sid used for signing when the caller gives none.
     */
    private static final String SID = "81122";
    /**
     * Replaced as a whole by setBrowserModelList; it starts empty and is shared by every caller.
     */
    private static ArrayList<BrowserModel> sBrowserModelList = new ArrayList<>();

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 公共参数(查询串形式, 以 & 结尾)：nodeid, sid, tm, client, version, sign = md5(nodeid + sid + tm + salt)
     */
    public static String getCommonParams(String time) {
        return buildParams(SID, time, true);
    }

    /**
     * 自有域名的动态链接：在链接后拼接公共参数及签名
     */
    public static String getDynamicUrl(String url) {
        return getDynamicUrl(url, SID);
    }

    /**
     * 以指定 sid (如 CAS 程序的 sid) 签名；链接中已有 sid 时不再重复拼接；参数加在 # 之前
     */
    public static String getDynamicUrl(String url, String sid) {
        if (isEmpty(url)) {
            return url;
        }
        // Only the sid parameter is left out when the link already contains "sid="; the signature
        // still uses the given sid.
        String params = buildParams(sid, "", !url.contains("sid="));
        // Drops the trailing & that buildParams always ends with.
        params = params.substring(0, params.length() - 1);
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        // Example: a?x=1#top becomes a?x=1&nodeid=...#top, and a link without a query gets ?
        // instead of &.
        return base + (base.contains("?") ? "&" : "?") + params + (hash < 0 ? "" : url.substring(hash));
    }

    private static String buildParams(String sid, String time, boolean withSid) {
        int nodeId = AppDataUtils.getNodeId();
        // Filling the time here means the signed value and the tm parameter always match.
        if (isEmpty(time)) {
            time = TimeUtils.getDateString();
        }
        String sign = EncryptUtils.encryptMD5ToString(nodeId + sid + time + AppDataUtils.getSalt()).toLowerCase();
        // The trailing & lets callers append more parameters directly.
        return "nodeid=" + nodeId + (withSid ? "&sid=" + sid : "") + "&tm=" + time + "&client=2&version="
                + Constants.VERSION + "&sign=" + sign + "&";
    }

    public static <T> List<T> jsonToBeanList(String json, Class<T> clazz) {
        // getParameterized keeps the element type, so Gson builds T objects rather than maps; Gson
        // gives null for empty input, which becomes an empty list.
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 文件内容转 Base64
     */
    public static String getImageStr(String path) {
        File file = new File(path);
        // The buffer is sized from the file length; a missing file has length 0 and then fails to
        // open, which gives an empty string.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // read can return fewer bytes than asked for, so it loops until the buffer is full or
            // the stream ends.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 图片后缀, 如 a/b.JPG -> jpg
     */
    public static String getImgSuffix(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        // Takes the text after the last dot, lowercased in a fixed locale so the device language
        // cannot change it; null or no dot gives jpg.
        return dot < 0 ? "jpg" : path.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * The length must be a multiple of four, with at most two = signs of padding at the end.
     */
    private static final Pattern BASE64 = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{4}|[A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)$");

    public static boolean isBase64(String str) {
        if (isEmpty(str)) {
            return false;
        }
        if (str.startsWith("data:image")) {
            return true;
        }
        // Whitespace is removed first because wrapped Base64 contains line breaks.
        return BASE64.matcher(str.replaceAll("\\s", "")).matches();
    }

    public static Bitmap stringtoBitmap(String str) {
        if (str.startsWith("data:")) {
            // A data URI is cut after its first comma, leaving only the payload.
            str = str.substring(str.indexOf(',') + 1);
        }
        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on malformed input; decodeByteArray
        // returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 前面带提示图标的文字
     */
    public static SpannableString setImageSpan(Activity activity, String text) {
        // The first leading space is replaced by the icon and the second separates it from the
        // text.
        SpannableString span = new SpannableString("  " + text);
        Drawable drawable = ContextCompat.getDrawable(activity, android.R.drawable.ic_dialog_alert);
        // The icon is 14sp, so it grows with the user's font size.
        int size = (int) (14 * activity.getResources().getDisplayMetrics().scaledDensity);
        drawable.setBounds(0, 0, size, size);
        span.setSpan(new CenterAlignImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 取消授权/支付后回传给第三方应用：host://pcn?actionType=..&returnCode=..&returnMessage=..
     */
    public static void canelAuthorizationReturnThirdApp(Activity activity, String host, int actionType, int returnCode, String message) {
        Intent intent = new Intent();
        // Only the message needs escaping; actionType and returnCode are integers.
        intent.setData(Uri.parse(host + "://pcn?actionType=" + actionType + "&returnCode=" + returnCode + "&returnMessage=" + escapeQueryValue(message)));
        activity.startActivity(intent);
    }

    /**
     * 人脸验证失败回传给第三方应用
     */
    public static void canelFaceVerificationReturnThirdApp(Activity activity, String host, int actionType, String message) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(host + "://pcn?actionType=" + actionType + "&score=0&returnMessage=" + escapeQueryValue(message)));
        activity.startActivity(intent);
    }

    /**
     * 把文本作为一个查询参数值拼进 url：只转义 %、&、# 和 +，其余文字(如中文)原样保留
     */
    public static String escapeQueryValue(String text) {
        // % is replaced first so the escapes added after it are not escaped again; a&b+c becomes
        // a%26b%2Bc, and null becomes the text "null".
        return String.valueOf(text).replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B");
    }

    public static void setBrowserModelList(ArrayList<BrowserModel> list) {
        sBrowserModelList = list;
    }

    public static ArrayList<BrowserModel> getBrowserModelList() {
        return sBrowserModelList;
    }

    /**
     * 把 url 中 key 的值换成 value
     */
    public static String replaceUriKeyValue(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        // The query is rebuilt with each name added once, taking its first value, so repeated keys
        // collapse to one; key is replaced in place, or appended last when absent.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean found = false;
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                builder.appendQueryParameter(name, value);
                found = true;
            } else {
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }
        if (!found) {
            builder.appendQueryParameter(key, value);
        }
        return builder.build().toString();
    }

    /**
     * 远程版本号是否比当前高(按点分数字逐段比较)
     */
    public static boolean updateApp(String current, String remote) {
        if (isEmpty(current) || isEmpty(remote)) {
            return false;
        }
        String[] c = current.trim().split("\\.");
        String[] r = remote.trim().split("\\.");
        // Missing segments count as 0, so 1.2 equals 1.2.0; current 1.9.3 against remote 1.10
        // compares 9 with 10 and returns true.
        for (int i = 0; i < Math.max(c.length, r.length); i++) {
            int cv = i < c.length ? toInt(c[i]) : 0;
            int rv = i < r.length ? toInt(r[i]) : 0;
            if (cv != rv) {
                return rv > cv;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        // Non-digits are stripped, so 3-beta reads as 3 and an all-letter segment as 0.
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * 距上次保存的时间(yyyy-MM-dd HH:mm:ss)是否已过 minutes 分钟
     */
    public static boolean getDistanceTime(String savedTime, int minutes) {
        try {
            long saved = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(savedTime).getTime();
            // 60000L makes the product a long, so large minute counts do not overflow int.
            return System.currentTimeMillis() - saved >= minutes * 60000L;
        } catch (Exception e) {
            // A saved time that is null or cannot be parsed counts as expired.
            return true;
        }
    }

    public static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * 手机号(去掉空格、横线及 +86 前缀后为 1 开头的 11 位数字)
     */
    public static boolean isPhone(String phone) {
        // Spaces and hyphens are removed first, so "+86 138-1234-5678" passes.
        String p = phone.replaceAll("[\\s-]", "");
        if (p.startsWith("+86")) {
            p = p.substring(3);
        }
        return p.matches("^1\\d{10}$");
    }

    /**
     * 本周七天的签到数据(日期、星期、是否今天)
     */
    public static List<WeekSignBean> getWeekSignList() {
        List<WeekSignBean> list = new ArrayList<>();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date());
        // today is true only when day.day equals today's yyyy-MM-dd text.
        for (WeekDay day : DataUtils.getWeekDay()) {
            WeekSignBean bean = new WeekSignBean();
            bean.setWeekDate(day.week);
            bean.setFormatDate(day.day);
            bean.setToday(today.equals(day.day));
            list.add(bean);
        }
        return list;
    }

    /**
     * 是否窄屏(宽度不超过 720px)
     */
    public static boolean getScreenWidth(Activity activity) {
        // Returns true for widths of 720 pixels or less.
        return activity.getResources().getDisplayMetrics().widthPixels <= 720;
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which maps
            // to false.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
