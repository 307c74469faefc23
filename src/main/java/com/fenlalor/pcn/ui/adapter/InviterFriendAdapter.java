/*
 * Binds one invited-user record per row. The avatar is loaded into a circular image, and the code,
 * name, phone number and creation time are copied in as text. The grade label gets a text color
 * and background chosen from the numeric grade id. The base adapter calls convert for each visible
 * position, and every branch below sets both the color and the background, so a recycled row never
 * keeps another user's grade style.
 */
package com.fenlalor.pcn.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class InviterFriendAdapter extends BaseQuickAdapter<InvitationUserBean.UserinfolistBean, BaseViewHolder> {

    public InviterFriendAdapter(int layoutResId, @Nullable List<InvitationUserBean.UserinfolistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationUserBean.UserinfolistBean item) {
        QMUIRadiusImageView contactsImage = helper.getView(R.id.iv_head);
        contactsImage.setCircle(true);
        Glide.with(mContext).load(item.getAppphoto()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(contactsImage);
        helper.setText(R.id.tv_nodecode, item.getNodecode());
        helper.setText(R.id.tv_name, item.getNodename());
        TextView tvGrade = helper.getView(R.id.tv_grade);
        tvGrade.setText(item.getGradename());
        // Grade ids -1 and 0 share the blue style, and 1 and 2 each have their own. Any other
        // value, such as 3 or -2, falls to the default style.
        switch (item.getGradeid()) {
            case -1:
            case 0:
                tvGrade.setTextColor(Color.parseColor("#4095ff"));
                tvGrade.setBackgroundResource(R.drawable.bg_shape_grade_1);
                break;
            case 1:
                tvGrade.setTextColor(Color.parseColor("#ffb90f"));
                tvGrade.setBackgroundResource(R.drawable.bg_shape_grade_3);
                break;
            case 2:
                tvGrade.setTextColor(Color.parseColor("#353535"));
                tvGrade.setBackgroundResource(R.drawable.bg_shape_grade_2);
                break;
            default:
                tvGrade.setTextColor(Color.parseColor("#ee3901"));
                tvGrade.setBackgroundResource(R.drawable.bg_shape_grade_4);
                break;
        }
        helper.setText(R.id.tv_number, item.getMobileno());
        helper.setText(R.id.tv_time, item.getCreatetime());
        // Appending "" turns the number into text, so it is shown as digits instead of being read
        // as a string-resource id.
        helper.setText(R.id.tv_bs, item.getStonegradeid()+"");
    }
}
