/*
 * Binds one menu function per grid cell: its logo goes into the icon, its getChName text into the
 * label, and isPushMsg decides whether a marker view is shown. The row layout is fixed in the
 * constructor, and MyCardViewAdapter builds one of these for each card's function list.
 */
package com.fenlalor.pcn.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.UserCenterMenuBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class MyCardItemAdapter extends BaseQuickAdapter<UserCenterMenuBean.FuncsBean, BaseViewHolder> {

    public MyCardItemAdapter(List<UserCenterMenuBean.FuncsBean> data) {
        super(R.layout.item_my_card_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenterMenuBean.FuncsBean item) {
        ImageView mImageView = helper.getView(R.id.myCardIconIv);
        Glide.with(mContext).load(item.getLogo()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(mImageView);
        helper.setText(R.id.myCardNameTv, item.getChName());
        // Both branches are needed because cells are recycled; setting only VISIBLE would leave
        // the marker on later cells that have no pending message.
        if (item.isPushMsg()) {
            helper.getView(R.id.iv_red_radius).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_red_radius).setVisibility(View.GONE);
        }

    }
}
