/*
 * Carries one int language code, set by the constructor, for a language switch.
 */
package com.fenlalor.pcn.language;

/**
 * 切换语言的监听事件
 * */

public class OnChangeLanguageEvent {

    public int languageType;

    public OnChangeLanguageEvent(int languageType){
        this.languageType = languageType;
    }

}
