/*
 * Lays out a strip of category tabs, each a quarter of the screen wide. Selection lives in a
 * SparseBooleanArray keyed by adapter position, which callers change through getBooleanArray and
 * then refresh. A selected tab gets a blue label and an indicator whose width matches the label's
 * measured width.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;

import java.util.List;

public class SlideTabsAdapter extends BaseQuickAdapter<SystemSiteTypesBean, BaseViewHolder> {
    private SparseBooleanArray mBooleanArray;

    public SlideTabsAdapter(@Nullable List<SystemSiteTypesBean> data) {
        super(R.layout.item_slide_tabs, data);
        // The size is only an initial capacity; positions that were never set read back as false,
        // so every tab starts unselected.
        mBooleanArray = new SparseBooleanArray(data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemSiteTypesBean item) {
        TextView textView = helper.getView(R.id.tvTab);
        RelativeLayout mLayout = helper.getView(R.id.tabsLayout);
        helper.setText(R.id.tvTab, item.getTypename());
        if (mBooleanArray.get(helper.getAdapterPosition())) {
            helper.setTextColor(R.id.tvTab, ContextCompat.getColor(mContext, R.color.blueColor));
            helper.setVisible(R.id.indicator, true);
            // The label is measured after its text is set so the indicator matches it, e.g. a
            // label measuring 120 px gives a 120 px indicator.
            int widthForTextView = SizeUtils.getMeasuredWidth(textView);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.indicator).getLayoutParams();
            layoutParams.width = widthForTextView;
            helper.getView(R.id.indicator).setLayoutParams(layoutParams);
        } else {
            helper.setTextColor(R.id.tvTab, ContextCompat.getColor(mContext, R.color.blackTxetColor));
            helper.setVisible(R.id.indicator, false);
        }
        int width = ScreenUtils.getScreenWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLayout.getLayoutParams();
        // Integer division of the screen width, e.g. a 1080 px screen gives 270 px per tab.
        params.width = width / 4;
        mLayout.setLayoutParams(params);
        mLayout.requestLayout();
    }

    public SparseBooleanArray getBooleanArray() {
        return mBooleanArray;
    }
}
