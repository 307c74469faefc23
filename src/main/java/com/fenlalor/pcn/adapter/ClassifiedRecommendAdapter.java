/*
 * Shows first-level classification beans as RecyclerView cards, each with a type name and an image
 * loaded by Glide. Taps on a card go to an optional listener along with the bound position.
 * refreshData swaps the list and redraws all rows.
 */
package com.fenlalor.pcn.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ben.FirstLevelClassificationDeskTopResult;

import java.util.List;

public class ClassifiedRecommendAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> list;

    public ClassifiedRecommendAdapter(Context mcContext, List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> list) {
        this.list = list;
        mContext = mcContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_classified_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
        FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean = list.get(position);

        recommendViewHolder.item_classified_recommend_content_tv.setText(bean.getTypeName());

        // A null or empty pic only clears the image view, so no placeholder is set either.
        String photo = bean.getPic();
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(mContext).load(photo).apply(new RequestOptions().placeholder(R.drawable.recommend_placeholder_figure)).into(recommendViewHolder.item_classified_recommend_photo_iv);
        } else {
            Glide.with(mContext).clear(recommendViewHolder.item_classified_recommend_photo_iv);
        }

        // The listener is read when the tap happens, so a listener set after binding still gets
        // clicks. The position passed is the one captured at bind time.
        recommendViewHolder.item_classified_recommend_cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(recommendViewHolder.item_classified_recommend_cd, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Replaces the list reference without copying it and rebinds every row.
     */
    public void refreshData(List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView item_classified_recommend_content_tv;
        public ImageView item_classified_recommend_photo_iv;
        public CardView item_classified_recommend_cd;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            item_classified_recommend_content_tv = (TextView) itemView.findViewById(R.id.item_classified_recommend_content_tv);
            item_classified_recommend_photo_iv = (ImageView) itemView.findViewById(R.id.item_classified_recommend_photo_iv);
            item_classified_recommend_cd = (CardView) itemView.findViewById(R.id.item_classified_recommend_cd);
        }
    }

    /**
     * Receives the tapped card view and its adapter position.
     */
    public interface OnClassifiedRecommendClikListener {
        void onClick(View v, int position);
    }

    private OnClassifiedRecommendClikListener listener;

    public void setListener(OnClassifiedRecommendClikListener listener) {
        this.listener = listener;
    }
}
