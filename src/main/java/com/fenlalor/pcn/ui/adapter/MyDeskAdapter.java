/*
 * Binds desktop website tiles in a draggable grid, where the base class lets rows be reordered by
 * drag once the caller enables it. A tile with a non-empty title shows its name and its icon on a
 * gray rounded background. A tile whose title is null or empty shows only the icon_add_02 image on
 * white, with the name hidden.
 */
package com.fenlalor.pcn.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class MyDeskAdapter extends BaseItemDraggableAdapter<DesktopBean.WebsitesBean, BaseViewHolder> {

    public MyDeskAdapter(List<DesktopBean.WebsitesBean> data) {
        super(R.layout.card_item_layout, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(final BaseViewHolder helper, DesktopBean.WebsitesBean item) {

        // Each branch sets the name visibility, the background and the image, so a recycled view
        // that switches between the two tile kinds carries nothing over.
        if (!ObjectUtils.isEmpty(item.getTitle())) {
            ImageView mImageView = helper.getView(R.id.cardIconIv);
            helper.setVisible(R.id.cardNameTv,true);
            helper.setText(R.id.cardNameTv, item.getTitle());
            mImageView.setBackground(mContext.getResources().getDrawable(R.drawable.gray_shape_round_corner_2));
            Glide.with(mContext).load(item.getIconurl()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(mImageView);
        } else {
            ImageView mImageView = helper.getView(R.id.cardIconIv);
            Glide.with(mContext).load(R.mipmap.icon_add_02).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(mImageView);
            mImageView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.setVisible(R.id.cardNameTv,false);
        }

    }
}
