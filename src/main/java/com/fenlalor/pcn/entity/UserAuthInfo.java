/*
 * Holds a real-name verification result as a status code plus name, ID card number and expiry
 * date, all read-only since the class has getters and no setters.
 */
package com.fenlalor.pcn.entity;

/**
 * 实名认证信息。
 */
public class UserAuthInfo {

    private int status;
    private String realname;
    private String idcard;
    private String expiredate;

    public int getStatus() {
        return status;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getExpiredate() {
        return expiredate;
    }
}
