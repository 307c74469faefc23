/*
 * Keeps a static balance that initUV sets and each updateUV raises by the given amount. getUV
 * returns the larger of that balance and the one passed in: set to 100, updated by 20, then
 * queried with 110, it returns 120. All state is static, so the instance from getInstance carries
 * nothing of its own.
 */
package com.fenlalor.pcn.utils;

public class RechargeDelayUtils {
    private static double uv_blance;
    private static double uv_amount;
    private static boolean isRechargeSuccess;


    private static class Single {
        private static final RechargeDelayUtils INSTANCE = new RechargeDelayUtils();
    }

    public static final RechargeDelayUtils getInstance() {
        return Single.INSTANCE;
    }


    public static void initUV(double despositBalance) {
        uv_blance = despositBalance;
    }

    public static void updateUV(double uv) {
        uv_amount = uv;
        uv_blance += uv_amount;
    }

    public static double getUV(double currentBalance) {
       return uv_blance > currentBalance ? uv_blance : currentBalance;
    }
}
