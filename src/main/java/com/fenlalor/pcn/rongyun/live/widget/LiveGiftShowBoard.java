/*
 * A GridView that owns its list of GiftType and an inner adapter reading it; addData replaces the
 * list and refreshes. Selection is stored on the GiftType objects themselves: a tap clears
 * isSelect on every gift, sets it on the tapped one, redraws so only that cell is tinted, and then
 * reports the gift to the listener.
 */
package com.fenlalor.pcn.rongyun.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenlalor.pcn.rongyun.live.bean.GiftType;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物面板：4 列显示礼物名和价格，点选后高亮并回调。
 */
public class LiveGiftShowBoard extends GridView {

    private final List<GiftType> mGifts = new ArrayList<>();
    private OnLiveGiftShowItemClickListener mListener;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mGifts.size();
        }

        @Override
        public GiftType getItem(int position) {
            return mGifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when it is a TextView; every property is set on each call,
            // so nothing carries over from the gift it showed before.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            GiftType gift = getItem(position);
            tv.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not dp, so the cell height differs across screen
            // densities.
            tv.setPadding(0, 20, 0, 20);
            // A null unit name is left out; a gift priced 10 with unit name "x" shows its name
            // over "10x", with no space between.
            tv.setText(gift.getGiftname() + "\n" + gift.getPrice() + (gift.getUnitname() == null ? "" : gift.getUnitname()));
            // Only the selected gift gets the tint; every other cell is reset to transparent.
            tv.setBackgroundColor(gift.isSelect ? Color.parseColor("#FFE0E0") : Color.TRANSPARENT);
            return tv;
        }
    };

    public LiveGiftShowBoard(Context context) {
        this(context, null);
    }

    public LiveGiftShowBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setAdapter(mAdapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // Clearing every flag first keeps at most one gift selected.
            for (GiftType gift : mGifts) {
                gift.isSelect = false;
            }
            GiftType gift = mGifts.get(position);
            gift.isSelect = true;
            mAdapter.notifyDataSetChanged();
            if (mListener != null) {
                mListener.onClick(gift);
            }
        });
    }

    /**
     * A null gifts throws on addAll after the old list has already been cleared.
     */
    public void addData(List<GiftType> gifts) {
        mGifts.clear();
        // The caller's list is copied, but the GiftType objects are shared, so any isSelect
        // already set on them shows as highlighted.
        mGifts.addAll(gifts);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnLiveGiftShowItemClickListener(OnLiveGiftShowItemClickListener listener) {
        mListener = listener;
    }

    public interface OnLiveGiftShowItemClickListener {
        void onClick(GiftType giftType);
    }
}
