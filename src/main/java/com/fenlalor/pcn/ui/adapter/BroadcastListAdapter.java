/*
 * Binds each broadcast group to a row showing its group picture and name.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.greendao.BroadcastInfo;

import java.util.List;

public class BroadcastListAdapter extends BaseQuickAdapter<BroadcastInfo, BaseViewHolder> {
    public BroadcastListAdapter(int layoutResId, @Nullable List<BroadcastInfo> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastInfo item) {
        String picurl = item.getGrouppicfull();
        RequestOptions options = new RequestOptions();
        // The same broadcast icon serves as both placeholder and error image, so a null or failing
        // picture URL still shows an icon.
        options.placeholder(R.mipmap.ic_broadcast_small).error(R.mipmap.ic_broadcast_small);
        Glide.with(mContext).load(picurl).apply(options).into((QMUIRadiusImageView) helper.getView(R.id.qv_broad_cast_head));
        helper.setText(R.id.tv_broad_cast_name, item.getGroupname());
    }
}
