/*
 * Binds group search results, one per row. The head image is made circular and receives the group
 * picture loaded from its address with the shared placeholder and error image. The group name and
 * description fill the two text views, so the caller's layout must contain qv_head, tv_name and
 * tv_desc.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class NetSearchGroupAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {

    public NetSearchGroupAdapter(int layoutResId, @Nullable List<GroupInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfo item) {
        QMUIRadiusImageView contactsImage = helper.getView(R.id.qv_head);
        contactsImage.setCircle(true);
        Glide.with(mContext).load(item.getGrouppicfull()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(contactsImage);
        helper.setText(R.id.tv_name, item.getGroupname());
        helper.setText(R.id.tv_desc, item.getDescript());
    }
}
