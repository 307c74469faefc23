// Stand-in for SuspensionIndexBar (not served by Maven): only the members PCN calls.
// Sorts its source list by pinyin, draws the index letters and, on touch, shows the letter in the
// hint view and scrolls the list to the first item with that letter.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IndexBar extends View {

    private static final List<String> ALL = Arrays.asList("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z #".split(" "));
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mIndexDatas = ALL;
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean mNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text size and colour are fixed in this stub, whereas the library reads them, and a
        // pressed background, from XML attributes, which are ignored here.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        mPressedShowTextView = view;
        return this;
    }

    /** true: show only the letters present in the data; false: always A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Rows above the data (headers) that the list shows before the first bean. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /** Sorts the list in place by letter ("#" last), then pinyin. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        Collections.sort(sourceDatas, (a, b) -> {
            String ta = a.getBaseIndexTag(), tb = b.getBaseIndexTag();
            if (!ta.equals(tb)) return "#".equals(ta) ? 1 : "#".equals(tb) ? -1 : ta.compareTo(tb);
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        if (mNeedRealIndex) {
            List<String> letters = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (!letters.contains(bean.getBaseIndexTag())) letters.add(bean.getBaseIndexTag());
            }
            mIndexDatas = letters;
        } else {
            mIndexDatas = ALL;
        }
        requestLayout();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) return;
        float h = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + h * i + h * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0 || mIndexDatas.isEmpty()) return false;
        int i = (int) ((event.getY() - getPaddingTop()) / height * mIndexDatas.size());
        i = Math.max(0, Math.min(mIndexDatas.size() - 1, i));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
            return true;
        }
        String letter = mIndexDatas.get(i);
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        if (mLayoutManager != null && mSourceDatas != null) {
            for (int p = 0; p < mSourceDatas.size(); p++) {
                if (letter.equals(mSourceDatas.get(p).getBaseIndexTag())) {
                    mLayoutManager.scrollToPositionWithOffset(p + mHeaderViewCount, 0);
                    break;
                }
            }
        }
        return true;
    }
}
