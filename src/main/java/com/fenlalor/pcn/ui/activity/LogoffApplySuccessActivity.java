/*
 * Shows the confirmation after an account-cancellation request, with a prompt in which the waiting
 * period is coloured blue. Both the title bar's back button and the submit button close the
 * screen. No data is loaded in initData, and the MVP factories return null.
 */
package com.fenlalor.pcn.ui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;

public class LogoffApplySuccessActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public void initView() {
        mTitleBar.setOnTitleBarClickListener((view, action, extra) -> {
            // 1: left (back) button
            if (action == 1) {
                finish();
            }
        });

        // The period is supplied to the string resource as a format argument, so the same literal
        // can be searched for in the formatted text below.
        String promptText = this.getString(R.string.logoff_success_prompt, "7天");
        SpannableString spanStr = new SpannableString(promptText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0079FF"));
        // The span starts at the literal's first occurrence and covers its two characters. For
        // example, if the literal begins at index 10, indices 10 and 11 are coloured.
        // INCLUSIVE_EXCLUSIVE extends the colour to text inserted at the start but not at the end.
        // If the literal were absent, indexOf would return -1 and setSpan would throw.
        spanStr.setSpan(colorSpan, promptText.indexOf("7天"), promptText.indexOf("7天") + 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrompt.setText(spanStr);

        tvSubmit.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_logoff_apply_success;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
