/*
 * Wraps the payment-safety check response: a single integer issafe under data, where data stays
 * null unless assigned.
 */
package com.fenlalor.pcn.entity;

/**
 * 支付安全检测的返回，data.issafe 为 0 表示不安全。
 */
public class VerifyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int issafe;

        public int getIssafe() {
            return issafe;
        }
    }
}
