/*
 * Singleton that keeps the app's config as one JSON string in SharedPreferences (via SPUtils) and
 * returns typed values from it. saveConfigJson writes the string. Each getter first drops the
 * cached JSONObject, so getConfigJsonObject reparses the stored string on every read and a new
 * save is seen by the next get. When nothing is stored, the JSON is malformed, the key is missing
 * or the type doesn't fit, the stack trace is printed and the getter returns "", false or 0.
 */
package com.fenlalor.pcn.config;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    private JSONObject mConfigJsonObject;

    private ConfigManager() {
    }

    /**
     * Holder idiom: the instance is built when Inner is first loaded by getInstance, and class
     * initialization runs only once.
     */
    private static class Inner {
        private static final ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return Inner.instance;
    }

    /**
     * 保存配置信息字符串
     *
     * @param configJson 配置信息 JSON 字符串
     */
    public void saveConfigJson(String configJson) {
        SPUtils.getInstance(ConfigConstants.SP_CONFIG).put(ConfigConstants.SP_CONFIG_INFO, configJson);
    }

    private JSONObject getConfigJsonObject() {
        // With nothing saved the default "" makes the JSONObject constructor throw, so the cache
        // stays null and null is returned.
        String configJson = SPUtils.getInstance(ConfigConstants.SP_CONFIG).getString(ConfigConstants.SP_CONFIG_INFO, "");
        try {
            if (mConfigJsonObject == null) {
                mConfigJsonObject = new JSONObject(configJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mConfigJsonObject;
    }

    public String getStringValue(String key) {
        // Clearing the cache forces a reparse from storage; the second getConfigJsonObject call
        // below then reuses the object this call built.
        mConfigJsonObject = null;
        if (getConfigJsonObject() != null) {
            try {
                return getConfigJsonObject().getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public boolean getBooleanValue(String key) {
        mConfigJsonObject = null;
        if (getConfigJsonObject() != null) {
            try {
                return getConfigJsonObject().getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public int getIntValue(String key) {
        mConfigJsonObject = null;
        if (getConfigJsonObject() != null) {
            try {
                return getConfigJsonObject().getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void clearConfig() {
        // Clears every entry in the SP_CONFIG store, not only the config JSON; true asks SPUtils
        // to commit synchronously.
        SPUtils.getInstance(ConfigConstants.SP_CONFIG).clear(true);
    }

    /**
     * 获取隐私协议相关信息
     */
    public String getPrivacyProtocol(){
        return getStringValue(ConfigConstants.SP_CONFIG_PRIVACYPROTOCOL);
    }

    /**
     * 获取注册协议
     */
    public String getRegProtocol(){
        return getStringValue(ConfigConstants.SP_CONFIG_REGPROTOCOL);
    }

    /**
     * 获取防欺诈协议
     */
    public String getAntiFraudProtocol(){
        return getStringValue(ConfigConstants.SP_CONFIG_ANTIFRAUD);
    }
}
