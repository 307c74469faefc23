/*
 * Shows a full-screen popup whose content the caller supplies. It closes on a tap or after three
 * seconds. Every close, whichever way it happens, is reported to the callback given at
 * construction.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用户协议页的引导动画弹窗，内容布局由调用方 setContentView 指定。
 * 点击任意处或 3 秒后关闭，关闭时回调 popDismiss()。
 */
public class UserAgreementAnimPop extends BasePopup {

    private static final long AUTO_DISMISS_MS = 3000;
    private final UserAgreementAnimPopCallBack mCallBack;

    public UserAgreementAnimPop(Context context, UserAgreementAnimPopCallBack callBack) {
        super(context);
        mCallBack = callBack;
    }

    @Override
    protected void initAttributes() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusAndOutsideEnable(false);
    }

    @Override
    protected void initViews(View view) {
        view.setOnClickListener(v -> dismiss());
        // The timer still runs after a tap has already closed the popup, so the isShowing check
        // stops it from dismissing a second time.
        view.postDelayed(() -> {
            if (isShowing()) {
                dismiss();
            }
        }, AUTO_DISMISS_MS);
    }

    @Override
    public void onDismiss() {
        // A null callback is allowed; the close then goes unreported.
        if (mCallBack != null) {
            mCallBack.popDismiss();
        }
    }

    public interface UserAgreementAnimPopCallBack {
        void popDismiss();
    }
}
