/*
 * Names the SharedPreferences store and the keys that the config code uses. ConfigManager saves
 * the whole config JSON as one string under SP_CONFIG_INFO in the SP_CONFIG store. Its getters
 * then look up SP_CONFIG_PRIVACYPROTOCOL, SP_CONFIG_REGPROTOCOL and SP_CONFIG_ANTIFRAUD as keys
 * inside that parsed JSON, not as separate preference entries.
 */
package com.fenlalor.pcn.config;

/**
 * Fields declared in an interface are implicitly public static final, so any class can reference
 * these names without implementing it.
 */
public interface ConfigConstants {

    /**
     * SP Config
     */
    String SP_CONFIG = "config";


    /**
     * SP Config Key
     */
    String SP_CONFIG_ANDROIDCONTENT = "androidcontent";
    /**
     * Keys for the Android update content, download address and version number.
     */
    String SP_CONFIG_ANDROIDURL = "androidurl";
    String SP_CONFIG_ANDROIDVERSION = "androidversion";
    String SP_CONFIG_WXINVITETITLE = "wxinvitetitle";
    String SP_CONFIG_WXINVITEURL = "wxinviteurl";
    String SP_CONFIG_WXINVITEDES = "wxinvitedes";
    String SP_CONFIG_BRIGHTNESS = "brightness";
    String SP_CONFIG_STONEACTIVITY = "stoneactivity";
    String SP_CONFIG_MYPURSES = "mypurses";
    String SP_CONFIG_PKMAINMENU = "pkmainmenu";
    String SP_CONFIG_PKNEWSMENU = "pknewsmenu";
    String SP_CONFIG_PKPB2CVHIS = "pkpb2cvhis";
    String SP_CONFIG_PKANSWER = "pkanswer";
    String SP_CONFIG_PKSTONEINTR = "pkstoneintr";
    String SP_CONFIG_PKSTONEQUOTATABLE = "pkstonequotatable";
    String SP_CONFIG_PKSTONEDETAIL = "pkstonedetail";
    String SP_CONFIG_NEWSINTERVAL = "newsinterval";
    String SP_CONFIG_REGPROTOCOL = "regprotocol";

    /**
     * Read as a JSON key by ConfigManager.getPrivacyProtocol, so renaming the string breaks
     * lookups in config that has already been saved.
     */
    String SP_CONFIG_PRIVACYPROTOCOL = "privacyprotocol";
    String SP_CONFIG_USERCENTERMENU = "usercentermenu";
    String SP_CONFIG_LOGOFFURL = "logoffurl";
    String SP_CONFIG_MAINTOPLOGO = "maintoplogo";
    String SP_CONFIG_AUTHDESC = "authdesc";
    String SP_CONFIG_CUSTSITELOGO = "custsitelogo";
    String SP_CONFIG_MAINAPPNAME = "mainappname";
    String SP_CONFIG_PKAUTHCONTINUE = "pkauthcontinue";
    String SP_CONFIG_GET_CODE_URL = "get_code_url";

    /**
     * Key for start-up advertisement config.
     */
    String SP_CONFIG_STARTAD = "startad";

    String SP_CONFIG_MYEDITINFO = "myeditinfo";
    /**
     * CAS 协议路径
     */
    String SP_CONFIG_CAS_PROTOCOL_URL = "hhlcasprotocol";

    /**
    * 指纹协议
     */
    String SP_CONFIG_TOUCHIDPROTOCOL ="touchidprotocol";
    /**
    *防欺诈协议链接
     */
    String SP_CONFIG_ANTIFRAUD = "antifraud";

    /**
     * 是否使用支付宝
     */
    String SP_CONFIG_ALIPAYISUSE = "alipayisuse";

    /**
     * 更新时间
     */
    String SP_CONFIG_UPDATETIME="updatetime";
    /**
     * 隐私协议是否弹窗
     */
    String SP_FULL_SCREEN_PROTOCOL = "fullscreenprotocol";
    /**
     * 隐私协议修改时间
     */
    String SP_FULL_SCREEN_PROTOCOL_UPDATE = "fullscreenprotocolupdate";

    /**
     * These two are not prefixed with SP_CONFIG_ like most of the others, though they sit in the
     * same interface.
     */
    String SP_IS_START_LOGO = "isstartlogo";
    /**
     * Preference key holding the full config JSON string; changing it leaves any previously saved
     * config unreachable.
     */
    String SP_CONFIG_INFO = "spconfiginfo";
}
