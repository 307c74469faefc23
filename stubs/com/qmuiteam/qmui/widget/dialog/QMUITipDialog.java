// Stand-in for QMUI Android 1.x (not served by Maven): only the members PCN calls.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small dark box with an icon (a spinner for ICON_TYPE_LOADING) above the tip text. */
public class QMUITipDialog extends Dialog {
    /**
     * Builds a dark rounded box holding an optional spinner and the tip text. Only
     * ICON_TYPE_LOADING adds an icon in this stub, while QMUI also draws success, fail and info
     * icons for its other icon types.
     */
    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xC0000000);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            if (mIconType == ICON_TYPE_LOADING) {
                box.addView(new ProgressBar(mContext));
            }
            if (mTipWord != null) {
                TextView tip = new TextView(mContext);
                tip.setTextColor(Color.WHITE);
                tip.setText(mTipWord);
                box.addView(tip);
            }
            dialog.setContentView(box);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
