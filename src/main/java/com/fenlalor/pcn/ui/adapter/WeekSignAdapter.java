/*
 * Renders each WeekSignBean as one day cell in the sign-in strip. The reward text is capped in
 * display at +10.0. Signed days get a blue bubble. Unsigned days get a gray bubble, and unsigned
 * days before today read 已错过 instead of the reward. The day label size follows the narrow flag,
 * which is read at bind time.
 */
package com.fenlalor.pcn.ui.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.WeekSignBean;

import java.util.List;

/**
 * Shows one row per day of the sign-in week: the reward bubble, and a day label that reads 今日 for
 * today and 明日可领 for the day right after it in the list.
 */
public class WeekSignAdapter extends BaseQuickAdapter<WeekSignBean, BaseViewHolder> {

    /**
     * When true, day labels use font_8 instead of font_9. It is read inside convert, so a change
     * only shows on rows bound after setNarrow is called.
     */
    private boolean mNarrow=false;

    public WeekSignAdapter(int layoutResId, @Nullable List<WeekSignBean> data) {
        super(layoutResId, data);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void convert(BaseViewHolder helper, WeekSignBean item) {

        // Every property is set on every bind, in both branches, so a recycled row never keeps
        // colours, sizes or text from the day it showed before.
        TextView tv_reward = (TextView) helper.getView(R.id.tv_sign_reward);
        TextView tv_week = (TextView) helper.getView(R.id.tv_week);
        tv_reward.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_9));
        // Rewards above 10 display the fixed text +10.0. For example, a reward of 15 shows
        // "+10.0", while a reward of 10 or less shows its own value after the plus sign.
        if(item.getReward()>10){
            tv_reward.setText("+" + 10.0);
        }else{
            tv_reward.setText("+" + item.getReward());
        }
        tv_reward.setTextColor(ContextCompat.getColor(mContext, R.color.app_them_color));
        if (item.isSign()) {
            tv_reward.setBackgroundResource(R.drawable.blue_circle_shape);
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.color_6e6e6e));

        } else {

            // An unsigned day that is already past loses its reward text and shows 已错过, but it
            // keeps the same gray styling as future unsigned days.
            if (item.isBeforeToday()) {
                tv_reward.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_9));
                tv_reward.setText("已错过");
            }

            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.neardy_gray));
            tv_reward.setTextColor(ContextCompat.getColor(mContext, R.color.color_bbbbbb));
            tv_reward.setBackgroundResource(R.drawable.gray_circle_shape1);

        }
        if (mNarrow) {
            tv_week.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_8));
        } else {
            tv_week.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.font_9));
        }
        // The row right after today in the list shows 明日可领, whatever order rows are bound in.
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        // The layout position minus the header count gives the index into getData(). For example,
        // with no headers and layout position 3, pos is 3 and the check reads item 2. pos > 0
        // skips the first row, and pos <= size keeps pos - 1 inside the list.
        boolean nextTomorrow = pos > 0 && pos <= getData().size() && getData().get(pos - 1).isToday();
        if (item.isToday()) {
            tv_week.setText("今日");
        } else if (nextTomorrow) {
            tv_week.setText("明日可领");
        } else {
            tv_week.setText(item.getWeekDate());
        }

    }

    public void setNarrow(boolean mNarrow) {
        this.mNarrow = mNarrow;
    }
}
