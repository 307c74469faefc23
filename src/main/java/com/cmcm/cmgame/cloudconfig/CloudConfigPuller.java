/*
 * Fetches the remote configuration on a background thread, stores it in a cache file and hands the
 * parsed result to registered listeners, falling back to that cache whenever the online copy is
 * not needed or cannot be used. init must run first; requestUpdate then starts a thread whose run
 * calls pullConfig, which may read a remote business version and pass it to processConfig.
 * checkLocalParams decides whether to download by comparing that version and a signature of device
 * parameters with values kept in SdkPrefs, and it also rebuilds the request url. Only a successful
 * download persists the new version, signature and update time.
 */
package com.cmcm.cmgame.cloudconfig;

import android.os.Build;
import android.text.TextUtils;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.cloud.base.ConfigListener;
import com.cmcm.cmgame.cloud.base.SdkPrefs;
import com.cmcm.cmgame.cloud.env.SdkEnv;
import com.cmcm.cmgame.cloud.storage.CloudConfigStore;
import com.cmcm.cmgame.cloud.storage.HttpClient;
import com.cmcm.cmgame.utils.DeviceUtils;
import com.cmcm.cmgame.utils.NativeSigner;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 在线配置拉取器。
 */
public class CloudConfigPuller implements Runnable {
    /**
     * Lazily created singleton; it is volatile so the double-checked locking in getInstance never
     * hands out a partly constructed object.
     */
    private static volatile CloudConfigPuller instance;

    /**
     * True while a pull thread is active; set inside synchronized requestUpdate and cleared in
     * run's finally block, before any local fallback load, so a new request may start while that
     * fallback is still running.
     */
    private volatile boolean running = false;
    /**
     * Set only by init; until then requestUpdate refuses to start a pull.
     */
    private boolean initialized = false;
    /**
     * Set by every requestUpdate call, even one that then returns false; once set, each pull first
     * queries the version endpoint.
     */
    private boolean versionRequested;

    /**
     * Rebuilt by checkLocalParams on every pull and read by processConfig right after, so the
     * download always carries the current device parameters.
     */
    private StringBuilder url;
    private String versionUrl = "/getversions.php";
    /**
     * Online version noted by checkVersion when it is newer or no local version exists; written to
     * prefs only after a successful download.
     */
    private String lastVersion;
    private String pendingParams;
    /**
     * Kept across pulls, so when a later version request returns nothing the previous value is
     * reused (null before the first success).
     */
    private volatile String businessConfig;

    /**
     * Guarded by synchronizing on the list itself; a listener stays registered only while its
     * onConfigUpdate returns false.
     */
    private final List<ConfigListener> callbacks = new LinkedList<>();
    /**
     * The SDK version is part of the name, so each SDK version reads and writes its own cache
     * file.
     */
    static final String cacheFileName = "cloudmsgadv_"
            + SdkPrefs.getSdkVersion() + ".json";

    private CloudConfigPuller() {
    }

    public static CloudConfigPuller getInstance() {
        if (instance == null) {
            synchronized (CloudConfigPuller.class) {
                if (instance == null) {
                    instance = new CloudConfigPuller();
                }
            }
        }

        return instance;
    }

    @Override
    public void run() {
        // Starts true so that an exception from pullConfig still ends in a local load; pullConfig
        // itself returns true only when a downloaded response had a nonzero error field or could
        // not be saved.
        boolean needUseLocal = true;

        try {
            needUseLocal = pullConfig();
        } catch (Exception e) {
            Logger.e("PullCloudConfig", "pull error", e);
        } finally {
            running = false;
        }

        if (needUseLocal) {
            try {
                loadLocalConfig();
            } catch (Exception e) {
                Logger.e("PullCloudConfig", "from local error", e);
            }
        }
    }

