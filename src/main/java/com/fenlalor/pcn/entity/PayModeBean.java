/*
 * A read-only payment request sent by a web page. Every amount in DataBean is a string, so values
 * are shown as received and must be parsed before any calculation.
 */
package com.fenlalor.pcn.entity;

/**
 * 网页发起支付时传来的支付方式：keyType 决定弹窗样式，data 为要显示的金额信息。
 */
public class PayModeBean {

    private int keyType;
    private DataBean data;

    public int getKeyType() {
        return keyType;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the main amount and unit, the purse image and balance, a discount text, the total, and
     * a second amount with its own unit. getData() is null when the page sent no data.
     */
    public static class DataBean {
        private String amount;
        private String unit;
        private String purseImage;
        private String purseBalance;
        private String discountStr;
        private String totalAmount;
        private String otherAmount;
        private String otherUnit;

        public String getAmount() {
            return amount;
        }

        public String getUnit() {
            return unit;
        }

        public String getPurseImage() {
            return purseImage;
        }

        public String getPurseBalance() {
            return purseBalance;
        }

        public String getDiscountStr() {
            return discountStr;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getOtherAmount() {
            return otherAmount;
        }

        public String getOtherUnit() {
            return otherUnit;
        }
    }
}
