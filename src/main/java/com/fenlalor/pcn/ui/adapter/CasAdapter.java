/*
 * Binds draggable CAS cards. A card with a title shows that title and its logo, while a card with
 * a null or empty title is drawn as an add button with the label hidden.
 */
package com.fenlalor.pcn.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class CasAdapter extends BaseItemDraggableAdapter<CASDesktopBean, BaseViewHolder> {
    public CasAdapter(List<CASDesktopBean> data) {
        super(R.layout.card_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CASDesktopBean item) {

        // The label's visibility is set in both branches because a recycled holder keeps the
        // previous card's state.
        if (!ObjectUtils.isEmpty(item.getTitle())) {
            helper.setVisible(R.id.cardNameTv, true);
            helper.setText(R.id.cardNameTv, item.getTitle());
            Glide.with(mContext).load(item.getLogo())
                    .apply(GlideUtils.showPlaceHodlerAndErrorPic()).into((QMUIRadiusImageView) helper.getView(R.id.cardIconIv));
        } else {
            ImageView iv = helper.getView(R.id.cardIconIv);
            // Loading the add icon through Glide replaces any logo request still pending on the
            // recycled view.
            Glide.with(mContext).load(R.mipmap.icon_add_02)
                    .apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(iv);
            helper.setVisible(R.id.cardNameTv, false);

        }
    }

}
