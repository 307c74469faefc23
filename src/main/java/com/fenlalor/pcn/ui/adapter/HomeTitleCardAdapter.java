/*
 * Renders desktop title tabs, styling each as selected or not from a position-keyed flag array.
 * The caller sets flags through getBooleanArray and then refreshes the adapter to restyle the
 * tabs.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.DesktopBean;

import java.util.List;

/**
 * description: 顶部标题ADAPTER
 */
public class HomeTitleCardAdapter extends BaseQuickAdapter<DesktopBean, BaseViewHolder> {

    /**
     * Maps adapter position to selected state; any unset position reads as false.
     */
    private SparseBooleanArray mBooleanArray;

    public HomeTitleCardAdapter(int layoutResId, @Nullable List<DesktopBean> data) {
        super(layoutResId, data);
        // Needs a non-null list, since its size gives the array's starting capacity.
        mBooleanArray = new SparseBooleanArray(data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, DesktopBean item) {
        //标题
        helper.setText(R.id.cardTypeBtn, item.getTitle());
        // Selected tabs get a dark rounded background and dark text. Others get no background
        // (resource 0) and hint-grey text, which also resets recycled views.
        if (mBooleanArray.get(helper.getAdapterPosition())) {
            helper.setBackgroundRes(R.id.cardTypeBtn, R.drawable.dark_shape_round_corner);
            helper.setTextColor(R.id.cardTypeBtn, ContextCompat.getColor(mContext, R.color.blackTxetColor));
        } else {
            helper.setBackgroundRes(R.id.cardTypeBtn, 0);
            helper.setTextColor(R.id.cardTypeBtn, ContextCompat.getColor(mContext, R.color.grayTxetHintColor));
        }
    }

    public SparseBooleanArray getBooleanArray() {
        return mBooleanArray;
    }
}
