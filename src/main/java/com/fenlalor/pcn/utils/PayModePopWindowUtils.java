/*
 * Shows a bottom pop-up payment keyboard chosen from a PayModeBean and relays its outcome to the
 * caller's listener. The constructor stores its arguments and shows the window right away, so
 * creating an instance is enough to display it. A key type of 4 opens the password-check window.
 * Any other type, or a null bean, goes to the simple payment window, whose content depends on the
 * key type. Both windows forward cancel, finished password entry and fingerprint success to
 * PayEnterPassWordListener. They are dismissed here after the last two, but not after cancel.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.PayModeBean;
import com.lorbeto.numberkeyboard.popWindow.AuthPayPopWindow;
import com.lorbeto.numberkeyboard.popWindow.BasePayPop;
import com.lorbeto.numberkeyboard.popWindow.SimplePayPopWindow;

public class PayModePopWindowUtils {
    /**
     * These are the key type codes compared with PayModeBean.getKeyType(). Codes 0 to 3 decide how
     * showSimplePayPopWindow fills the window, and 4 selects showAuthPayPopWindow.
     */
    private final int PAY_MODE_SINGLE_NO_DISCOUNT = 0;        // 0:单列，无优惠
    private final int PAY_MODE_SINGLE_DISCOUNT = 1;           // 1:单列，有优惠
    private final int PAY_MODE_MULTIPLE_NO_DISCOUNT = 2;      // 2:多列，无优惠
    private final int PAY_MODE_MULTIPLE_DISCOUNT = 3;         // 3:多列，有优惠
    private final int AUTHENTICATION = 4;                     // 4:验证支付密码

    private Context mContext;
    private View rootView;
    private PayModeBean mPayModeBean;
    private PayEnterPassWordListener mPayEnterPassWordListener;

    /**
     * Receives the window's outcome; for password input and fingerprint success, the caller is
     * notified before the window is dismissed.
     */
    public interface PayEnterPassWordListener {
        void onCancel();

        void onInputFinished(String enterPassWord);

        void fingerprintOnSuccess();

    }

    public PayModePopWindowUtils(Context mContext, PayModeBean payModeBean, View rootView, PayEnterPassWordListener payEnterPassWordListener) {
        this.mContext = mContext;
        this.mPayModeBean = payModeBean;
        this.rootView = rootView;
        this.mPayEnterPassWordListener = payEnterPassWordListener;
        initView();
    }

    private void initView() {
        // A null bean fails this check and goes to the simple window, which reports it with a
        // toast instead of showing anything.
        if (mPayModeBean != null && mPayModeBean.getKeyType() == AUTHENTICATION) {
            showAuthPayPopWindow();
        } else {
            showSimplePayPopWindow();

        }
    }

    private void showAuthPayPopWindow() {
        /*验证密码*/
        AuthPayPopWindow popWindow = new AuthPayPopWindow(mContext);
        // Whether the fingerprint option appears follows the app-wide state from AppDataUtils.
        popWindow.isOpenFingerprint(AppDataUtils.getFingerPrintState());
        popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // The listener is attached after showAtLocation. Cancel only notifies the caller and does
        // not dismiss the window here.
        popWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
            @Override
            public void onCancel() {
                mPayEnterPassWordListener.onCancel();
            }

            @Override
            public void onInputFinished(String password) {
                mPayEnterPassWordListener.onInputFinished(password);
                popWindow.dismiss();
            }

            @Override
            public void fingerprintOnSuccess() {
                mPayEnterPassWordListener.fingerprintOnSuccess();
                popWindow.dismiss();
            }
        });

    }

    private void showSimplePayPopWindow() {
        // With a null bean, no window is shown and the listener is never called.
        if (mPayModeBean == null) {
            ToastUtils.showShort("数据出错");
            return;
        }
        SimplePayPopWindow popWindow = new SimplePayPopWindow(mContext);
        popWindow.isOpenFingerprint(AppDataUtils.getFingerPrintState());
        int keyType = mPayModeBean.getKeyType();
        PayModeBean.DataBean data = mPayModeBean.getData();
        String amount = data.getAmount();                // 金额
        // Appending "" turns a null getter result into the text "null" instead of throwing. amount
        // gets no such conversion.
        String unit = data.getUnit() + "";               // 单位
        String purseImage = data.getPurseImage() + "";   // icon 图片
        String purseBalance = data.getPurseBalance() + "";  // 余额
        String discountStr = data.getDiscountStr() + "";    // 抵扣额度
        String totalAmount = data.getTotalAmount() + "";    // 实付金额
        String otherUnit = data.getOtherUnit() + "";
        // otherAmount stays 0.0 for the single-column modes. Only the two multi-column modes parse
        // it from the bean.
        Double otherAmount = 0.00;  // 其他单位币金额
        if (keyType == PAY_MODE_MULTIPLE_NO_DISCOUNT || keyType == PAY_MODE_MULTIPLE_DISCOUNT) {
            otherAmount = Double.valueOf(data.getOtherAmount());
            otherUnit = data.getOtherUnit() + "";
        }

        // This sets the default pay value; for example, amount "10" with unit "U" shows "10U". The
        // multi-column cases may replace it.
        popWindow.setTvPayValue(amount + unit);

        // The single-column modes show the wallet type, icon and balance, and only mode 1 adds the
        // deduction and the amount actually paid. The multi-column modes append the second
        // currency only when its amount is above zero: otherAmount 2.0 with otherUnit "V" gives
        // "10U+2.0V". Mode 3 also shows the deduction. An unknown key type keeps only the default
        // pay value.
        switch (keyType) {
            case PAY_MODE_SINGLE_NO_DISCOUNT:
                popWindow.setTvPayType(unit);
                popWindow.setPayTypeImageUrl(purseImage);
                popWindow.setTvBalance(purseBalance);
                break;
            case PAY_MODE_SINGLE_DISCOUNT:
                popWindow.setTvPayType(unit);
                popWindow.setPayTypeImageUrl(purseImage);
                popWindow.setTvBalance(purseBalance);
                popWindow.setTvDeduction(discountStr);
                popWindow.setTvAmount(totalAmount + unit);
                break;
            case PAY_MODE_MULTIPLE_NO_DISCOUNT:
                if (otherAmount > 0) {
                    popWindow.setTvPayValue(amount + unit + "+" + otherAmount + otherUnit);
                }

                break;
            case PAY_MODE_MULTIPLE_DISCOUNT:
                if (otherAmount > 0) {
                    popWindow.setTvPayValue(amount + unit + "+" + otherAmount + otherUnit);
                }
                popWindow.setTvDeduction(discountStr);
                break;

        }

        popWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Uses the same relay as the password window: cancel only notifies, while input and
        // fingerprint success notify and then dismiss.
        popWindow.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
            @Override
            public void onCancel() {
                mPayEnterPassWordListener.onCancel();
            }

            @Override
            public void onInputFinished(String password) {
                mPayEnterPassWordListener.onInputFinished(password);
                popWindow.dismiss();
            }

            @Override
            public void fingerprintOnSuccess() {
                mPayEnterPassWordListener.fingerprintOnSuccess();
                popWindow.dismiss();
            }
        });
    }
}
