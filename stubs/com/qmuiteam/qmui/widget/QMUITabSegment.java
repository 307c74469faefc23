// Stand-in for QMUI Android 1.x (not served by Maven): only the members PCN calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (icon over text, an optional count badge). Tapping a tab selects it, or, once a
 * tab click listener is set, only calls that listener. setupWithViewPager keeps tab and page in step.
 */
public class QMUITabSegment extends LinearLayout {
    private final List<Tab> mTabs = new ArrayList<>();
    private int mSelectedIndex = -1;
    private boolean mHasIndicator = true;
    private ViewPager mViewPager;
    private OnTabClickListener mOnTabClickListener;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = mTabs.size();
        mTabs.add(tab);
        View view = tab.build(getContext());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTabClickListener != null) {
                    mOnTabClickListener.onTabClick(index);
                } else {
                    selectTab(index);
                }
            }
        });
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setSelected(false, mHasIndicator);
        return this;
    }

    public Tab getTab(int index) {
        return mTabs.get(index);
    }

    /** The tabs already added stay; the pager's page follows the selected tab and the other way round. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        // useAdapterTitle is ignored here; QMUI, given true, would replace the tabs with ones
        // built from the adapter's page titles.
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == mSelectedIndex, hasIndicator);
        }
    }

    /** Drops the selection listeners, among them the one that moves the pager to a selected tab. */
    public void clearOnTabSelectedListeners() {
        mViewPager = null;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
    }

    public void selectTab(int index) {
        if (index == mSelectedIndex || index < 0 || index >= mTabs.size()) {
            return;
        }
        if (mSelectedIndex >= 0) {
            mTabs.get(mSelectedIndex).setSelected(false, mHasIndicator);
        }
        mSelectedIndex = index;
        mTabs.get(index).setSelected(true, mHasIndicator);
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, false);
        }
    }

    public void hideSignCountView(int index) {
        mTabs.get(index).hideSignCountView();
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public static class Tab {
        private final Drawable mNormalIcon;
        private final Drawable mSelectedIcon;
        private final CharSequence mText;
        private FrameLayout mView;
        private ImageView mIconView;
        private TextView mTextView;
        private View mIndicator;
        private TextView mSignCountView;
        private int mSignCountMarginLeft;
        private int mSignCountMarginTop;

        /** dynamicChangeIconColor is accepted for the caller's sake: the two icons are shown as given. */
        public Tab(Drawable normalIcon, Drawable selectedIcon, CharSequence text, boolean dynamicChangeIconColor) {
            mNormalIcon = normalIcon;
            mSelectedIcon = selectedIcon;
            mText = text;
        }

        View build(Context context) {
            mView = new FrameLayout(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER);
            mIconView = new ImageView(context);
            content.addView(mIconView);
            mTextView = new TextView(context);
            mTextView.setText(mText);
            mTextView.setGravity(Gravity.CENTER);
            content.addView(mTextView);
            mView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mIndicator = new View(context);
            mIndicator.setBackgroundColor(Color.BLUE);
            mView.addView(mIndicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    QMUIDisplayHelper.dp2px(context, 2), Gravity.BOTTOM));
            placeSignCountView();
            return mView;
        }

        /**
         * Only the icon and the indicator change with selection, and the text keeps one colour.
         * QMUI also switches the tab text between its normal and selected colours.
         */
        void setSelected(boolean selected, boolean hasIndicator) {
            mView.setSelected(selected);
            mIconView.setImageDrawable(selected && mSelectedIcon != null ? mSelectedIcon : mNormalIcon);
            mIndicator.setVisibility(selected && hasIndicator ? VISIBLE : GONE);
        }

        /** Offsets of the badge from the top right corner of the icon area. */
        public void setSignCountMargin(int marginLeft, int marginTop) {
            mSignCountMarginLeft = marginLeft;
            mSignCountMarginTop = marginTop;
            placeSignCountView();
        }

        /** Shows count as text in a red badge on the tab. */
        public void showSignCountView(Context context, int count) {
            if (mSignCountView == null) {
                mSignCountView = new TextView(context);
                mSignCountView.setTextColor(Color.WHITE);
                mSignCountView.setGravity(Gravity.CENTER);
                int pad = QMUIDisplayHelper.dp2px(context, 4);
                mSignCountView.setPadding(pad, 0, pad, 0);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.RED);
                bg.setCornerRadius(QMUIDisplayHelper.dp2px(context, 8));
                mSignCountView.setBackground(bg);
            }
            mSignCountView.setText(String.valueOf(count));
            mSignCountView.setVisibility(VISIBLE);
            placeSignCountView();
        }

        public void hideSignCountView() {
            if (mSignCountView != null) {
                mSignCountView.setVisibility(GONE);
            }
        }

        private void placeSignCountView() {
            if (mView == null || mSignCountView == null) {
                return;
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = QMUIDisplayHelper.dp2px(mView.getContext(), 24) + mSignCountMarginLeft;
            lp.topMargin = mSignCountMarginTop;
            if (mSignCountView.getParent() == null) {
                mView.addView(mSignCountView, lp);
            } else {
                mSignCountView.setLayoutParams(lp);
            }
        }
    }
}
