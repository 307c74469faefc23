/*
 * Shows invited users as circular avatars only, loading each user's photo address into the image.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.InvitationUserBean;

import java.util.List;

public class MyFriendHeadAdapter extends BaseQuickAdapter<InvitationUserBean.UserinfolistBean, BaseViewHolder> {

    public MyFriendHeadAdapter(int layoutResId, @Nullable List<InvitationUserBean.UserinfolistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationUserBean.UserinfolistBean item) {
        QMUIRadiusImageView contactsImage = helper.getView(R.id.qrv_head);
        contactsImage.setCircle(true);
        // Unlike the other adapters here, this one builds its own request options, so both the
        // loading placeholder and the failure image are the default_avatar mipmap.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_avatar);
        options.error(R.mipmap.default_avatar);
        Glide.with(mContext).load(item.getAppphoto()).apply(options).into(contactsImage);
    }
}
