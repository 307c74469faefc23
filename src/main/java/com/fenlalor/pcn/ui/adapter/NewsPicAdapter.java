/*
 * Shows one picture cell of a news grid: a real URL is loaded with Glide, while the filler string
 * "add" leaves a plain white cell.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class NewsPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NewsPicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String bean) {
        ImageView imageView = helper.getView(R.id.iv_news_pic);
        // "add" is the filler NewsItemDetailsAdapter appends when a story has exactly two images;
        // bean must be non-null since equals is called on it.
        if (bean.equals("add")) {
            imageView.setImageResource(R.color.white);
        } else {
            Glide.with(mContext).load(bean).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(imageView);
        }
        // Every cell, the filler included, reports taps to the item-child click listener.
        helper.addOnClickListener(R.id.iv_news_pic);
    }
}
