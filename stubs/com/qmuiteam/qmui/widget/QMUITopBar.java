// Stand-in for QMUI Android 1.x (not served by Maven): only the members PCN calls.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/** A title bar: centred title, buttons stacked from the left and from the right, a bottom divider. */
public class QMUITopBar extends RelativeLayout {
    private final TextView mTitleView;
    private final View mDivider;
    private int mLastLeftId = View.NO_ID;
    private int mLastRightId = View.NO_ID;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleView = new TextView(context);
        mTitleView.setSingleLine(true);
        // The title's size and colour are fixed here and the attrs are not read for them, unlike
        // QMUI, whose QMUITopBar takes title size and colour from its qmui_topbar theme
        // attributes.
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.BLACK);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleView, titleLp);
        mDivider = new View(context);
        mDivider.setBackgroundColor(Color.LTGRAY);
        LayoutParams dividerLp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mDivider, dividerLp);
    }

    public TextView setTitle(String title) {
        mTitleView.setText(title);
        return mTitleView;
    }

    public void setBackgroundDividerEnabled(boolean enabled) {
        mDivider.setVisibility(enabled ? VISIBLE : GONE);
    }

    public QMUIAlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = newImageButton(drawableResId, viewId);
        mLastLeftId = place(button, viewId, mLastLeftId, ALIGN_PARENT_LEFT, RIGHT_OF);
        return button;
    }

    public QMUIAlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = newImageButton(drawableResId, viewId);
        mLastRightId = place(button, viewId, mLastRightId, ALIGN_PARENT_RIGHT, LEFT_OF);
        return button;
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        Button button = new Button(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setText(stringResId);
        button.setGravity(Gravity.CENTER);
        mLastRightId = place(button, viewId, mLastRightId, ALIGN_PARENT_RIGHT, LEFT_OF);
        return button;
    }

    private QMUIAlphaImageButton newImageButton(int drawableResId, int viewId) {
        QMUIAlphaImageButton button = new QMUIAlphaImageButton(getContext());
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setImageResource(drawableResId);
        return button;
    }

    /** Adds the view at the bar's edge or beside the last one added on that side; returns its id. */
    private int place(View view, int viewId, int lastId, int edgeRule, int besideRule) {
        view.setId(viewId == View.NO_ID ? View.generateViewId() : viewId);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_VERTICAL);
        if (lastId == View.NO_ID) {
            lp.addRule(edgeRule);
        } else {
            lp.addRule(besideRule, lastId);
        }
        view.setMinimumWidth(QMUIDisplayHelper.dp2px(getContext(), 48));
        addView(view, lp);
        return view.getId();
    }
}
