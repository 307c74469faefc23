/*
 * Shows the free-registration notice with an HTML-styled body, a link to the anti-fraud protocol,
 * and a confirm button that stays locked during a countdown. convertView fills the views and posts
 * myRunnale. That runnable ticks once a second on mHandler and updates the button label until time
 * reaches zero, then enables the button with a dismiss listener. The runnable and convertView
 * share time and mTvConfirm, so convertView must run before the first tick.
 */
package com.fenlalor.pcn.view.dialog;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.ui.activity.CommonWebActivity;

/**
 * 免费注册提醒弹框
 */
public class FreeRegisterDialog extends BaseDialog {
    private TextView mTvConfirm;
    private Handler mHandler = new Handler();
    /**
     * Seconds left on the countdown; it is decremented before each label update.
     */
    private int time = 10;

    /**
     * Re-posts itself every 1000 ms while time stays above zero. convertView posts it with no
     * delay, so the first run drops time from 10 to 9 at once. The labels therefore go 10s, 9s, …
     * 1s, and the plain text appears after about nine seconds.
     */
    private Runnable myRunnale = new Runnable() {
        @Override
        public void run() {
            time--;
            if (time > 0) {
                mHandler.postDelayed(myRunnale, 1000);
                mTvConfirm.setText(getString(R.string.register_free_read_finish) + "(" + time + "s)");
            } else {
                // Final tick: the suffix is dropped, the button takes the theme colour and becomes
                // able to close the dialog.
                mTvConfirm.setText(getString(R.string.register_free_read_finish));
                mTvConfirm.setClickable(true);
                mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.app_them_color));
                mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears any pending tick before dismissing.
                        mHandler.removeCallbacks(myRunnale);
                        dismiss();
                    }
                });
            }
        }
    };

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_free_register;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        TextView mTvContent = holder.getView(R.id.tv_content);
        //免费注册须知内容
        String content = "PCN是样例集团一款致力于导航专业门户及APP，" +
                "<font color=\"#ff3b30\">您在注册/签到/使用APP过程中完全免费</font>，不需要缴纳任何费用。<br>" +
                "如您在使用APP中，有他人向您收取费用，请您仔细辨别，勿轻信他人，谨防被骗。<br>" +
                "在APP中，有部分或某些应用是入驻在APP内的第三方商家、合作方（如：广告商广告、第三方服务公司/外包服务、第三方引流商家），" +
                "<font color=\"#ff3b30\">相关服务和责任将由第三方承担</font>，请您务必了解清晰后，保护好自己的资金安全，由我们自己做起。";
        // Html.fromHtml turns the font tags into red spans and the br tags into line breaks.
        mTvContent.setText(Html.fromHtml(content));
        mTvConfirm = holder.getView(R.id.tv_confirm);
        // Blocks taps until the countdown's last tick makes the button clickable.
        mTvConfirm.setClickable(false);
        mTvConfirm.setText(getString(R.string.register_free_read_finish) + "(" + time + "s)");
        mHandler.post(myRunnale);

        TextView tvProtocol = holder.getView(R.id.tv_protocol);
        String checkString = "请仔细阅读" + " 《反欺诈协议》";
        SpannableString spStr = new SpannableString(checkString);
        // The span starts right after the prefix, so it covers the space and the bracketed
        // protocol title.
        int start = "请仔细阅读".length();
        int end = checkString.length();
        //设置超链接文本颜色
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3434"))
                , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置下划线
        spStr.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(spStr);
        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole TextView is the tap target, not only the underlined span.
                CommonWebActivity.actionStart(mContext, ConfigManager.getInstance().getAntiFraudProtocol());
            }
        });
    }
}
