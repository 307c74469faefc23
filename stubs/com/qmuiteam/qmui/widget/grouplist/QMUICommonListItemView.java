// Stand-in for QMUI Android 1.x (not served by Maven): only the members PCN calls.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One list row: optional icon and title on the left, detail text and the accessory on the right. */
public class QMUICommonListItemView extends LinearLayout {
    public static final int HORIZONTAL = 1;
    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;

    final TextView mTextView;
    private final TextView mDetailTextView;
    final TextView mAccessoryView;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.BLACK);
        addView(mTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetailTextView = new TextView(context);
        addView(mDetailTextView);
        mAccessoryView = new TextView(context);
        mAccessoryView.setText(" >");
        addView(mAccessoryView);
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public void setDetailText(CharSequence detailText) {
        mDetailTextView.setText(detailText);
    }
}
