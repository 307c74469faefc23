/*
 * Builds a centred tip popup entirely in code: a white, rounded, vertical box holding a message
 * line and a confirm text that dismisses the popup. The whole view tree is made in initAttributes,
 * and setContent writes into the message view created there. So setContent must come after that
 * step has run; before it, the field is still null.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 居中提示弹窗：一段提示文字和一个"确定"按钮，点击确定关闭。
 */
public class TipsPopWindow extends BasePopup {

    private TextView mTvContent;

    public TipsPopWindow(Context context) {
        super(context);
    }

    @Override
    protected void initAttributes() {
        // One dp in whole pixels, truncated by the cast: a density of 3.0 gives 3, so the padding
        // below comes to 72, 72, 72 and 24 px.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(24 * dp, 24 * dp, 24 * dp, 8 * dp);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        root.setMinimumWidth(280 * dp);

        mTvContent = new TextView(mContext);
        mTvContent.setTextColor(Color.parseColor("#333333"));
        mTvContent.setTextSize(16);
        mTvContent.setGravity(Gravity.CENTER);
        root.addView(mTvContent);

        TextView confirm = new TextView(mContext);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#0079FF"));
        confirm.setTextSize(16);
        confirm.setPadding(0, 16 * dp, 0, 8 * dp);
        confirm.setOnClickListener(v -> dismiss());
        root.addView(confirm);
        setContentView(root);
    }

    @Override
    protected void initViews(View view) {
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }
}
