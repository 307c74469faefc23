/*
 * Renders a user row with a circular avatar loaded from the photo URL, the display name from
 * PBelieveHelper, a formatted id line and a grade badge that PBelieveHelper styles from the
 * numeric grade id and grade name.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public UserListAdapter(int layoutResId, @Nullable List<UserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        QMUIRadiusImageView qMUIRadiusImageView = helper.getView(R.id.qv_people_head);
        qMUIRadiusImageView.setCircle(true);
        Glide.with(mContext)
                .load(item.getAppphoto())
                .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into(qMUIRadiusImageView);
        helper.setText(R.id.tv_people_name, PBelieveHelper.getName(item));
        // str_id is a format string whose placeholder is filled with the node code.
        helper.setText(R.id.tv_id, String.format(mContext.getResources().getString(R.string.str_id), item.getNodecode()));
        // The grade id is stored as a string: null becomes grade 0, while a non-numeric value
        // throws NumberFormatException during binding.
        int gradeId = item.getGradeid() != null ? Integer.parseInt(item.getGradeid()) : 0;
        PBelieveHelper.setGradeBackground( (TextView) helper.getView(R.id.tv_grade), gradeId , item.getGradename() );
    }
}
