// Stand-in for XBanner (not served by Maven): only the members PCN calls.
// A ViewPager of ImageViews filled by the app's loader, with click reporting and auto-play.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are ImageViews filled by the app's loader, and auto-play moves one page every 3000 ms once
 * startAutoPlay runs. It resumes after the view is attached again. This stub draws no indicator
 * dots and does not loop endlessly the way XBanner does.
 */
public class XBanner extends RelativeLayout {

    private static final long INTERVAL = 3000;
    private final ViewPager mPager;
    private final List<Object> mData = new ArrayList<>();
    private XBannerAdapter mLoader;
    private OnItemClickListener mClickListener;
    private boolean mAutoPlay;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // The modulo sends the last page back to the first with a scroll across all pages.
            // With 3 items, page 2 goes to (2 + 1) % 3 = 0.
            if (mData.size() > 1) mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mData.size());
            postDelayed(this, INTERVAL);
        }
    };

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setOnClickListener(v -> {
                    if (mClickListener != null) mClickListener.onItemClick(XBanner.this, mData.get(position), v, position);
                });
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mLoader != null) mLoader.loadBanner(XBanner.this, mData.get(position), iv, position);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public void setBannerData(List<?> data) {
        mData.clear();
        mData.addAll(data);
        mPager.getAdapter().notifyDataSetChanged();
        mPager.setCurrentItem(0, false);
    }

    /** Sets the image loader and rebuilds the pages with it. */
    public void loadImage(XBannerAdapter loader) {
        mLoader = loader;
        mPager.getAdapter().notifyDataSetChanged();
    }

    public void setCustomPageTransformer(ViewPager.PageTransformer transformer) {
        mPager.setPageTransformer(true, transformer);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        mAutoPlay = true;
        postDelayed(mNext, INTERVAL);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) startAutoPlay();
    }
}
