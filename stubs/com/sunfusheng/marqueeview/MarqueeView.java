// Stand-in for MarqueeView (not served by Maven): only the members PCN calls.
// Flips through one TextView per text and reports clicks with the shown position.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows one single-line, ellipsized TextView per text and flips every 3000 ms, but only when there
 * are two or more texts. The layout's marquee attributes, such as interval, text size and colour,
 * are not read here, while MarqueeView applies them.
 */
public class MarqueeView extends ViewFlipper {

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void startWithList(List<? extends CharSequence> notices) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        for (int i = 0; i < notices.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(notices.get(i));
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            final int position = i;
            tv.setOnClickListener(v -> {
                if (mListener != null) mListener.onItemClick(position, tv);
            });
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (notices.size() > 1) startFlipping();
    }

    public void startWithList(List<? extends CharSequence> notices, int inAnimResId, int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
        startWithList(notices);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
