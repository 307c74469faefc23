/*
 * Renders news category tabs, styling each one as selected or not from a position-keyed flag
 * array. The caller changes the flags through getBooleanArray and then refreshes the adapter to
 * restyle the tabs.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.NewsClassificationBean;

import java.util.List;

/**
 * description: 资讯页 顶部标题ADAPTER
 */
public class HomeNewsColumnAdapter extends BaseQuickAdapter<NewsClassificationBean, BaseViewHolder> {

    /**
     * Maps adapter position to selected state; positions never set read as false, so no tab is
     * selected at start.
     */
    private SparseBooleanArray mBooleanArray;

    public HomeNewsColumnAdapter(int layoutResId, @Nullable List<NewsClassificationBean> data) {
        super(layoutResId, data);
        // The data list must be non-null here, since its size is read to set the array's initial
        // capacity.
        mBooleanArray = new SparseBooleanArray(data.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsClassificationBean item) {
        //标题
        helper.setText(R.id.cardTypeBtn, item.getName());
        // Both branches set background and colour, so a recycled tab view drops the styling of its
        // previous position. Position 2, for example, is dark only when flag 2 is true.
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
