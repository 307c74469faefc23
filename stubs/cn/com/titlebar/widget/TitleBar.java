// Stand-in for the TitleBar module (not served by Maven): only the members PCN calls.
// Left text (action 1), left image button (action 2, hidden until shown), centre title, right text (action 3).
// The title is read from the layout's android:text.
package cn.com.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar extends RelativeLayout {

    private final TextView mLeftText;
    private final ImageButton mLeftButton;
    private final TextView mCenterText;
    private final TextView mRightText;
    private OnTitleBarClickListener mListener;

    public interface OnTitleBarClickListener {
        void onClicked(View v, int action, String extra);
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mLeftText = text(16);
        mLeftText.setText("返回");
        mLeftText.setPadding(pad, 0, pad, 0);
        mLeftButton = new ImageButton(context);
        mLeftButton.setBackgroundColor(Color.TRANSPARENT);
        mLeftButton.setVisibility(GONE);
        mCenterText = text(18);
        mRightText = text(16);
        mRightText.setPadding(pad, 0, pad, 0);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            mCenterText.setText(res != 0 ? context.getText(res) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
        addView(mLeftText, params(RelativeLayout.ALIGN_PARENT_LEFT));
        addView(mLeftButton, params(RelativeLayout.ALIGN_PARENT_LEFT));
        addView(mCenterText, params(RelativeLayout.CENTER_IN_PARENT));
        addView(mRightText, params(RelativeLayout.ALIGN_PARENT_RIGHT));
        mLeftText.setOnClickListener(v -> fire(v, 1, mLeftText.getText().toString()));
        mLeftButton.setOnClickListener(v -> fire(v, 2, null));
        mRightText.setOnClickListener(v -> fire(v, 3, mRightText.getText().toString()));
    }

    private TextView text(int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    private static LayoutParams params(int rule) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        return lp;
    }

    private void fire(View v, int action, String extra) {
        if (mListener != null) mListener.onClicked(v, action, extra);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        mListener = listener;
    }

    public TextView getLeftTextView() {
        return mLeftText;
    }

    public ImageButton getLeftImageButton() {
        return mLeftButton;
    }

    public TextView getCenterTextView() {
        return mCenterText;
    }

    public TextView getRightTextView() {
        return mRightText;
    }
}
