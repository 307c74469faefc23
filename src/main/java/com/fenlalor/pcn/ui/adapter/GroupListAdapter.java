/*
 * Lists groups, showing each group's picture as a circle and its name.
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

public class GroupListAdapter extends BaseQuickAdapter<GroupInfo, BaseViewHolder> {

    public GroupListAdapter(int layoutResId, @Nullable List<GroupInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfo item) {
        //设置头像
        QMUIRadiusImageView qiv_head = helper.getView(R.id.qv_broad_cast_head);
        // Crops the avatar to a circle; set on each bind, so recycled views keep the shape.
        qiv_head.setCircle(true);
        // Uses the group placeholder options, so missing or failed pictures show the default group
        // image.
        Glide.with(mContext).load(item.getGrouppicfull()).apply(GlideUtils.showDefaultGroupPic()).into(qiv_head);

        //设置标题
        helper.setText(R.id.tv_broad_cast_name,item.getGroupname());
    }
}
