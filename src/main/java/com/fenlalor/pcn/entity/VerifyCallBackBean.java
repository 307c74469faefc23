/*
 * Carries a payment-password check response as an integer result, a message and optional lock
 * data. The remaining lock hours and minutes are strings, so callers must parse them before doing
 * arithmetic.
 */
package com.fenlalor.pcn.entity;

/**
 * 支付密码校验的返回：result（201 密码太弱，-3 锁定，-4 免密错误），锁定时 data 带剩余时间。
 */
public class VerifyCallBackBean {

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
        private String hourlock;
        private String minutelock;

        public String getHourlock() {
            return hourlock;
        }

        public String getMinutelock() {
            return minutelock;
        }
    }
}
