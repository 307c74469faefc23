/*
 * Lists invitation counts per user grade, showing each count and grade name.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.InvitationUserBean;

import java.util.List;

public class InviteFriendGradeAdapter extends BaseQuickAdapter<InvitationUserBean.EachgradecountBean, BaseViewHolder> {

    public InviteFriendGradeAdapter(int layoutResId, @Nullable List<InvitationUserBean.EachgradecountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitationUserBean.EachgradecountBean item) {
        // The count is turned into a String first, because passing an int to setText would treat
        // it as a string resource id.
        helper.setText(R.id.tv_num,""+item.getCount());
        helper.setText(R.id.tv_grade,item.getGradename());
    }
}
