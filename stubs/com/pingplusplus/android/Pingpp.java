// Stand-in for the Ping++ Android SDK (not served by Maven): only the members PCN calls.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * No payment channel here. createPayment starts nothing and answers "unpaid": the activity's
 * onActivityResult gets REQUEST_CODE_PAYMENT, RESULT_OK and pay_result "fail", as the SDK
 * reports a failed payment.
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;

    public static void createPayment(Activity activity, String charge) {
        Intent data = new Intent()
                .putExtra("pay_result", "fail")
                .putExtra("error_msg", "no_payment_channel")
                .putExtra("extra_msg", "本机没有可用的支付渠道");
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
