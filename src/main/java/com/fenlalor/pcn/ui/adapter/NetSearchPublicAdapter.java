/*
 * Binds public-service search results into the same row ids that the group and broadcast search
 * adapters use. The service logo goes into the head image, the service name into the name view and
 * its remarks into the description view.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.PublicServiceBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class NetSearchPublicAdapter extends BaseQuickAdapter<PublicServiceBean, BaseViewHolder> {

    public NetSearchPublicAdapter(int layoutResId, @Nullable List<PublicServiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicServiceBean item) {
        ImageView publicImage = helper.getView(R.id.qv_head);
        Glide.with(mContext).load(item.getPubliclogo()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(publicImage);
        helper.setText(R.id.tv_name, item.getPublicname());
        helper.setText(R.id.tv_desc, item.getRemarks());
    }
}
