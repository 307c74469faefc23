package com.fenlalor.pcn.entity;

/**
 * 本月可领取的 CV 与 DOS。status / dosstatus：1 不可领取，2 未领取，3 已领取，4 已失效；
 * isopendos 为 1 表示已开通 DOS 网络，未开通时打开 opendosurl。
 */
public class PbToPurseBean {

    private String amount;
    private int status;
    private String dos;
    private int dosstatus;
    private int isopendos;
    private String opendosurl;

    public String getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getDos() {
        return dos;
    }

    public int getDosstatus() {
        return dosstatus;
    }

    public int getIsopendos() {
        return isopendos;
    }

    public String getOpendosurl() {
        return opendosurl;
    }
}
