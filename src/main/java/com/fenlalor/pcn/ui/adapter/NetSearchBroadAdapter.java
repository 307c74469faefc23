/*
 * Binds broadcast search results, one per row. The group picture address is loaded into the head
 * image with the shared placeholder and error image, and the group name and description fill the
 * two text views. The head image keeps its layout shape here, while the group search adapter makes
 * the same view circular.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class NetSearchBroadAdapter extends BaseQuickAdapter<BroadcastInfo, BaseViewHolder> {

    public NetSearchBroadAdapter(int layoutResId, @Nullable List<BroadcastInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BroadcastInfo item) {
        ImageView contactsImage = helper.getView(R.id.qv_head);
        Glide.with(mContext).load(item.getGrouppicfull()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(contactsImage);
        helper.setText(R.id.tv_name, item.getGroupname());
        helper.setText(R.id.tv_desc, item.getDescript());
    }
}
