/*
 * Binds each configured function entry to a tile showing its logo, the getChName text and a red
 * dot when it has a pending push message.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.Functionsconfig2Bean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class WealthAdapter extends BaseQuickAdapter<Functionsconfig2Bean, BaseViewHolder> {
    public WealthAdapter(int layoutResId, @Nullable List<Functionsconfig2Bean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Functionsconfig2Bean item) {
        // ObjectUtils.isEmpty is true for a null item, and in that case nothing is bound.
        if (!ObjectUtils.isEmpty(item)) {
            Glide.with(mContext)
                    .load(item.getLogo())
                    .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                    .into((ImageView) helper.getView(R.id.iv_item_wealth_icon));
            // Both visibility states are set because the tile's view may be recycled from a row
            // whose flag was different.
            if (item.isPushMsg()) {
                helper.getView(R.id.iv_red_radius).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_red_radius).setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_item_wealth_name, item.getChName());
        }

    }
}
