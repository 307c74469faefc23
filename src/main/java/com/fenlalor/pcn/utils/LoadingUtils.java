package com.fenlalor.pcn.utils;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class LoadingUtils {

    /**
     * Only the most recently created dialog is held.
     */
    private static QMUITipDialog loadingDialog;

    /**
     * 展示加载动画
     *
     * @param context
     */
    public static void showLoading(Context context) {
        // Each call dismisses any dialog still showing before creating a new one, so hideLoading
        // dismisses the only one on screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        loadingDialog.show();
    }

    /**
     * 隐藏加载动画
     */
    public static void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
