/*
 * Binds each share option to a row showing its icon and name, using the layout the caller passes
 * in.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean,BaseViewHolder>{
    public ShareAdapter(int layoutResId, @Nullable List<ShareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // The icon value is used as a drawable resource id, not as a URL.
        helper.setImageResource(R.id.iv_share_icon,item.getIcon());
        helper.setText(R.id.tv_share_name,item.getName());
    }
}
