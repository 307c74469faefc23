/*
 * A vertical column of items that turns a finger press or drag into callbacks naming the item
 * under the finger. If it was inflated with no children, it fills itself with A to Z and #, each
 * taking an equal share of the height. It takes every touch away from its children. onTouchEvent
 * finds the child whose vertical bounds hold the touch Y and reports it only when it differs from
 * the last reported one.
 */
package com.fenlalor.pcn.rongyun.view.switchgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖向字母索引栏（A-Z、#）。布局里没有放子项时自动生成；手指按下或滑过某个字母时交给 ItemHander。
 */
public class SwitchGroup extends LinearLayout {

    private ItemHander mItemHander;
    private View mLastItem;

    public SwitchGroup(Context context) {
        this(context, null);
    }

    public SwitchGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            // 26 letters plus # make 27 items. Each has height 0 and weight 1, so together they
            // split the full height evenly.
            for (char c = 'A'; c <= 'Z'; c++) {
                addLetter(String.valueOf(c));
            }
            addLetter("#");
        }
    }

    private void addLetter(String letter) {
        SwitchItemView item = new SwitchItemView(getContext());
        item.setText(letter);
        item.setTextSize(11);
        item.setTextColor(Color.parseColor("#666666"));
        item.setGravity(Gravity.CENTER);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setItemHander(ItemHander itemHander) {
        mItemHander = itemHander;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming every event here stops the child items from using them, so onTouchEvent sees
        // the whole gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                    // mLastItem suppresses repeated callbacks while the finger stays on one item.
                    // A Y outside every child leaves it unchanged.
                    if (child != mLastItem && mItemHander != null) {
                        mItemHander.onClick(child);
                    }
                    mLastItem = child;
                    break;
                }
            }
        } else {
            // Any other action, such as up or cancel, clears it, so the next press on the same
            // item fires again.
            mLastItem = null;
        }
        return true;
    }

    /**
     * Adds nothing to OnClickListener; onClick receives the touched child view.
     */
    public interface ItemHander extends OnClickListener {
    }
}
