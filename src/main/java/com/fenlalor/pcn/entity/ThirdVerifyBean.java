/*
 * Holds the reply to a third-party app check; both fields are null when the reply left them out.
 */
package com.fenlalor.pcn.entity;

/**
 * 第三方应用校验的返回：商户名和商户图标。
 */
public class ThirdVerifyBean {

    private String storename;
    private String logo;

    public String getStorename() {
        return storename;
    }

    public String getLogo() {
        return logo;
    }
}
