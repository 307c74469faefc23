/*
 * Fills a list with one row per public-account search result, showing its name and logo. The
 * adapter keeps the list it is given, and refreshData swaps that list and tells the list view to
 * redraw. Rows are inflated once and then reused.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ben.PublicServiceProfileResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号搜索结果列表：头像和名称
 */
public class PublicServiceSearchResultListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Never null after construction: both the constructor and refreshData turn a null list into an
     * empty one, so getCount returns 0 instead of failing.
     */
    private List<PublicServiceProfileResult.PublicServiceProfileInfoBean> mData = new ArrayList<>();

    public PublicServiceSearchResultListAdapter(Context context, List<PublicServiceProfileResult.PublicServiceProfileInfoBean> data) {
        mContext = context;
        refreshData(data);
    }

    /** data 为 null 时清空列表 */
    public void refreshData(List<PublicServiceProfileResult.PublicServiceProfileInfoBean> data) {
        // The caller's list is kept by reference, so later changes to it show on the next redraw.
        mData = data == null ? new ArrayList<PublicServiceProfileResult.PublicServiceProfileInfoBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is reused as is, and only a missing one is inflated; the parent is
            // passed for layout params without attaching the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_public_servie_list, parent, false);
        }
        PublicServiceProfileResult.PublicServiceProfileInfoBean bean = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_broad_cast_name)).setText(bean.getPublicName());
        // On a reused row Glide replaces the earlier request for that ImageView, so an old logo
        // does not land on the new row.
        Glide.with(mContext).load(bean.getPublicLogo()).into((ImageView) convertView.findViewById(R.id.qv_broad_cast_head));
        return convertView;
    }
}
