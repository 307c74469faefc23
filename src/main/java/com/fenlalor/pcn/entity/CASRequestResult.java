package com.fenlalor.pcn.entity;

/**
 * Holds apipath, authurl and token. CASAuthInfo and CASUserInfo inherit these fields and add
 * nothing.
 */
public class CASRequestResult {

    private String apipath;
    private String authurl;
    private String token;

    public String getApipath() {
        return apipath;
    }

    public void setApipath(String apipath) {
        this.apipath = apipath;
    }

    public String getAuthurl() {
        return authurl;
    }

    public void setAuthurl(String authurl) {
        this.authurl = authurl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
