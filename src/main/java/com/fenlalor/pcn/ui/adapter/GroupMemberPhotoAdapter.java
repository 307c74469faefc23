package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.List;

public class GroupMemberPhotoAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {


    public GroupMemberPhotoAdapter(int layoutResId,@Nullable List<UserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        // An empty item skips binding entirely, so a recycled row keeps the previous avatar and
        // name.
        if (ObjectUtils.isEmpty(item)){
            return;
        }
        QMUIRadiusImageView qmuiRadiusImageView=helper.getView(R.id.qrv_head);
        qmuiRadiusImageView.setCircle(true);
        String headPhoto = item.getAppphoto();
        // Without a photo no load is started, and the image view is cleared.
        if (!ObjectUtils.isEmpty(headPhoto)){
            Glide.with(mContext).load(headPhoto).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(qmuiRadiusImageView);
        } else {
            Glide.with(mContext).clear(qmuiRadiusImageView);
            qmuiRadiusImageView.setImageDrawable(null);
        }
        //设置姓名
        TextView tvName=helper.getView(R.id.tv_name);
        tvName.setVisibility(View.VISIBLE);
        // The name is written only when getNodename is non-empty, even though the text shown comes
        // from PBelieveHelper.getName; otherwise the text is cleared.
        if (!TextUtils.isEmpty(item.getNodename())){
            tvName.setText(PBelieveHelper.getName(item));
        } else {
            tvName.setText("");
        }
    }
}
