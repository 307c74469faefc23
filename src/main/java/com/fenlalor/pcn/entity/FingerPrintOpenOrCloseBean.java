/*
 * Holds the reply to a fingerprint on/off request and has no setters. getData() is null when the
 * response had no data, so check it before reading the key or lock fields.
 */
package com.fenlalor.pcn.entity;

/**
 * 开启/关闭指纹（人脸）验证的返回：result、message，data 里带私钥或锁定时间。
 */
public class FingerPrintOpenOrCloseBean {

    private int result;
    private String message;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String privatekey;
        /**
         * The lock hours and minutes are strings, so callers must parse them before doing any
         * arithmetic with them.
         */
        private String hourlock;
        private String minutelock;

        public String getPrivatekey() {
            return privatekey;
        }

        public String getHourlock() {
            return hourlock;
        }

        public String getMinutelock() {
            return minutelock;
        }
    }
}
