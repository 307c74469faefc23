/*
 * Holds the reply about which security switches are on. Each flag is an int, not a boolean, so an
 * absent flag stays 0, which is not the enabled value 1. getData() is null when data was absent.
 */
package com.fenlalor.pcn.entity;

/**
 * 安全验证开关状态：1 表示已开启指纹支付 / 指纹登录。
 */
public class FingerprintOpenStatus {

    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int ischeckpaybyfingerprint;
        private int isloginbyfingerprint;

        public int getIscheckpaybyfingerprint() {
            return ischeckpaybyfingerprint;
        }

        public int getIsloginbyfingerprint() {
            return isloginbyfingerprint;
        }
    }
}
