/*
 * Stores the chosen language type in shared preferences and turns it into a Locale for resources
 * and for web page parameters. init must run before any other call, since getInstance returns the
 * static instance, which is null before then, and attachBaseContext would throw
 * NullPointerException. updateLanguage saves the type, updates the application resources and posts
 * an OnChangeLanguageEvent for open screens, while attachBaseContext applies the saved locale to
 * each new context.
 */
package com.fenlalor.pcn.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.fenlalor.pcn.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 多语言：保存所选语言(LanguageType), 为界面换上对应的 Locale
 */
public class MultiLanguageUtil {

    private static final String SAVE_LANGUAGE = "save_language";
    private static MultiLanguageUtil instance;
    private final Context context;

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    /** 在 Application.onCreate 中调用 */
    public static void init(Context context) {
        // Keeps the application context so that the static instance does not hold an activity.
        instance = new MultiLanguageUtil(context.getApplicationContext());
    }

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    /** 给界面的 Context 换上所选语言 */
    public static Context attachBaseContext(Context base) {
        // Copies the configuration so that the base context's own configuration is left unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getInstance().getLanguageLocale());
        return base.createConfigurationContext(config);
    }

    public int getLanguageType() {
        return CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }

    public void updateLanguage(int languageType) {
        // Saved before the locale is computed, because getLanguageLocale reads the stored type
        // back from preferences.
        CommSharedUtil.getInstance(context).putInt(SAVE_LANGUAGE, languageType);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(getLanguageLocale());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        EventBus.getDefault().post(new OnChangeLanguageEvent(languageType));
    }

    /** 网页的 lang 参数：en、zh-CN、zh-TW */
    public String getParams() {
        Locale locale = getLanguageLocale();
        // Any non-Chinese locale, including a followed system locale such as French, maps to en.
        if (!"zh".equals(locale.getLanguage())) {
            return "en";
        }
        // Traditional when the region is TW, HK or MO or the script is Hant;
        // Locale.TRADITIONAL_CHINESE (zh_TW) gives zh-TW, while zh_SG and
        // Locale.SIMPLIFIED_CHINESE give zh-CN.
        return "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry())
                || "Hant".equals(locale.getScript()) ? "zh-TW" : "zh-CN";
    }

    public String getLanguageName(Activity activity) {
        String params = getParams();
        if ("en".equals(params)) {
            return activity.getString(R.string.about_language_en);
        }
        return activity.getString("zh-TW".equals(params) ? R.string.about_language_cht : R.string.about_language_chs);
    }

    private Locale getLanguageLocale() {
        switch (getLanguageType()) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            default:
                // LANGUAGE_FOLLOW_SYSTEM and any unrecognised stored value fall back to the system
                // locale, read from Resources.getSystem so the app's own overridden configuration
                // is not echoed back.
                return Resources.getSystem().getConfiguration().locale;
        }
    }
}
