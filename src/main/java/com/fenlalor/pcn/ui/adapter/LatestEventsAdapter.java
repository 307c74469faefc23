/*
 * Shows each configured entry as a row with three parts: the getChName text as the title, the
 * getSubname text as the content, and a logo loaded from getLogo with the shared placeholder and
 * error image. The caller picks the layout, but the view ids are fixed here, so any layout passed
 * in must contain all three.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.Functionsconfig2Bean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class LatestEventsAdapter extends BaseQuickAdapter<Functionsconfig2Bean, BaseViewHolder> {

    public LatestEventsAdapter(int layoutResId, @Nullable List<Functionsconfig2Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Functionsconfig2Bean item) {
        helper.setText(R.id.tv_item_latest_events_title, item.getChName());
        helper.setText(R.id.tv_item_latest_events_content, item.getSubname());
        ImageView imageView = helper.getView(R.id.iv_item_latest_events_icon);
        Glide.with(mContext).load(item.getLogo()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(imageView);
    }
}