    /**
     * 拉取在线配置，解析并保存到本地。
     * @return true 表示需要再从本地缓存加载。
     */
    private boolean pullConfig() {
        // Without network the cache is loaded here and false is returned, so run does not load it
        // a second time.
        if (!SdkEnv.isNetworkAvailable(SdkEnv.getContext())) {
            Logger.d("PullCloudConfig", "attempt to use local cache due to" +
                    " network available");
            loadLocalConfig();
            return false;
        }

        if (versionRequested) {
            String versionJson = HttpClient.get(versionUrl, 2000, 3);
            // The request time is recorded even when the response is empty or unparsable.
            SdkPrefs.putLong("last_request_version_time",
                    System.currentTimeMillis());

            if (TextUtils.isEmpty(versionJson)) {
                Logger.d("PullCloudConfig", "versionJson null");
            } else {
                try {
                    JSONObject jObj = new JSONObject(versionJson);
                    JSONObject data = jObj.optJSONObject("data");
                    if (data != null) {
                        // A missing key yields "", which checkLocalParams treats like having no
                        // version and so forces a download.
                        businessConfig = data.optString("business_config", "");
                        Logger.d("PullCloudConfig", "bus version " + businessConfig);
                    }
                } catch (Exception e) {
                    Logger.e("PullCloudConfig", "parse version error", e);
                }
            }
        } else {
            Logger.d("PullCloudConfig", "not need version");
        }

        return processConfig(businessConfig);
    }

