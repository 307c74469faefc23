/*
 * Holds the reply to creating a third-party payment order and has no setters. getData() may be
 * null, so check it before reading the order or lock fields.
 */
package com.fenlalor.pcn.entity;

/**
 * 第三方支付下单的返回：成功时 data 带订单号，锁定时带剩余时间。
 */
public class ThridPartyPayBean {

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
        /**
         * orderno and orderpcn are two separate order identifiers, both strings. hourlock and
         * minutelock are strings too and must be parsed before use.
         */
        private String orderno;
        private String orderpcn;
        private String hourlock;
        private String minutelock;

        public String getOrderno() {
            return orderno;
        }

        public String getOrderpcn() {
            return orderpcn;
        }

        public String getHourlock() {
            return hourlock;
        }

        public String getMinutelock() {
            return minutelock;
        }
    }
}
