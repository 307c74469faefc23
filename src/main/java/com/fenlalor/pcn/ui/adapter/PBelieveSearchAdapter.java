/*
 * Lists search results grouped in sections: header rows show the section title, and content rows
 * show a round avatar and a name from the PBelieveSearchBean wrapped in the section.
 */
package com.fenlalor.pcn.ui.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.PBelieveSearchBean;
import com.fenlalor.pcn.entity.PBelieveSearchSection;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class PBelieveSearchAdapter extends BaseSectionQuickAdapter<PBelieveSearchSection, BaseViewHolder> {
    public PBelieveSearchAdapter(int layoutResId, int sectionHeadResId, List<PBelieveSearchSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PBelieveSearchSection item) {
        helper.setText(R.id.tv_item_my_wealth_top_type, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, PBelieveSearchSection item) {
        // Content rows hold their bean in t, while header rows only use header.
        PBelieveSearchBean bean = item.t;
        QMUIRadiusImageView imageView = helper.getView(R.id.qv_head);
        // setCircle runs on each bind, so the avatar is round even on a recycled view.
        imageView.setCircle(true);
        Glide.with(mContext).load(bean.getPhoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(imageView);
        helper.setText(R.id.tv_name, bean.getName());
    }
}
