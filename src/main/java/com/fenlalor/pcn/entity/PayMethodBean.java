/*
 * A read-only payment method option. typeid is an int that defaults to 0 when absent, and typename
 * is the method's name.
 */
package com.fenlalor.pcn.entity;

/**
 * 第三方支付可用的支付方式。
 */
public class PayMethodBean {

    private int typeid;
    private String typename;

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }
}
