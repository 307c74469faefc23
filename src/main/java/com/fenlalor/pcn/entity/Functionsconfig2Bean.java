/*
 * Holds one function entry from the menu config, plus a local red-dot flag. A parser fills the
 * entry through the setters or directly into the fields; screens then read the names, logo and url
 * and toggle pushMsg.
 */
package com.fenlalor.pcn.entity;

/**
 * 功能入口配置（pkmainmenu / pknewsmenu 等），由 fastjson 按 setter 或 Gson 按字段解析。
 */
public class Functionsconfig2Bean {

    private String funName;
    private String chName;
    private String subname;
    private String logo;
    private String url;
    /**
     * display, valid and errMsg have setters for parsing but no getters, so this class never
     * exposes them once they are set.
     */
    private boolean display;
    private boolean valid;
    private String errMsg;
    /** 是否显示红点，本地状态 */
    private boolean pushMsg;

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public boolean isPushMsg() {
        return pushMsg;
    }

    /**
     * pushMsg starts as false on a freshly parsed entry unless the JSON itself carries that key,
     * and it changes only through this setter.
     */
    public void setPushMsg(boolean pushMsg) {
        this.pushMsg = pushMsg;
    }
}
