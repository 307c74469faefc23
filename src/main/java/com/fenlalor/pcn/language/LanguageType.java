/*
 * Int codes for the language setting: 0 follows the system, 1 English, 2 Simplified Chinese, 3
 * Traditional Chinese.
 */
package com.fenlalor.pcn.language;

public class LanguageType {
    /**跟随系统设置**/
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    /**英文**/
    public static final int LANGUAGE_EN = 1;
    /**中文简体**/
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    /**中文繁体*/
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 3;
}
