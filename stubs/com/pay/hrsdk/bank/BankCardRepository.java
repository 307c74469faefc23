// Stand-in for the HR pay SDK (com.pay.hrsdk, not served): no card is ever bound here.
package com.pay.hrsdk.bank;

import java.util.ArrayList;

public class BankCardRepository {
    public static ArrayList getBankCards() {
        return new ArrayList();
    }
}
