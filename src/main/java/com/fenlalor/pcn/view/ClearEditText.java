/*
 * An edit text with a clear icon in the right compound-drawable slot. Focus changes and text
 * changes both call updateClearIcon, which shows the icon only while the field is focused and
 * non-empty. onTouchEvent treats a finger lift over the right-hand drawable area as a request to
 * empty the text.
 */
package com.fenlalor.pcn.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空。
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reuses a right drawable declared in XML if there is one, otherwise falls back to the
        // system clear icon. setBounds is needed because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws with the drawable's own bounds.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mClearDrawable.setBounds(0, 0, size, size);
        // This replaces any focus listener set earlier. A caller that sets its own afterwards
        // stops the icon from reacting to focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        // The other three slots are passed back unchanged, so only the right icon toggles.
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is everything to the right of width minus total right padding, which covers
        // the icon and its padding. This applies only when the icon is currently shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
