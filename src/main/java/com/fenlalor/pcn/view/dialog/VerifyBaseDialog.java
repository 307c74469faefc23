/*
 * Base for plain dialogs: on first creation it sets a subclass layout, sizes the window to 80% of
 * the screen width with a transparent background, and then calls initParams followed by initView.
 * Subclasses supply the three hooks.
 */
package com.fenlalor.pcn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

/**
 * 校验类对话框基类：首次显示时加载 setLayoutId() 的布局，再依次调用 initParams()、initView()。
 * 宽度为屏宽的 80%，背景透明（圆角由布局自己画）。
 */
public abstract class VerifyBaseDialog extends Dialog {

    public VerifyBaseDialog(@NonNull Context context) {
        super(context);
    }

    public abstract int setLayoutId();

    public abstract void initParams();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before content is set, so this call stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setLayoutId());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window sizing comes after the content is set. On a 1080 px screen the dialog is 864
            // px wide, and its height wraps the content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Both hooks run after setContentView, so they can look up views from the layout.
        // initParams always runs before initView.
        initParams();
        initView();
    }

    protected int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, unlike a plain cast. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
