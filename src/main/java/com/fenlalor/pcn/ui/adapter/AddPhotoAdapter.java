/*
 * Shows feedback images in a grid, loading each fullurl through Glide with placeholder and error
 * images. A list entry whose fullurl is exactly "add" shows the local add icon instead, acting as
 * the add slot.
 */
package com.fenlalor.pcn.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.UploadImgInfo;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

/**
 * 反馈图片网格, fullurl 为 "add" 的条目显示添加按钮
 */
public class AddPhotoAdapter extends BaseQuickAdapter<UploadImgInfo, BaseViewHolder> {

    public AddPhotoAdapter(List<UploadImgInfo> data) {
        super(R.layout.item_add_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadImgInfo item) {
        // Comparing from the literal keeps a null fullurl from throwing; a null URL falls through
        // to Glide instead.
        if ("add".equals(item.getFullurl())) {
            helper.setImageResource(R.id.iv_photo, R.mipmap.icon_add_02);
        } else {
            Glide.with(mContext).load(item.getFullurl()).apply(GlideUtils.showPlaceHodlerAndErrorPic())
                    .into((ImageView) helper.getView(R.id.iv_photo));
        }
    }
}
