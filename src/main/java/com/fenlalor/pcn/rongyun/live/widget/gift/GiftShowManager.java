/*
 * Queues gift notices and shows them as at most three TextView rows inside the given layout.
 * Nothing appears until showGift starts a main-thread Handler loop that calls tick every 500 ms.
 * Each tick first removes rows older than three seconds, then drains the queue from its head. A
 * gift whose generated id matches a shown row adds its number to that row and restarts its timer;
 * otherwise it gets a new row if one is free. addGift and tick share the queue under the instance
 * lock, and stop cancels the loop, empties the queue and removes every row.
 */
package com.fenlalor.pcn.rongyun.live.widget.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * 礼物飘屏管理：礼物排队，最多同时显示 3 条，每条停留 3 秒；同一人连送同一礼物时累加数量。
 */
public class GiftShowManager {

    private static final int MAX_ROWS = 3;
    private static final long SHOW_MS = 3000;
    private static final long TICK_MS = 500;

    private final Context mContext;
    private final ViewGroup mLayout;
    private final LinkedList<GiftVo> mQueue = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after every tick, so a single post keeps the loop running until
     * removeCallbacks cancels it.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    public GiftShowManager(Context context, ViewGroup layout) {
        mContext = context;
        mLayout = layout;
    }

    public void showGift() {
        // Removing any pending tick before posting means repeated calls still leave only one loop
        // running.
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public synchronized void addGift(GiftVo gift) {
        mQueue.add(gift);
    }

    public void stop() {
        mHandler.removeCallbacks(mTick);
        synchronized (this) {
            mQueue.clear();
        }
        mLayout.removeAllViews();
    }

    private synchronized void tick() {
        long now = SystemClock.uptimeMillis();
        // Walks the children backwards so that removeViewAt does not shift the indexes still to be
        // checked.
        for (int i = mLayout.getChildCount() - 1; i >= 0; i--) {
            Row row = (Row) mLayout.getChildAt(i).getTag();
            // The age counts from shownAt, and a combo resets it, so a row that keeps getting
            // gifts stays up.
            if (now - row.shownAt > SHOW_MS) {
                mLayout.removeViewAt(i);
            }
        }
        while (!mQueue.isEmpty()) {
            GiftVo gift = mQueue.peek();
            Row combo = null;
            // There is no break, so if several rows share the id, the last one found gets the
            // combo.
            for (int i = 0; i < mLayout.getChildCount(); i++) {
                Row row = (Row) mLayout.getChildAt(i).getTag();
                if (row.id.equals(gift.generateId())) {
                    combo = row;
                }
            }
            if (combo != null) {
                // Example: a row at x2 that receives a matching gift with num 3 becomes x5 and
                // shows for another 3000 ms.
                combo.count += gift.getNum();
                combo.shownAt = now;
                combo.bind(gift);
            } else if (mLayout.getChildCount() < MAX_ROWS) {
                TextView view = new TextView(mContext);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.parseColor("#66000000"));
                view.setPadding(16, 8, 16, 8);
                Row row = new Row(view, gift.generateId(), gift.getNum(), now);
                view.setTag(row);
                row.bind(gift);
                mLayout.addView(view);
            } else {
                // The head gift is only peeked, so it stays first in line. Gifts behind it wait
                // for the next tick even if they match a shown row.
                break;
            }
            // Removed from the queue only after it was merged into a row or given a new one.
            mQueue.poll();
        }
    }

    /**
     * Kept as the tag of its TextView, which is how tick finds the row for each child. count is
     * the running total shown after "x".
     */
    private static class Row {
        final TextView view;
        final String id;
        int count;
        long shownAt;

        Row(TextView view, String id, int count, long shownAt) {
            this.view = view;
            this.id = id;
            this.count = count;
            this.shownAt = shownAt;
        }

        void bind(GiftVo gift) {
            // A gift with null content shows a fixed default phrase between the name and the
            // count.
            String content = gift.getContent() == null ? "送出礼物" : gift.getContent();
            view.setText(gift.getName() + " " + content + " x" + count);
        }
    }
}
