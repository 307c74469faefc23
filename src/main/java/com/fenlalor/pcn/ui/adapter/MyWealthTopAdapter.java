/*
 * Feeds a plain list or grid view with one cell per purse, using the holder pattern. A new cell is
 * inflated only when no recycled view is offered; its three child views are then looked up once
 * and kept in a ViewHolder stored as the view's tag, and later binds reuse that holder. Each bind
 * loads the purse icon, sets the purse name and writes the balance with two decimals. One purse id
 * has its balance passed through RechargeDelayUtils.getUV first.
 */
package com.fenlalor.pcn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.UserPurseBean;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.RechargeDelayUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class MyWealthTopAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference. The count and items are read from it on every call, so changes show once
     * the host view is told the data changed.
     */
    private List<UserPurseBean> mUserPurseBeanList;


    public MyWealthTopAdapter(Context mContext, List<UserPurseBean> mUserPurseBeanList) {
        this.mContext = mContext;
        this.mUserPurseBeanList = mUserPurseBeanList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return mUserPurseBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserPurseBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a null convertView costs an inflate and three lookups; a recycled view supplies its
        // holder from the tag set below.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_my_wealth_top, null, false);
            //通过查找到子view，把子view和viewholder绑定
            viewHolder = new ViewHolder();
            viewHolder.mQvIvIcon = (QMUIRadiusImageView) convertView.findViewById(R.id.iv_item_my_wealth_top_icon);
            viewHolder.mTvPurseName = (TextView) convertView.findViewById(R.id.tv_item_my_wealth_top_name);
            viewHolder.mTvAmount = (TextView) convertView.findViewById(R.id.tv_item_my_wealth_top_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UserPurseBean userPurseBean = mUserPurseBeanList.get(position);
        // A null entry skips all binding for that cell.
        if (userPurseBean != null) {
            Glide.with(mContext).load(userPurseBean.getIconurl()).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(viewHolder.mQvIvIcon);
            viewHolder.mTvPurseName.setText(userPurseBean.getPursename());
            // Only the purse with id 1002 has its balance passed through RechargeDelayUtils.getUV
            // before display; every other purse shows its balance as stored.
            if (userPurseBean.getId() == 1002) {
                RechargeDelayUtils.getInstance();
                double uv = RechargeDelayUtils.getUV(Double.valueOf(userPurseBean.getBalance()));
                viewHolder.mTvAmount.setText(new java.text.DecimalFormat("0.00").format(new BigDecimal(uv)));
            } else {
                // The "0.00" pattern always prints two decimals, so a balance of 7 appears as
                // "7.00" and 3.456 as "3.46".
                viewHolder.mTvAmount.setText(new DecimalFormat("0.00").format(new BigDecimal(userPurseBean.getBalance())));
            }
        }
        return convertView;
    }

    class ViewHolder {
        QMUIRadiusImageView mQvIvIcon;

        TextView mTvPurseName;

        TextView mTvAmount;

    }
}
