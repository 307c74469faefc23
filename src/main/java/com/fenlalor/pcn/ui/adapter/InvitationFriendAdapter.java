/*
 * Shows a friend list grouped by initials, with avatar, name, phone, a grade label for PCN users
 * and a checkbox for others. A private copy of the items is used to decide where index headers go,
 * and taps on the checkbox area go to an onMultipleSelectListener with the row position and phone
 * number.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.SelectFriendBean;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.utils.PBelieveHelper;

import java.util.ArrayList;
import java.util.List;

public class InvitationFriendAdapter extends BaseQuickAdapter<SelectFriendBean, BaseViewHolder> {

    /**
     * A separate copy of the items, used only to compare each row with the one before it; setData
     * refreshes it.
     */
    private List<SelectFriendBean> data = new ArrayList<>();

    public interface onMultipleSelectListener {
        void onMultipleSelect(int position,String mobileno);
    }

    public void setOnMultipleSelectListener(onMultipleSelectListener onMultipleSelectListener) {
        this.mOnMultipleSelectListener = onMultipleSelectListener;
    }

    private onMultipleSelectListener mOnMultipleSelectListener;

    public InvitationFriendAdapter(int layoutResId, @Nullable List<SelectFriendBean> data) {
        super(layoutResId, data);
        // The constructor list must be non-null, since it is copied here.
        this.data.addAll(data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SelectFriendBean item) {
        // The layout position indexes the private copy, so the copy must line up with the rendered
        // list.
        int position = helper.getLayoutPosition();
        FriendInfo friendInfo = item.getFriendInfo();

        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_avatar);
        Glide.with(mContext).load(friendInfo.getAppphoto()).apply(options)
                .into((ImageView) helper.getView(R.id.iv_profile));
        helper.setText(R.id.tv_name, PBelieveHelper.getName(friendInfo));
        helper.setText(R.id.tv_phone, item.getFriendInfo().getMobileno());
        TextView mTvIndex = helper.getView(R.id.tv_index);
        TextView mTvLeven = helper.getView(R.id.tv_level);
        // Only PCN users get a grade label, styled by PBelieveHelper from the grade name.
        if(item.isPCNUser()){
            PBelieveHelper.setGradeBackground(mTvLeven, item.getGradename());
            mTvLeven.setVisibility(View.VISIBLE);
        }else{
            mTvLeven.setVisibility(View.GONE);
        }

        // the index letter is shown only for the first item of each initials group
        if (position != 0) {
            // If the rows at positions 3 and 4 share the initial "B", row 4 hides its header and
            // only row 3 shows "B".
            if (data.get(position - 1).getInitials().equals(item.getInitials())) {
                mTvIndex.setVisibility(View.GONE);
            } else {
                mTvIndex.setVisibility(View.VISIBLE);
                mTvIndex.setText(item.getInitials());
            }
        } else {
            mTvIndex.setVisibility(View.VISIBLE);
            mTvIndex.setText(item.getInitials());
        }

        ImageView imgCb = helper.getView(R.id.checkbox);
        // PCN users have no checkbox; all other rows show one, drawn checked or unchecked from
        // isSelector.
        if(item.isPCNUser()){
            imgCb.setVisibility(View.GONE);
        }else{
            imgCb.setVisibility(View.VISIBLE);
        }
        if (item.isSelector()) {
            imgCb.setBackgroundResource(R.mipmap.icon_choice_03);
        } else {
            imgCb.setBackgroundResource(R.mipmap.icon_choice_02);
        }

        RelativeLayout mLyCheckbox = helper.getView(R.id.ly_checkbox);
        mLyCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap, since it is called without a null
                // check.
                mOnMultipleSelectListener.onMultipleSelect(helper.getLayoutPosition(),item.getFriendInfo().getMobileno());
            }
        });
    }

    /**
     * Replaces only the private copy used for headers and then redraws. The list the base adapter
     * renders is not changed by this call, so both must hold the same items.
     */
    public void setData(List<SelectFriendBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
