/*
 * Binds a sectioned list in which header rows and content rows use separate layouts given to the
 * constructor. The base class checks each WealthSection and calls either convertHead or convert
 * for it. Headers show only the section's header text. Content rows show the wrapped bean's logo,
 * name and menu-name button.
 */
package com.fenlalor.pcn.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.MyWealthBottomBean;
import com.fenlalor.pcn.entity.WealthSection;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class MyWealthBottomAdapter extends BaseSectionQuickAdapter<WealthSection, BaseViewHolder> {
    public MyWealthBottomAdapter(int sectionHeadResId, int layoutResId, List<WealthSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WealthSection item) {
        helper.setText(R.id.tv_item_my_wealth_top_type, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthSection item) {
        // Content rows read their bean from the section's t field; header sections go to
        // convertHead instead.
        MyWealthBottomBean bean = item.t;
        QMUIRadiusImageView view = helper.getView(R.id.iv_item_my_wealth_top_uvcz);
        Glide.with(mContext).load(bean.getLogo()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(view);
        helper.setText(R.id.tv_item_my_wealth_top_uvcz, bean.getChName());
        helper.setText(R.id.qb_item_my_wealth_top_uvcz, bean.getMenuname());
        // Button taps go to the adapter's child-click listener, which receives the position in the
        // combined list of header and content rows.
        helper.addOnClickListener(R.id.qb_item_my_wealth_top_uvcz);
    }
}
