/*
 * Shows search recommendation names in a RecyclerView, where each item's root view is a single
 * TextView. Backgrounds alternate in a four-position pattern, and taps are passed to a listener
 * set through setOnSearchRecommendClikListener. refreshData swaps the whole list and redraws
 * everything.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ben.SearchRecommmendBean;

import java.util.List;

public class SearchRecommendAdapter extends RecyclerView.Adapter {

    private List<SearchRecommmendBean> list;
    private Context mContext;
    private OnSearchRecommendClikListener listener;

    public SearchRecommendAdapter(Context mcContext, List<SearchRecommmendBean> list1) {
        list = list1;
        mContext = mcContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must itself be a TextView, or this cast fails.
        TextView childView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_search_recommend, parent, false);
        return new RecommendViewHolder(childView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final RecommendViewHolder holder2 = (RecommendViewHolder) holder;
        holder2.tv.setText(list.get(position).getName());
        // The four positions repeat as beige, blue, blue, beige, so positions 0 to 5 get #f2e9d8,
        // #e1e4f3, #e1e4f3, #f2e9d8, #f2e9d8, #e1e4f3.
        if (position % 4 == 0){
            holder2.tv.setBackgroundColor(Color.parseColor("#f2e9d8"));
        }else if (position % 4 == 1){
            holder2.tv.setBackgroundColor(Color.parseColor("#e1e4f3"));
        }else if (position % 4 == 2){
            holder2.tv.setBackgroundColor(Color.parseColor("#e1e4f3"));
        }else if (position % 4 == 3){
            holder2.tv.setBackgroundColor(Color.parseColor("#f2e9d8"));
        }
        // A new click listener is attached on every bind. It captures the position at bind time,
        // and that value can go stale if items move without being rebound.
        holder2.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives
                // clicks, and taps are ignored while it is null.
                if (listener != null) {
                    listener.onClick(holder2.tv, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }

    public interface OnSearchRecommendClikListener {
        void onClick(TextView tv, int pos);
    }

    public void setOnSearchRecommendClikListener(OnSearchRecommendClikListener listener) {
        this.listener = listener;
    }

    public void refreshData(List<SearchRecommmendBean> datas) {
        list = datas;
        notifyDataSetChanged();
    }
}
