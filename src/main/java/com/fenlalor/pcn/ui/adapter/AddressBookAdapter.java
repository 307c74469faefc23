/*
 * Shows each friend's avatar, loaded through Glide with placeholder and error images, next to the
 * name that PBelieveHelper.getName derives from the same friend info. The caller supplies the row
 * layout. Every SelectFriendBean must carry friend info, because both lines call getFriendInfo
 * without a null check.
 */
package com.fenlalor.pcn.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.SelectFriendBean;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.List;

/**
 * 通讯录好友：头像和显示名
 */
public class AddressBookAdapter extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> {

    public AddressBookAdapter(int layoutResId, List<SelectFriendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectFriendBean item) {
        Glide.with(mContext).load(item.getFriendInfo().getAppphoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, PBelieveHelper.getName(item.getFriendInfo()));
    }
}
