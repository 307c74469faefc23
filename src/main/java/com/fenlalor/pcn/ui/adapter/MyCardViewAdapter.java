/*
 * Renders each menu group as a card whose title is the group's menu name. The card's body is a
 * nested four-column grid that MyCardItemAdapter fills from that group's functions. A tap on a
 * grid cell is passed up as the tapped function bean to the single listener set through
 * setOnInnerRvItemClickListener, so the outer screen gets function clicks without handling the
 * inner adapters. The listener may be set before or after binding, because the click callback
 * reads the field at tap time.
 */
package com.fenlalor.pcn.ui.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.UserCenterMenuBean;

import java.util.List;

/**
 * description:  外层RecyclerView里面内容
 */

public class MyCardViewAdapter extends BaseQuickAdapter<UserCenterMenuBean, BaseViewHolder> {

    public MyCardViewAdapter(List<UserCenterMenuBean> list) {
        super(R.layout.item_my_card, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenterMenuBean item) {
        TextView titleTv = helper.getView(R.id.cardTitleTv);
        titleTv.setText(item.getMenuname());
        final List<UserCenterMenuBean.FuncsBean> cardItemList = item.getFuncs();
        final MyCardItemAdapter myCardItemAdapter = new MyCardItemAdapter(cardItemList);
        RecyclerView myCardItemsRecycler = helper.getView(R.id.myCardItemsRecycler);
        // A new grid layout manager and a new inner adapter are attached on every bind, so a
        // recycled card shows only the current group's functions.
        myCardItemsRecycler.setLayoutManager(new GridLayoutManager(mContext,4));
        myCardItemsRecycler.setAdapter(myCardItemAdapter);
        myCardItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list captured for this card, which is the same list
                // given to the inner adapter, so it matches the tapped cell.
                UserCenterMenuBean.FuncsBean funcsBean = cardItemList.get(position);
                // With no listener registered, taps are ignored.
                if (!ObjectUtils.isEmpty(mListener)) {
                    mListener.onItemClick(funcsBean);
                }

            }
        });
    }

    public void setOnInnerRvItemClickListener(InnerRvItemClickListener listener){
        this.mListener = listener;
    }

    private InnerRvItemClickListener mListener;

    public interface InnerRvItemClickListener{
        void onItemClick(UserCenterMenuBean.FuncsBean bean);
    }
}
