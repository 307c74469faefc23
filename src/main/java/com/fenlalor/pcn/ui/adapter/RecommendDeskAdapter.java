/*
 * Binds draggable desktop cards: an item with a title shows its name and icon, while an untitled
 * item is shown as an add card with a fixed add icon and a hidden name.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class RecommendDeskAdapter extends BaseItemDraggableAdapter<DesktopBean.WebsitesBean, BaseViewHolder> {

    public RecommendDeskAdapter(List<DesktopBean.WebsitesBean> data) {
        super(R.layout.card_item_layout, data);
    }

    public RecommendDeskAdapter(int layoutResId, List<DesktopBean.WebsitesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DesktopBean.WebsitesBean item) {
        // ObjectUtils.isEmpty treats both null and an empty title as empty, so either one makes
        // this an add card.
        if (!ObjectUtils.isEmpty(item.getTitle())) {
            // Name visibility is set in both branches because a recycled view may come from the
            // other kind of card.
            helper.setVisible(R.id.cardNameTv, true);
            helper.setText(R.id.cardNameTv, item.getTitle());
            QMUIRadiusImageView imageView = helper.getView(R.id.cardIconIv);
            Glide.with(mContext).load(item.getIconurl()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(imageView);
        } else {
            // Clearing Glide first stops a pending load from the view's previous card from
            // overwriting the add icon.
            Glide.with(mContext).clear((QMUIRadiusImageView) helper.getView(R.id.cardIconIv));
            helper.setImageDrawable(R.id.cardIconIv, ContextCompat.getDrawable(mContext, R.mipmap.icon_add_02));
            helper.setVisible(R.id.cardNameTv, false);
        }
    }
}
