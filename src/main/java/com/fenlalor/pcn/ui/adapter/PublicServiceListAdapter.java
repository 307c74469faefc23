/*
 * Lists public service profiles from the io.rong IM library, with a portrait and a name per row.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.utils.GlideUtils;

import io.rong.imlib.model.PublicServiceProfile;

import java.util.List;

public class PublicServiceListAdapter extends BaseQuickAdapter<PublicServiceProfile, BaseViewHolder> {

    public PublicServiceListAdapter(int layoutResId, @Nullable List<PublicServiceProfile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicServiceProfile item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.qv_broad_cast_head);
        // The portrait Uri is turned into a string before loading, so getPortraitUri must not
        // return null.
        Glide.with(mContext).load(item.getPortraitUri().toString()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(imageView);
        helper.setText(R.id.tv_broad_cast_name, item.getName());
    }
}
