// Stand-in for the HR pay SDK (com.pay.hrsdk, not served): its bank name table (no banks, no cards).
package com.pay.hrsdk.bank;

public class BankNames {
    public static final String[] NAMES = {};
}
