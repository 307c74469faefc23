/*
 * Holds a payment reply as two plain Strings, orderno and orderpcn, so any structure inside
 * orderpcn must be parsed by the caller.
 */
package com.fenlalor.pcn.entity;

/**
 *  orderno : PayResult
 *  orderpcn : {"code":1,"msg":"付款成功"}
 *
 */
public class PayResult {

    private String orderno;
    private String orderpcn;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrderpcn() {
        return orderpcn;
    }

    public void setOrderpcn(String orderpcn) {
        this.orderpcn = orderpcn;
    }
}
