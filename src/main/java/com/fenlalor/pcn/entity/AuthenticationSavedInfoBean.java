/*
 * Holds the real-name verification state. The getters box the primitive doubles, so getPrice and
 * getCv never return null.
 */
package com.fenlalor.pcn.entity;

/**
 * 实名认证状态：status 为认证状态，price 为认证费用，cv 为可用于支付的 CV 余额。
 */
public class AuthenticationSavedInfoBean {

    private int status;
    private double price;
    private double cv;

    public int getStatus() {
        return status;
    }

    public Double getPrice() {
        return price;
    }

    public Double getCv() {
        return cv;
    }
}
