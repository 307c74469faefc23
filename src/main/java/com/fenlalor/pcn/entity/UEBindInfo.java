/*
 * Holds the binding status and has no setters. A missing status stays 0, which matches the
 * not-enabled value.
 */
package com.fenlalor.pcn.entity;

/**
 * 免密支付开通状态：status 0 未开通，1 已开通，nodecode 为绑定的账号。
 */
public class UEBindInfo {

    private int status;
    private String nodecode;

    public int getStatus() {
        return status;
    }

    public String getNodecode() {
        return nodecode;
    }
}
