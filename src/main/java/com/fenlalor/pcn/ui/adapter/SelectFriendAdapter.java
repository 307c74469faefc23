/*
 * Renders a selectable friend row with a circular avatar loaded from the friend's photo URL, the
 * display name chosen by PBelieveHelper, and a check icon that reflects the item's selected flag.
 * Toggling that flag and refreshing the row is left to whoever owns the list.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.SelectFriendBean;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.List;

public class SelectFriendAdapter extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> {
    public SelectFriendAdapter(int layoutResId, @Nullable List<SelectFriendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFriendBean item) {
        QMUIRadiusImageView qMUIRadiusImageView = helper.getView(R.id.qv_group_head);
        qMUIRadiusImageView.setCircle(true);
        // Both branches set the icon because a recycled view holder keeps the image from the row
        // it last showed, so setting only one state would carry it over.
        if (item.isSelector()) {
            helper.setImageResource(R.id.iv_status, R.mipmap.ic_friend_seleted);
        } else {
            helper.setImageResource(R.id.iv_status, R.mipmap.ic_friend_unseleted);
        }
        Glide.with(mContext)
                .load(item.getFriendInfo().getAppphoto())
                .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into(qMUIRadiusImageView);
        helper.setText(R.id.tv_name, PBelieveHelper.getName(item.getFriendInfo()));
    }
}
