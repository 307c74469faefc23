/*
 * Lists group members with a circular avatar and a display name taken from each member's UserInfo.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.GroupMember;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.List;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMember,BaseViewHolder> {

    public GroupMemberAdapter(int layoutResId, @Nullable List<GroupMember> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMember item) {
        QMUIRadiusImageView qiv_head=helper.getView(R.id.qv_head);
        qiv_head.setCircle(true);
        // The member's UserInfo must be non-null, since its photo is read straight away.
        UserInfo userInfo=item.getUserInfo();

        Glide.with(mContext).load(userInfo.getAppphoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(qiv_head);
        // The name is built by PBelieveHelper.getName from the whole UserInfo rather than taken
        // from a single field.
        helper.setText(R.id.tv_name, PBelieveHelper.getName(userInfo));
    }
}
