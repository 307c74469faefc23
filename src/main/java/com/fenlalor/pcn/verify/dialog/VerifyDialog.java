/*
 * Builds a non-cancelable waiting dialog entirely in code. It is a white rounded card with a
 * SecurityView on top and a status line below. The window's own background is made transparent, so
 * only the card's rounded shape shows. Dismissing is the only way to close it, and the dismiss
 * listener stops the SecurityView animation at that point.
 */
package com.fenlalor.pcn.verify.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlalor.pcn.verify.view.SecurityView;

/**
 * 安全检测中的等待框：扫描动画加提示文字，不可取消，由检测流程关闭。
 */
public class VerifyDialog extends Dialog {

    private final SecurityView mSecurityView;

    public VerifyDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 24dp in pixels; at density 2.0 it is 48px. Half of it spaces the tip text below
        // the animation.
        int pad = (int) (24 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);
        mSecurityView = new SecurityView(context);
        root.addView(mSecurityView);
        TextView tip = new TextView(context);
        tip.setText("安全检测中...");
        tip.setTextColor(Color.parseColor("#333333"));
        tip.setPadding(0, pad / 2, 0, 0);
        root.addView(tip);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Both the back key and outside taps are blocked, so the owner of the dialog must call
        // dismiss when the check ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(d -> mSecurityView.stopAnim());
    }
}
