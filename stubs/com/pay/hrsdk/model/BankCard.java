// Stand-in for the HR pay SDK (com.pay.hrsdk, not served): a bound card as its screens read it.
package com.pay.hrsdk.model;

import java.io.Serializable;

public class BankCard implements Serializable {
    private String cardNo;
    private String cardLabel;
    private String bankIndex;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public String getBankIndex() {
        return bankIndex;
    }
}
