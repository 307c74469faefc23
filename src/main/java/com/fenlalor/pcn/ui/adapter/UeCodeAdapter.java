/*
 * Displays codes as cards with an image, a name and the available count, and tracks at most one
 * selected card by its position in mCurrent. The host handles child clicks on the card layout and
 * calls refreshSelect with the clicked position, which redraws every row so the old selection
 * clears and the new card shows the check mark and selected background.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.UeCodeBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class UeCodeAdapter extends BaseQuickAdapter<UeCodeBean, BaseViewHolder> {
    /**
     * -1 means nothing is selected, because no adapter position equals it.
     */
    private int mCurrent = -1;

    public UeCodeAdapter(int layoutResId, @Nullable List<UeCodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UeCodeBean item) {
        RelativeLayout ly_ue_code = helper.getView(R.id.ly_ue_code);
        final ImageView iv_selected = helper.getView(R.id.iv_selected);
        final ImageView iv_ue_code = helper.getView(R.id.iv_ue_code);
        final TextView tv_ue_code_name = helper.getView(R.id.tv_ue_code_name);
        final TextView tv_ue_code_num = helper.getView(R.id.tv_ue_code_num);
        // A grade id of -1 shows the ticket code instead of the grade name.
        if(item.getGradeid() == -1){
            tv_ue_code_name.setText("" + item.getTicketcode());
        }else{
            tv_ue_code_name.setText("" + item.getGradename());
        }
        tv_ue_code_num.setText("可用数量: " + item.getNum());
        Glide.with(mContext)
                .load(item.getImgurl())
                .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into(iv_ue_code);
        if (mCurrent == helper.getAdapterPosition()) {
            iv_selected.setVisibility(View.VISIBLE);
            ly_ue_code.setBackgroundResource(R.drawable.bg_ue_code_select);
        } else {
            iv_selected.setVisibility(View.GONE);
            ly_ue_code.setBackgroundResource(R.drawable.bg_ue_code_un_select);
        }
        helper.addOnClickListener(R.id.ly_ue_code);
    }

    public void refreshSelect(int position) {
        mCurrent = position;
        // Rebinding all rows clears the previous selection without having to remember which
        // position held it.
        notifyDataSetChanged();
    }
}