    /**
     * 拉取在线配置，解析并保存到本地。
     *
     * @return true 表示需要再从本地缓存加载。
     */
    private boolean processConfig(String verString) {
        // 检查参数是否有更新，与客户端本地所保存的参数version对比
        if (checkLocalParams(verString)) {
            // Reached only when checkLocalParams wants a download; it has just rebuilt url.
            String content = HttpClient.get(url.toString(), 2000, 3);
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject json = new JSONObject(content);

                    // Any value other than 0, including a missing field (default -1), rejects the
                    // response; returning true makes run load the cache.
                    if (json.optInt("error", -1) != 0) {
                        Logger.d("PullCloudConfig", "break for content error");
                        return true;
                    }

                    // The raw JSON is cached before parsing, so a later loadLocalConfig parses
                    // exactly what was downloaded.
                    if (!CloudConfigStore.save(json, getCacheFilePath())) {
                        Logger.d("PullCloudConfig", "break for file save error");
                        return true;
                    }

                    int configCode = ConfigParser.getInstance().parse(json);

                    // Listeners get updated=true; version, signature and update time are stored
                    // only after parsing, so a parse exception leaves them unchanged and the next
                    // pull downloads again.
                    notifyCallbacks(configCode, true);
                    saveLocalVersion(lastVersion);
                    SdkPrefs.putString("local_params", pendingParams);
                    SdkPrefs.putLong("last_update_time", System.currentTimeMillis());
                    return false;
                } catch (Exception e) {
                    Logger.e("PullCloudConfig", "", e);
                }
            }
        }

        // 无需更新或在线数据更新异常，使用本地缓存继续工作。
        loadLocalConfig();
        // Reached when no download was needed, the content was empty, or parsing threw.
        return false;
    }

    /**
     * Parses whatever CloudConfigStore returns for the cache path and notifies listeners with
     * updated=false.
     */
    private void loadLocalConfig() {
        JSONObject obj = CloudConfigStore.load(getCacheFilePath());
        int code = ConfigParser.getInstance().parse(obj);

        notifyCallbacks(code, false);
    }

    private void notifyCallbacks(int code, boolean updated) {
        synchronized (callbacks) {
            boolean remove;
            Iterator<ConfigListener> itr = callbacks.iterator();
            while (itr.hasNext()) {
                // remove is reset to true per listener, so a listener that throws is dropped just
                // like one that returns true.
                remove = true;

                ConfigListener callback = itr.next();
                try {
                    remove = callback.onConfigUpdate(code, updated);
                } catch (Exception e) {
                    Logger.e("PullCloudConfig", "notify over error", e);
                }

                if (remove) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * 检查本地的参数版本是否需要更新
     */
    private boolean checkLocalParams(String verString) {
        // The query string is both appended to the base address and signed, so any parameter
        // change, such as a new app version or language, changes the signature compared below.
        String params = buildRequestParams();
        url = new StringBuilder();
        url.append("https://ws.cloudsdk.example/api/GetCloudMsgAdv").append(params);

        String nativeParam = NativeSigner.sign(params);
        String localParam = SdkPrefs.getString("local_params", "");

        Logger.d("PullCloudConfig", "local params " + localParam
                + " vs " + nativeParam);

        // Entered only when a version is known and is not newer than the stored one; then a
        // download happens only if the signature differs case-insensitively from the saved one,
        // and a null signature never triggers one.
        if (!TextUtils.isEmpty(verString) && !checkVersion(verString)) {
            // 版本号无更新，使用参数对比，判断是否需要更新
            if (nativeParam != null && !nativeParam.equalsIgnoreCase(localParam)) {
                pendingParams = nativeParam;
                return true;
            }

            return false;
        }

        // 未获取到版本号、版本号有更新，或者本地没有保存版本号
        pendingParams = nativeParam;
        // Here the version is empty, newer, or none is stored; the signature is saved at once,
        // before the download, and saved again by processConfig on success.
        SdkPrefs.putString("local_params", nativeParam);
        return true;
    }

    /**
     * Example: online "1.10" against stored "1.9" compares 10 > 9, records lastVersion and returns
     * true; an empty stored version also returns true and records the online one.
     */
    private boolean checkVersion(String onlineVerString) {
        if (TextUtils.isEmpty(onlineVerString)) {
            return true;
        }

        String localVersion = SdkPrefs.getString("local_version", "");
        if (TextUtils.isEmpty(localVersion)) {
            // 本地无版本，保存最新版本
            lastVersion = onlineVerString;
            return true;
        }

        Logger.d("PullCloudConfig", "version " + onlineVerString
                + " vs " + localVersion);

        int flag = compareVersion(onlineVerString, localVersion);
        if (flag > 0) {
            lastVersion = onlineVerString;
        }

        return (flag > 0);
    }

    private void saveLocalVersion(String version) {
        // A null or empty version leaves the stored one untouched.
        if (!TextUtils.isEmpty(version)) {
            SdkPrefs.putString("local_version", version);
        }
    }

    public void init() {
        // Must run after SdkEnv has a product, otherwise IllegalAccessError is thrown; spaces in
        // the app version become underscores.
        if (TextUtils.isEmpty(SdkEnv.getProduct())) {
            throw new IllegalAccessError("PullCloudConfig init error, the prodect is empty, please check...");
        }

        versionUrl = "https://ups.cloudsdk.example/" + SdkEnv.getProduct() + "/" + "getversions.php"
                + "?" + "v" + "=" + encodeParam(SdkPrefs.getAppVersion());

        initialized = true;
    }

    /**
     * Synchronized so the check-and-set of running cannot start two threads; returns true only
     * when a new thread was started.
     */
    public synchronized boolean requestUpdate() {
        versionRequested = true;

        if (!initialized) {
            return false;
        }

        if (running) {
            return false;
        }

        running = true;
        new Thread(this).start();

        return true;
    }

    /**
     * 获取请求参数
     */
    private String buildRequestParams() {
        StringBuilder sb = new StringBuilder();
        String language = SdkPrefs.getLanguage();
        if (TextUtils.isEmpty(language)) {
            // Fallback language is built as language, underscore, country from the device.
            language = DeviceUtils.getLanguage(SdkEnv.getContext()) + "_" + DeviceUtils.getCountry(SdkEnv.getContext());
        }
        sb.append("?lan=")
                .append(encodeParam(language))
                .append("&apkversion=")
                .append(encodeParam(SdkPrefs.getAppVersion()))
                .append("&channelid=")
                .append(encodeParam(SdkEnv.getChannelId()))
                .append("&osversion=")
                .append(encodeParam(Build.VERSION.RELEASE))
                .append("&mcc=")
                .append(encodeParam(String.valueOf(DeviceUtils.getMCC(SdkEnv.getContext()))));

        String phoneModel = Build.MODEL;
        if (!TextUtils.isEmpty(phoneModel)) {
            sb.append("&device=")
                    .append(phoneModel.replaceAll(" ", "_"));
        } else {
            // No Build.MODEL yields the literal value "null", the same text StringBuilder writes
            // for a null encodeParam result.
            sb.append("&device=null");
        }

        sb.append("&resolution=")
                .append(encodeParam(DeviceUtils.getDisplayStr(SdkEnv.getContext())))
                .append("&mem_size=")
                .append(DeviceUtils.formatMemorySize(DeviceUtils.getTotalMemory(SdkEnv.getContext())))
                .append("&pkg=")
                .append(encodeParam(SdkPrefs.getPackageName()))
                .append("&version=1")
                .append("&aid=")
                .append(encodeParam(DeviceUtils.getAndroidId(SdkEnv.getContext())))
                .append("&branch=")
                .append(encodeParam(DeviceUtils.getPhoneBrand()))
                .append("&mnc=")
                .append(encodeParam(String.valueOf(DeviceUtils.getMNC(SdkEnv.getContext()))))
                .append("&gaid=")
                .append(encodeParam(SdkPrefs.getGaid()))
                // 网络类型
                .append("&net=")
                .append(SdkEnv.isWifi(SdkEnv.getContext()) ? 1 : 2)
                // dpi
                .append("&dpi=")
                .append(encodeParam(DeviceUtils.getScreenDensity(SdkEnv.getContext())))
                // 推送版本号
                .append("&hunter_v=")
                .append(encodeParam(SdkPrefs.getHunterVersion()))
                // 附加信息
                .append("&append=")
                .append(encodeParam(SdkPrefs.getAppend()));

        // Strips any spaces left by values not passed through encodeParam, such as the formatted
        // memory size.
        return sb.toString().replaceAll(" ", "");
    }

    /**
     * Returns null for empty input, which append writes as "null"; otherwise spaces become
     * underscores, e.g. "a b" becomes "a_b".
     */
    private String encodeParam(String param) {
        if (TextUtils.isEmpty(param)) {
            return null;
        }

        // 简单处理 空格
        return param.replaceAll(" ", "_");
    }

    /**
     * Normally uses the app's private "deep_cloud_config" directory; if getDir throws, the same
     * location is assembled by hand, with the base directory chosen by API level.
     */
    public static String getCacheFilePath() {
        String path = "";

        try {
            path = SdkEnv.getContext().getDir("deep_cloud_config", 0).getAbsolutePath();
            path += File.separator + cacheFileName;
        } catch (Exception e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                path = "/data/user/0/";
            } else {
                path = "/data/data/";
            }

            path += (SdkPrefs.getPackageName() + "/app_deep_cloud_config/" + cacheFileName);
        }

        return path;
    }

    private int compareVersion(String versionA, String versionB) {
        if (versionA == null && versionB == null) {
            return 0;
        }

        if (versionA == null) {
            return -1;
        }

        if (versionB == null) {
            return 1;
        }

        // Example: "1.2.10" against "1.2.9" matches 1 and 2, then 10 > 9 returns 1; a non-numeric
        // part in the first string returns -1 at once, in the second returns 1.
        String[] arrA = versionA.split("\\.");
        String[] arrB = versionB.split("\\.");
        if (arrA == null && arrB == null) {
            return 0;
        }

        if (arrA == null) {
            return -1;
        }

        if (arrB == null) {
            return 1;
        }

        for (int index = 0; index < arrA.length && index < arrB.length; index++) {
            long partA;
            try {
                partA = Long.parseLong(arrA[index]);
            } catch (NumberFormatException e) {
                return -1;
            }

            long partB;
            try {
                partB = Long.parseLong(arrB[index]);
            } catch (NumberFormatException e) {
                return 1;
            }

            if (partA > partB) {
                return 1;
            }

            if (partA < partB) {
                return -1;
            }
        }

        // When every shared part is equal the longer string wins, so "1.2.0" is newer than "1.2".
        return (arrA.length - arrB.length);
    }

    /**
     * Null is ignored; the same listener may be added twice and is then notified once per entry.
     */
    public void addListener(ConfigListener callback) {
        if (callback == null) {
            return;
        }

        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    /**
     * Removes one entry for the listener, matched with equals.
     */
    public void removeListener(ConfigListener callback) {
        if (callback == null) {
            return;
        }

        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }
}
